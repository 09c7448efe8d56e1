/*
 * Shows a collection screen with two tabs, each paging to a MyCollectFragment, and a bottom tool
 * strip that jumps to sibling screens. initView builds one fragment per tabList entry, passing the
 * entry's num as the "type" argument. initTab then wires the pager and the tab bar with custom
 * title views, and switches selection styling through a listener. baseTool last sets up the strip.
 * The tab shown first comes from the "pos" intent extra.
 */
package com.example.lifelibrary.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.example.lifelibrary.R
import com.google.android.material.tabs.TabLayout
import com.jallerex.yunlibrary.adapter.PromoteBottomAdapter
import com.jallerex.yunlibrary.adapter.ViewpagerAdapter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.utils.ImgName
import com.jallerex.yunlibrary.utils.Status
import com.jallerex.yunlibrary.view.CustomViewpager
import kotlinx.android.synthetic.main.activity_promote_my.*

class MyCollectActivity : BaseActivity<MyCollectActivity, BasePresenter<MyCollectActivity>>() {
    // Filled in tabList order, so fragment index i matches tab index i.
    var mFragmentList: ArrayList<MyCollectFragment> = arrayListOf();
    private var adapter: ViewpagerAdapter? = null
    // Each num is parsed with toInt() for the fragment's "type", so it must be numeric text.
    private val tabList: ArrayList<Status> by lazy { arrayListOf(Status("商品", "0"), Status("团单", "1")) }

    // These titles are matched literally in baseTool's click handler, so a title changed here must
    // also change there.
    private val listTool: ArrayList<ImgName> = arrayListOf(
        ImgName(R.drawable.good_promote, "商品推广"),
        ImgName(R.drawable.my_cash, "我的佣金"),
        ImgName(R.drawable.my_promote, "我的推广"),
        ImgName(R.drawable.my_collect_select, "我的收藏")
    )
    private val adapterTool: PromoteBottomAdapter by lazy {
        PromoteBottomAdapter(
            this,
            listTool
        )
    }

    override fun initPresenter(): BasePresenter<MyCollectActivity> = BasePresenter<MyCollectActivity>()

    override fun getLayout(): Int = R.layout.activity_promote_my

    override fun initView() {
        super.initView()
        show()
        getheadLayout().setTitle("我的收藏")
        // For example, Status("团单", "1") yields a fragment whose bundle holds type 1, added at
        // index 1.
        tabList.forEach {
            var bundle = Bundle()
            bundle.putInt("type", it.num.toInt())
            mFragmentList.add(MyCollectFragment.getInstance(bundle))
        }
        // Must run after mFragmentList is filled, since the pager adapter is built from that list.
        initTab()

        baseTool()
    }

    private fun initTab() {
        viewPager.offscreenPageLimit = -1
        adapter = ViewpagerAdapter(supportFragmentManager, mFragmentList)
        viewPager.adapter = adapter
        // With two tabs this is 2, so both pages stay alive when switching.
        viewPager.offscreenPageLimit = tabList.size
        // Tabs are created from the adapter's pages. getTabAt below relies on the page count
        // equalling tabList.size, or tab!! throws.
        tablayout.setupWithViewPager(viewPager)
        tablayout.setTabRippleColor(ColorStateList.valueOf(context.resources.getColor(R.color.trans)))
        for (a in tabList.indices) {
            val tab = tablayout.getTabAt(a)//自定义tab
            tab!!.setCustomView(
                LayoutInflater.from(this).inflate(
                    R.layout.item_title,
                    null
                )
            )
            tab.customView!!.findViewById<TextView>(R.id.title_tv).text = tabList[a].info
            // The selection listener is added only after this loop, so the first tab's selected
            // look is set by hand here.
            if (a == 0) {
                tab.customView!!.findViewById<TextView>(R.id.title_tv).isSelected = true
                tab.customView!!.findViewById<View>(R.id.view).visibility = View.VISIBLE
            }
        }
        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                //切换Tab字体
                tab.customView!!.findViewById<TextView>(R.id.title_tv).isSelected = true
                tab.customView!!.findViewById<View>(R.id.view).visibility = View.VISIBLE
                // false switches pages without the scroll animation.
                viewPager.setCurrentItem(tab.position, false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView!!.findViewById<TextView>(R.id.title_tv).isSelected = false
                tab.customView!!.findViewById<View>(R.id.view).visibility = View.INVISIBLE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Posted so selection runs after the tab bar is laid out. "pos" defaults to 0 and must be
        // a valid tab index (0 or 1) or the !! throws.
        tablayout.post {
            val tab = tablayout.getTabAt(intent.getIntExtra("pos", 0))!!
            tab.select()
        }
    }

    private fun baseTool() {
        recyclerPromote.alpha = 0.9f
        recyclerPromote?.adapter = adapterTool
        // Every other entry opens its screen and finishes this one. The "我的收藏" entry is this
        // screen, so it does nothing.
        adapterTool.setOnItemClickListener { _, position ->
            when (listTool[position].title) {
                "商品推广" -> {
                    this.toActivity(GoodsPromotionActivity::class.java, null)
                    finish()
                }
                "我的佣金" -> {
                    this.toActivity(MyCashActivity::class.java, null)
                    finish()
                }
                "我的推广" -> {
                    this.toActivity(MyPromoteActivity::class.java, null)
                    finish()
                }
                "我的收藏" -> {
                }
            }
        }
    }
}
