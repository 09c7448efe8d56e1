/*
 * Builds the order page: one ShopOrdertemFragment for each status in tabList, held in a pager that
 * is linked to a TabLayout. Each tab gets a custom view with a title and an indicator view, and a
 * selection listener switches them between the highlighted and plain states. After layout, the tab
 * at the hosting activity's "pos" extra is selected, which also moves the pager to that page.
 */
package com.example.lifelibrary.ui.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.example.lifelibrary.R
import com.google.android.material.tabs.TabLayout
import com.jallerex.yunlibrary.adapter.ViewpagerAdapter
import com.jallerex.yunlibrary.base.BaseFragment
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.utils.Status
import com.jallerex.yunlibrary.view.CustomViewpager

class ShopOrderFragment : BaseFragment<ShopOrderFragment, BasePresenter<ShopOrderFragment>>() {
/**
 * Each entry pairs a tab label (info) with the status code (num) passed to that tab's page. The
 * list order sets both the tab order and the page index for all seven entries.
 */
private val tabList by lazy {
    arrayListOf(
        Status("全部", ""),
        Status("待支付", "0"),
        Status("待发货", "1"),
        Status("待收货", "2"),
        Status("待评价", "3"),
        Status("已完成", "4"),
        Status("已关闭", "5")
    )
}
    /**
     * Filled in tabList order, so page i always shows the status in tabList[i].
     */
    private val fragmentList = ArrayList<ShopOrdertemFragment>()
    private var adapter: ViewpagerAdapter? = null

    private var currentIndex = 0
    override fun getLayout(): Int {
        return R.layout.fragment_life_order_meal
    }

    override fun initPresenter(): BasePresenter<ShopOrderFragment> {
        return BasePresenter()
    }

    override fun initView() {
        super.initView()
        for ( i in tabList){
            // Each page gets its own Bundle with num under "orderStatus". ShopOrdertemFragment
            // reads it lazily the first time it requests data.
            val bundle=Bundle()
            bundle.putString("orderStatus",i.num)
            fragmentList.add(ShopOrdertemFragment.getInstance(bundle))
        }
        adapter = ViewpagerAdapter(childFragmentManager, fragmentList)
        requireView().findViewById<CustomViewpager>(R.id.cvOrder).setAdapter(adapter)
        // Setting the limit to the tab count (7) keeps every status page alive, so switching tabs
        // keeps lists that are already loaded.
        requireView().findViewById<CustomViewpager>(R.id.cvOrder).setOffscreenPageLimit(tabList.size)
        // setupWithViewPager makes one tab per adapter page. The custom views must be set after
        // this call, and getTabAt(i) is non-null for each i in the loop below.
        requireView().findViewById<TabLayout>(R.id.tbOrder).setupWithViewPager(requireView().findViewById<CustomViewpager>(
            R.id.cvOrder))
        for (i in 0 until (tabList.size)) {
            val tab = requireView().findViewById<TabLayout>(R.id.tbOrder).getTabAt(i)!!
            tab.setCustomView(
                LayoutInflater.from(requireContext()).inflate(R.layout.item_tab_title, null)
            )
            val tvTabTitle: TextView = tab.customView!!.findViewById(R.id.tvTabTitle)
            tvTabTitle.text = tabList[i].info
            // The listener is added only after this loop, so the tab selected at the start,
            // position 0, is never reported to it. Its highlight is therefore set here by hand.
            if (i == 0) {
                tvTabTitle.isSelected = true
                tab.customView!!.findViewById<View>(R.id.viewTab).visibility = View.VISIBLE
            }

        }

        requireView().findViewById<TabLayout>(R.id.tbOrder).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView!!.findViewById<TextView>(R.id.tvTabTitle).isSelected = true
                tab.customView!!.findViewById<View>(R.id.viewTab).visibility = View.VISIBLE
                // Moves the pager without animation, so clicking a tab jumps straight to that
                // status page.
                currentIndex = tab.position
                requireView().findViewById<CustomViewpager>(R.id.cvOrder).setCurrentItem(currentIndex, false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView!!.findViewById<TextView>(R.id.tvTabTitle).isSelected = false
                tab.customView!!.findViewById<View>(R.id.viewTab).visibility = View.INVISIBLE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        // post defers the selection until the TabLayout has been laid out. For example, pos 2
        // selects the third tab, which fires onTabSelected, and onTabUnselected clears tab 0. pos
        // must be between 0 and 6; otherwise getTabAt returns null and the !! throws.
        requireView().findViewById<TabLayout>(R.id.tbOrder).post { requireView().findViewById<TabLayout>(R.id.tbOrder).getTabAt(requireActivity().intent.getIntExtra("pos",0))!!.select() }

    }
}
