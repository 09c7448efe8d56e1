/*
 * Shows the commission screen. It asks the presenter for the shop's issued and pending totals,
 * then builds one list page per entry in tabList inside a tabbed pager. Each tab's status number
 * reaches its MyCashFragment as the comboStatus argument, and that fragment loads its own records.
 * Success writes the totals into the two header text views. A bottom tool bar opens sibling
 * screens and finishes this one.
 */
package com.example.lifelibrary.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.CommissionDetailAllBean
import com.example.lifelibrary.presenter.MyCashPresenter
import com.google.android.material.tabs.TabLayout
import com.jallerex.yunlibrary.adapter.PromoteBottomAdapter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.WebviewActivity
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.utils.Constants
import com.jallerex.yunlibrary.utils.ImgName
import com.jallerex.yunlibrary.utils.Status
import kotlinx.android.synthetic.main.activity_cash_my.*

class MyCashActivity : BaseActivity<MyCashActivity, MyCashPresenter>() {

    // Filled in initView in tabList order before the pager adapter is set, so pager position i
    // always holds the fragment for tabList[i].
    private var mFragmentList = ArrayList<MyCashFragment>()

    // Each Status pairs a tab title with the status code later sent as brokerageStatus. The codes
    // are parsed with toInt, so they must stay numeric.
    private val tabList: ArrayList<Status> by lazy {
        arrayListOf(
            Status("已发放明细", "2"),
            Status("待发放明细", "1")
        )
    }

    // Entries are matched by title in baseTool, so a title changed here must also change in that
    // when block.
    private val listTool = arrayListOf(
        ImgName(R.drawable.good_promote, "商品推广"),
        ImgName(R.drawable.my_cash_select, "我的佣金"),
        ImgName(R.drawable.my_promote, "我的推广"),
        ImgName(R.drawable.my_collect, "我的收藏")
    )

    private val adapterTool: PromoteBottomAdapter by lazy {
        PromoteBottomAdapter(this, listTool)
    }

    override fun getLayout(): Int {
        return R.layout.activity_cash_my
    }

    override fun initPresenter(): MyCashPresenter {
        return MyCashPresenter()
    }

    override fun initView() {
        super.initView()
        show()
        getheadLayout().setTitle("我的佣金")

        var radiuMap = HashMap<String, Any>()
        // The stored shop id is read as text and converted with toInt, so it must hold a plain
        // integer or this line throws.
        radiuMap["shopId"] = SpUtils.getInstance().getString(Constants.SHOPID,"").toString().toInt()
        radiuMap["commissionType"] = 1
        mPresenter?.subcommissionDetailAll(radiuMap)

        /*************************************佣金明细 tab切换*************************************/
        tabList.forEach {
            var bundle = Bundle()
            bundle.putInt("comboStatus", it.num.toInt())
            var fragment = MyCashFragment.getInstance(bundle)
            mFragmentList.add(fragment)
        }
        initTab()

        /*************************************底部我的推广,我的佣金等工具栏布局*************************************/
        baseTool()
        ivquestion.setOnClickListener {
            var bundle = Bundle()
            bundle.putString("title", "规则说明")
            bundle.putString("url", Constants.PROMOTE_RULE)
            toActivity(WebviewActivity::class.java,bundle)
        }
    }

    private fun initTab() {
        viewPager.offscreenPageLimit = -1
        viewPager.adapter = MyFragmentPager(supportFragmentManager)

        //缓存所有的tab
        viewPager.offscreenPageLimit = tabList.size
        // Creates one tab per adapter page, which is why getTabAt below can use !! for indices 0
        // until tabList.size.
        tablayout.setupWithViewPager(viewPager)

        //取消水波纹
        tablayout.setTabRippleColor(ColorStateList.valueOf(context.resources.getColor(R.color.trans)))
        for (i in 0 until tabList.size) {
            tablayout.getTabAt(i)!!.customView = LayoutInflater.from(this).inflate(R.layout.item_title, null)
            var view = tablayout.getTabAt(i)!!.customView!!.findViewById<View>(R.id.title_tv) as TextView
            view.text = tabList.get(i).info
            // The listener is added only after setup, so the initial selection of tab 0 never
            // reaches onTabSelected. Its highlight and indicator are therefore set by hand here.
            if (i == 0) {
                view.isSelected = true
                tablayout.getTabAt(i)!!.customView!!.findViewById<View>(R.id.view)
                    .visibility = View.VISIBLE
            }

        }
        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.customView!!.findViewById<View>(R.id.title_tv) as TextView).isSelected =
                    false
                tab.customView!!.findViewById<View>(R.id.view).visibility = View.INVISIBLE
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView!!.findViewById<TextView>(R.id.title_tv).isSelected =
                    true
                tab.customView!!.findViewById<View>(R.id.view).visibility = View.VISIBLE
                // Passing false switches pages without the smooth scroll animation.
                viewPager.setCurrentItem(tab.position, false)
            }
        })

    }

    // Returns the fragments already built in mFragmentList instead of creating new ones. With
    // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, and that is when
    // MyCashFragment makes its first request.
    private inner class MyFragmentPager(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }
    }

    private fun baseTool() {
        recyclerBottomCash.alpha = 0.9f
        recyclerBottomCash?.adapter = adapterTool
        // The entry with this screen's own title does nothing. The others open their screen and
        // call finish, so this activity is not left behind them.
        adapterTool.setOnItemClickListener { view, position ->
            when (listTool[position].title) {
                "商品推广" -> {
                    toActivity(GoodsPromotionActivity::class.java,null)
                    finish()
                }
                "我的佣金" -> {

                }
                "我的推广" -> {
                    toActivity(MyPromoteActivity::class.java,null)
                    finish()
                }
                "我的收藏" -> {
                    toActivity(MyCollectActivity::class.java,null)
                    finish()
                }
            }
        }

    }

    // Fills the issued and pending totals. If data.data is null, the safe call yields null and
    // toString shows "null".
    fun Success(data: CommissionDetailAllBean) {
        textView2.text = data.data?.issuedBrokerage.toString()
        textView4.text = data.data?.toBeIssuedBrokerage.toString()
    }

}
