/*
 * Hosts six order-status tabs over a pager, and each page is a LifeOrderMealItemFragment whose
 * orderStatus argument is that tab's code. initView builds the pages from tabList and wires the
 * pager to the TabLayout. It then gives every tab a custom title view and keeps each title's
 * selected state and underline in step through a tab listener. Once the tab bar has been laid out,
 * the tab named by the host activity's pos extra is selected.
 */
package com.example.lifelibrary.ui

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
import kotlinx.android.synthetic.main.fragment_life_order_meal.*

class LifeOrderMealFragment : BaseFragment<LifeOrderMealFragment, BasePresenter<LifeOrderMealFragment>>() {

    private lateinit var adapter : ViewpagerAdapter
    // Index of the most recently selected tab, written in onTabSelected and used to move the
    // pager.
    private var currentIndex: Int = 0
    // 设置 标签
    private val tabList: ArrayList<Status> by lazy {
        arrayListOf(
            Status("全部","0"),
            Status("待付款","1"),
            Status("待核销","2"),
            Status("待评价","3"),
            Status("已完成","4"),
            Status("已关闭","5")
        )
    }

    // 对应的页面
    private val fragmentList = arrayListOf<LifeOrderMealItemFragment>()



    override fun getLayout(): Int {
        return R.layout.fragment_life_order_meal
    }

    override fun initPresenter(): BasePresenter<LifeOrderMealFragment> {
        return BasePresenter()
    }

    override fun initView() {
        super.initView()

        // Pages are built in tabList order, so tab i and page i share one status code; for
        // example, index 2 loads status "2".
        tabList.forEach {
            val bundle = Bundle()
            bundle.putString("orderStatus",it.num)
            fragmentList.add(LifeOrderMealItemFragment.getInstance(bundle))
        }

        adapter = ViewpagerAdapter(childFragmentManager,fragmentList)

        cvOrder.adapter = adapter
        // Set to the tab count so the pager keeps every page alive instead of destroying pages far
        // from the current one.
        cvOrder.offscreenPageLimit = tabList.size
        tbOrder.setupWithViewPager(cvOrder)


        // 为每个标签设置自定义视图，默认选中第一个
        for (i in 0 until tabList.size){
            tbOrder.getTabAt(i)!!.customView = LayoutInflater.from(requireContext()).inflate(R.layout.item_tab_title,null)
            val tvTitle : TextView = tbOrder.getTabAt(i)!!.customView!!.findViewById(R.id.tvTabTitle)
            tvTitle.text = tabList[i].info
            // The listener is only added after setup, so it never sees the initial selection of
            // tab 0; that tab's highlight is set here by hand.
            if(i == 0){
                tvTitle.isSelected = true
                tbOrder.getTabAt(i)!!.customView!!.findViewById<View>(R.id.viewTab).visibility = View.VISIBLE
            }
        }


        tbOrder.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView!!.findViewById<TextView>(R.id.tvTabTitle).isSelected = true
                tab.customView!!.findViewById<View>(R.id.viewTab).visibility = View.VISIBLE
                currentIndex = tab.position
                cvOrder.setCurrentItem(currentIndex,false)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView!!.findViewById<TextView>(R.id.tvTabTitle).isSelected = false
                tab.customView!!.findViewById<View>(R.id.viewTab).visibility = View.INVISIBLE
            }
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })

        tbOrder.post {
            // pos must be a tab index from 0 to 5, otherwise getTabAt returns null and the !!
            // throws. Posting delays the selection until the tab bar is laid out.
            val tab = tbOrder.getTabAt(requireActivity().intent.getIntExtra("pos", 0))
            tab!!.select()
        }
    }


}
