/*
 * Hosts a tabbed pager of order lists, one page per entry in tabList. initView creates a
 * LifeOrderManageItemFragment for each status, passing its code as the orderStatus argument, then
 * binds the fragments to the pager and the tab bar. It gives each tab a custom title view, and the
 * tab listener toggles that view's selected state and underline. Once initView has returned, the
 * screen switches to the tab index passed in the pos extra.
 */
package com.example.lifelibrary.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.example.lifelibrary.R
import com.google.android.material.tabs.TabLayout
import com.jallerex.yunlibrary.adapter.ViewpagerAdapter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.utils.Status
import kotlinx.android.synthetic.main.activity_life_order_manage.*

class LifeOrderManageActivity : BaseActivity<LifeOrderManageActivity, BasePresenter<LifeOrderManageActivity>>() {
    private lateinit var adapter: ViewpagerAdapter
    private var currentIndex = 0
    // Each entry pairs a tab label with the status code sent to its fragment, and the list order
    // fixes both the tab and the page positions, so the fragment list and the tabs stay aligned
    // index for index.
    private val tabList by lazy { arrayListOf(Status("全部", "0"),
        Status("待付款", "1"),
        Status("待使用", "2"),
        Status("待评价", "3"),
        Status("已完成", "4"),
        Status("已关闭", "5")) }
    private var fragmentList = ArrayList<LifeOrderManageItemFragment>()

    override fun getLayout(): Int {
        return R.layout.activity_life_order_manage
    }

    override fun initPresenter(): BasePresenter<LifeOrderManageActivity> {
        isDefault = false
        return BasePresenter()
    }

    override fun initView() {
        super.initView()
        for (status in tabList) {
            val bundle = Bundle()
            bundle.putString("orderStatus", status.num)
            fragmentList.add(LifeOrderManageItemFragment.getInstance(bundle))
        }
        adapter = ViewpagerAdapter(supportFragmentManager, fragmentList)
        cvOrder.adapter = adapter
        // The limit equals the page count, so all six status fragments stay alive while the user
        // switches tabs.
        cvOrder.setOffscreenPageLimit(tabList.size)
        tbOrder.setupWithViewPager(cvOrder)
        for (i in tabList.indices) {
            tbOrder.getTabAt(i)!!.let { tabAt ->
                tabAt.customView =
                    LayoutInflater.from(context).inflate(R.layout.item_tab_title, null)
                tabAt.customView!!.findViewById<TextView>(R.id.tvTabTitle).run {
                    text = tabList[i].info
                    // The listener is attached only below, so tab 0 gets its selected look here
                    // directly. The posted pos selection can move it to another tab afterwards.
                    if (i == 0) {
                        isSelected = true
                        tabAt.customView!!.findViewById<View>(R.id.viewTab).visibility = View.VISIBLE
                    }
                }
            }
        }
        tbOrder.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView!!.findViewById<TextView>(R.id.tvTabTitle).isSelected = true
                val cusView = tab.customView!!.findViewById<View>(R.id.viewTab)
                cusView.visibility = View.VISIBLE//下划线显示状态
                currentIndex = tab.position
                // Passing false switches pages without the smooth scroll animation.
                cvOrder.setCurrentItem(currentIndex, false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView!!.findViewById<TextView>(R.id.tvTabTitle).isSelected = false
                tab.customView!!.findViewById<View>(R.id.viewTab).visibility = View.INVISIBLE//下划线隐藏状态
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        tbOrder.post {
            // Posted so it runs after initView returns. pos defaults to 0 and must be between 0
            // and 5, because getTabAt returns null for any other index.
            tbOrder.getTabAt(intent.getIntExtra("pos", 0))!!.select()
        }
        ivBack.setOnClickListener {
            finish()
        }
        tvMeal.setOnClickListener {
            toActivity(NewOrderDetailsActivity::class.java, null)
        }
    }
}
