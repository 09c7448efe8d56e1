/*
 * Hosts two GoodsPromotionFragment pages in cvPromotion, one per type 0 and 1, switched by the
 * nearShop and combo views. A bottom tool bar lists four entries. Choosing any entry except the
 * first opens another activity and closes this one. initView builds the tool bar and the pages.
 * onClick routes the two tab views to setCut. setCut keeps the selected view, the shown page and
 * currentTabIndex in step.
 */
package com.example.lifelibrary.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.example.lifelibrary.R
import com.example.lifelibrary.presenter.GoodsPromotionPresenter
import com.jallerex.yunlibrary.adapter.PromoteBottomAdapter
import com.jallerex.yunlibrary.adapter.ViewpagerAdapter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.setViewClick
import com.jallerex.yunlibrary.utils.ImgName
import kotlinx.android.synthetic.main.activity_goods_promotion.*

/*商品推广*/
class GoodsPromotionActivity : BaseActivity<GoodsPromotionActivity, GoodsPromotionPresenter>() {
    override fun getLayout(): Int = R.layout.activity_goods_promotion

    override fun initPresenter(): GoodsPromotionPresenter? = GoodsPromotionPresenter()

    private var fragments = ArrayList<Fragment>()
    // The click handler in baseTool matches on these titles, so each must equal its when branch;
    // list order only sets display position.
    private val listTool = arrayListOf(
        ImgName(R.drawable.good_promote_select, "商品推广"),
        ImgName(R.drawable.my_cash, "我的佣金"),
        ImgName(R.drawable.my_promote, "我的推广"),
        ImgName(R.drawable.my_collect, "我的收藏")
    )
    private val adapterTool: PromoteBottomAdapter by lazy {
        PromoteBottomAdapter(this, listTool)
    }

    // Starts at 0 to match nearShop being selected in initView, so a first tap on nearShop does
    // nothing.
    private var currentTabIndex = 0
    private lateinit var adapter: ViewpagerAdapter
    override fun initView() {
        show()
        window.statusBarColor = resources.getColor(R.color.status)
        getheadLayout().visibility = View.GONE
        baseTool()
        //初始化FRAGMENT
        val bundle = Bundle()
        // The type passed to each page equals its page index, which is also the value setCut
        // receives from its tab.
        bundle.putInt("type", 0)
        fragments.add(GoodsPromotionFragment.getInstance(bundle))
        val bundle2 = Bundle()
        bundle2.putInt("type", 1)
        fragments.add(GoodsPromotionFragment.getInstance(bundle2))
        adapter = ViewpagerAdapter(supportFragmentManager, fragments)
        cvPromotion.setNoScroll(true)
        cvPromotion.setOffscreenPageLimit(2)
        cvPromotion.adapter = adapter
        // Initial selection must agree with currentTabIndex 0.
        nearShop!!.isSelected = true
    }

    override fun onClick() {
        super.onClick()
        setViewClick(
            {
                when (it) {
                    nearShop -> {
                        setCut(0)
                    }
                    combo -> {
                        setCut(1)
                    }
                }
            }, true, nearShop!!, combo!!
        )
    }

    private fun setCut(type: Int) {
        // Tapping the active tab is ignored; e.g. on page 1, tapping combo changes nothing.
        if (currentTabIndex != type) {
            nearShop!!.isSelected = (type == 0)
            combo!!.isSelected = (type == 1)
            // The second argument false switches pages without a scroll animation.
            cvPromotion.setCurrentItem(type, false)
            currentTabIndex = type

        }
    }


    private fun baseTool() {
        recyclerBottom.alpha = 0.9f
        recyclerBottom?.adapter = adapterTool
        // The first entry names this screen and does nothing; the others start their activity and
        // then finish, removing this one from the back stack.
        adapterTool.setOnItemClickListener { view, i ->
            when (listTool[i].title) {
                "商品推广" -> {
                }
                "我的收藏" -> {
                    toActivity(MyCollectActivity::class.java, null)
                    GoodsPromotionActivity@ finish()
                }
                "我的推广" -> {
                    toActivity(MyPromoteActivity::class.java, null)
                    GoodsPromotionActivity@ finish()
                }
                "我的佣金" -> {
                    toActivity(MyCashActivity::class.java, null)
                    GoodsPromotionActivity@ finish()
                }
            }
        }
    }
}
