/*
 * Group-order management screen with five tabs, each backed by an AddHdFragment whose comboStatus
 * argument is the tab's 1-based position. initView fills tabList and mFragmentList in the same
 * order before initTab wires the ViewPager and TabLayout to them. As a result tab i shows
 * mFragmentList[i] with comboStatus i+1. Each tab uses a custom view, and the tab listener toggles
 * its title's selected state and its indicator view. A floating button opens AddHdActivity.
 */
package com.example.lifelibrary.ui.goodsmanagement

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.example.lifelibrary.R
import com.example.lifelibrary.presenter.goodsmanagement.GroupOrderPresenter
import com.example.lifelibrary.ui.AddHdFragment
import com.google.android.material.tabs.TabLayout
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.permission.PermissionActivity

class GroupOrderActivity : BaseActivity<GroupOrderActivity, GroupOrderPresenter>() {
    override fun getLayout(): Int = R.layout.activity_group_order

    override fun initPresenter(): GroupOrderPresenter {
        return GroupOrderPresenter()
    }

    var comboStatus = 1
    /**
     * Titles in display order. Their count drives the offscreen page limit and the custom-tab
     * loop, so it must match the size of mFragmentList.
     */
    private var tabList = ArrayList<String>()
    var mFragmentList = ArrayList<AddHdFragment>()
    override fun initView() {
        super.initView()
        getheadLayout().setTitle("团单管理")
        tabList.add("已上架活动")
        tabList.add("仓库中活动")
        tabList.add("待审核活动")
        tabList.add("审核未通过活动")
        tabList.add("强制下架团单")
        // 1..5 is inclusive, so the fragments get comboStatus 1 through 5, one per title above.
        // Adding a title needs a matching change here.
        for(i in 1..5){
            var addHdFragment = AddHdFragment()
            var bundle = Bundle()
            bundle.putInt("comboStatus",i)
            addHdFragment.arguments = bundle
            mFragmentList.add(addHdFragment)
        }
        // Called only after both lists are filled, because the pager adapter and the tab loop read
        // them.
        initTab()

        findViewById<ImageView>(R.id.float_btn).setOnClickListener{
            (this as PermissionActivity).toActivity(AddHdActivity::class.java,null)
        }

        show()
    }

    private fun initTab() {
        findViewById<ViewPager>(R.id.viewPager).setOffscreenPageLimit(-1);
        findViewById<ViewPager>(R.id.viewPager).adapter = MyFragmentPager(supportFragmentManager)
        // With 5 titles the limit is 5 pages on each side of the current one, which keeps every
        // page attached.
        findViewById<ViewPager>(R.id.viewPager).setOffscreenPageLimit(tabList.size);
        // setupWithViewPager creates one tab per adapter page. The adapter does not override
        // getPageTitle, so the titles come from the custom views set below.
        findViewById<TabLayout>(R.id.tabstrip).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
        findViewById<TabLayout>(R.id.tabstrip).setTabRippleColor(ColorStateList.valueOf( getContext().resources.getColor(R.color.trans)))
        // Tab 0 is styled as selected by hand, because a listener added later is not called for
        // the tab that is already selected.
        for (i in 0 until tabList.size) {
            val tab: TabLayout.Tab = findViewById<TabLayout>(R.id.tabstrip).getTabAt(i)!!
            tab.customView = LayoutInflater.from(this).inflate(R.layout.item_title, null)
            val v = tab.customView!!
            val titleTv: TextView = v.findViewById(R.id.title_tv)
            titleTv.text = tabList[i]
            if (i == 0) {
                titleTv.isSelected = true
                tab.customView!!.findViewById<View>(R.id.view).visibility = View.VISIBLE
            }
        }
        findViewById<TabLayout>(R.id.tabstrip).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView!!.findViewById<TextView>(R.id.title_tv).isSelected = true
                tab.customView!!.findViewById<View>(R.id.view).visibility = View.VISIBLE
                // smoothScroll is false, so a tab tap jumps straight to its page.
                findViewById<ViewPager>(R.id.viewPager).setCurrentItem(tab.position, false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView!!.findViewById<TextView>(R.id.title_tv).isSelected = false
                tab.customView!!.findViewById<View>(R.id.view).visibility = View.INVISIBLE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }




    /**
     * Only the visible page is moved to RESUMED. getItem returns the prebuilt fragments from
     * mFragmentList rather than creating new ones.
     */
    private inner class MyFragmentPager(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }
    }
}
