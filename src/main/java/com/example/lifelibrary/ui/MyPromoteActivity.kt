/*
 * Shows a two-page promotion screen, one MyPromoteFragment per entry in tabList, above a bottom
 * tool row that leads to sibling screens. initView must build the fragments before initTab hands
 * them to the ViewPager adapter and binds the TabLayout. Each tab uses a custom view whose title
 * selected state and indicator view are toggled by the tab listener. The "pos" intent extra picks
 * the first tab shown.
 */
package com.example.lifelibrary.ui

import android.os.Bundle
import android.content.res.ColorStateList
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
import kotlinx.android.synthetic.main.activity_promote_my.*

class MyPromoteActivity : BaseActivity<MyPromoteActivity, BasePresenter<MyPromoteActivity>>() {

    // Kept in the same order as tabList, so tab index i shows page i.
    var mFragmentList: ArrayList<MyPromoteFragment> = arrayListOf()
    private val tabList by lazy {
        arrayListOf(
            Status("商品", "0"), Status("团单", "1")
        )
    }
    private lateinit var adapter: ViewpagerAdapter
    private val listTool = arrayListOf(
        ImgName(R.drawable.good_promote, "商品推广"),
        ImgName(R.drawable.my_cash, "我的佣金"),
        ImgName(R.drawable.my_promote_select, "我的推广"),
        ImgName(R.drawable.my_collect, "我的收藏")
    )
    private val adapterTool by lazy { PromoteBottomAdapter(this, listTool) }

    override fun getLayout(): Int {
        return R.layout.activity_promote_my
    }

    override fun initPresenter(): BasePresenter<MyPromoteActivity> {
        return BasePresenter()
    }

    override fun initView() {
        super.initView()
        show()
        getheadLayout().setTitle("我的推广")
        tabList.forEach { it ->
            var bundle = Bundle()
            // The tab's num string becomes the fragment's "type" argument, so "0" gives type 0 and
            // "1" gives type 1.
            bundle.putInt("type", it.num.toInt())
            val fragment = MyPromoteFragment.getInstance(bundle)
            mFragmentList.add(fragment)
        }
        initTab()
        baseTool()
    }

    private fun initTab() {
        viewPager.offscreenPageLimit = -1
        adapter = ViewpagerAdapter(supportFragmentManager, mFragmentList)
        viewPager.adapter = adapter
        // This overrides the earlier -1, so the final limit is tabList.size, which is 2 here.
        viewPager.setOffscreenPageLimit(tabList.size)
        tablayout.setupWithViewPager(viewPager)
        tablayout.setTabRippleColor(ColorStateList.valueOf(getContext().resources.getColor(R.color.trans)))
        // Runs after setupWithViewPager, which creates the tabs from the adapter, so the custom
        // views replace those default tabs.
        for (i in tabList.indices) {
            tablayout.getTabAt(i)!!
                .setCustomView(LayoutInflater.from(this).inflate(R.layout.item_title, null))
            val tab = tablayout.getTabAt(i)!!.customView!!.findViewById(R.id.title_tv) as TextView
            tab.setText(tabList[i].info)
            // The first tab is styled here by hand because the selection listener is not attached
            // until after this loop.
            if (i == 0) {
                tab.isSelected = true
                tablayout.getTabAt(i)!!.customView!!.findViewById<View>(com.example.lifelibrary.R.id.view).visibility =
                    View.VISIBLE
            }
        }
        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView!!.findViewById<TextView>(R.id.title_tv).isSelected = false
                tab.customView!!.findViewById<View>(com.example.lifelibrary.R.id.view).visibility =
                    View.INVISIBLE

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView!!.findViewById<TextView>(R.id.title_tv).isSelected = true
                tab.customView!!.findViewById<View>(com.example.lifelibrary.R.id.view).visibility =
                    View.VISIBLE
                // Passing false switches pages without the scroll animation.
                viewPager.setCurrentItem(tab.position, false)
            }
        })
        // Posted so the selection runs after the TabLayout is laid out. A "pos" value other than 0
        // or 1 makes getTabAt return null, and the !! then throws.
        tablayout.post { tablayout.getTabAt(intent.getIntExtra("pos", 0))!!.select() }
    }


    private fun baseTool() {
        // An alpha of 0.9 makes the bottom row slightly see-through.
        recyclerPromote.alpha = 0.9f
        recyclerPromote?.apply {
            adapter = adapterTool
        }
        // Items are matched by title, so these strings must equal the titles in listTool. Each
        // move to another screen also finishes this one, while this screen's own entry does
        // nothing.
        adapterTool.setOnItemClickListener { v, position ->
            when (listTool[position].title) {
                "商品推广" -> {
                    toActivity(GoodsPromotionActivity::class.java, null)
                    finish()
                }
                "我的佣金" -> {
                    toActivity(MyCashActivity::class.java, null)
                    finish()
                }
                "我的推广" -> {
                    // Already on this screen
                }
                "我的收藏" -> {
                    toActivity(MyCollectActivity::class.java, null)
                    finish()
                }
            }
        }

    }


}
