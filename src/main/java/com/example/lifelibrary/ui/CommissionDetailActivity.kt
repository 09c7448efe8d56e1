/*
 * Builds a reward-detail screen whose title and three tabs depend on the "type" extra. One
 * MyCommissionItemFragment is created per entry in tabList, each with that type and the entry's
 * status number. A ViewpagerAdapter drives the pager, and the TabLayout is wired to it. Each tab
 * gets an inflated custom title view whose selected state the tab listener keeps in step with the
 * current page. After layout, the tab named by the "pos" extra is selected.
 */
package com.example.lifelibrary.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView

import com.example.lifelibrary.R
import com.google.android.material.tabs.TabLayout
import com.jallerex.yunlibrary.adapter.ViewpagerAdapter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.utils.Status
import kotlinx.android.synthetic.main.activity_commission_detail.*

class CommissionDetailActivity : BaseActivity<CommissionDetailActivity, BasePresenter<CommissionDetailActivity>>() {

    // Read once from the launching intent, defaulting to 0; it picks the header title and is
    // copied into every fragment's arguments.
    private val type by lazy {
        intent.getIntExtra("type", 0)
    }

    // Each entry's num must parse as an integer because initView calls toInt on it; info is used
    // as the tab label text.
    private val tabList by lazy {
        arrayListOf(
            Status("全部", "0"),
            Status("跨店买单奖励", "1"),
            Status("跨店推广奖励", "2")
        )
    }
    // Updated only in onTabSelected, so it holds the last position the user or the posted select
    // chose.
    private var currentIndex = 0
    private var adapter: ViewpagerAdapter? = null
    // Filled in tabList order, so pager page i always matches tab i.
    private val fragmentList = arrayListOf<MyCommissionItemFragment>()

    override fun getLayout(): Int {
        return R.layout.activity_commission_detail;
    }

    override fun initPresenter(): BasePresenter<CommissionDetailActivity>? {
        return BasePresenter()
    }

    override fun initView() {
        super.initView()
        show()
        // Type 1 and type 2 each get their own title; any other value, including the default 0,
        // falls to the else title.
        getheadLayout().setTitle(
            when (type) {
                1 -> "兑换金奖励明细"
                2 -> "抵现金奖励明细"
                else -> "现金奖励明细"
            }
        )
        tabList.forEach { status ->
            val bundle = Bundle()
            // For example, the third entry carries "2", so its fragment receives status 2 together
            // with the same type as the others.
            bundle.putInt("status", status.num.toInt())
            bundle.putInt("type", type)
            val fragment: MyCommissionItemFragment = MyCommissionItemFragment.getInstance(bundle)
            fragmentList.add(fragment)
        }
        adapter = ViewpagerAdapter(supportFragmentManager, fragmentList)
        cvRebate.adapter = adapter
        // A limit equal to the tab count keeps all three pages alive, so switching tabs does not
        // recreate fragments.
        cvRebate.offscreenPageLimit = tabList.size
        // Creates the tabs from the adapter, so it must run after the adapter is set; the loop
        // below relies on those tabs already existing.
        tbRebate.setupWithViewPager(cvRebate)
        for (i in 0 until tabList.size) {
            val tab = tbRebate.getTabAt(i)!!
            tab.customView =
                LayoutInflater.from(this).inflate(R.layout.item_tab_detail, null)
            val tabView = tab.customView!!
            val tvTabTitle = tabView.findViewById<TextView>(R.id.tvTabTitle)
            tvTabTitle.text = tabList[i].info
            // The first title is marked by hand because the selection listener is attached
            // afterwards and would not fire for the initial tab.
            if (i == 0) {
                tvTabTitle.isSelected = true
            }
        }

        tbRebate.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            // Clearing isSelected here and setting it in onTabSelected lets selector-based styling
            // on the title follow the current tab.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                //获取头部布局
                val tabView = tab.customView!!
                val tvTabTitle: TextView =
                    tabView.findViewById<TextView>(R.id.tvTabTitle)
                tvTabTitle.isSelected = false
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabView = tab.customView!!
                val tvTabTitle: TextView =
                    tabView.findViewById<TextView>(R.id.tvTabTitle)
                tvTabTitle.isSelected = true
                currentIndex = tab.position
                cvRebate.setCurrentItem(currentIndex, true)
            }

        })
        // Posting defers selection until the TabLayout is laid out; select() then goes through the
        // listener, which updates the title state and moves the pager.
        tbRebate.post {
            val tab: TabLayout.Tab = tbRebate.getTabAt(intent.getIntExtra("pos", 0))!!
            tab.select()
        }
    }
}
