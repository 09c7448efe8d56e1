/*
 * Shows five pages of group orders, one per status code, in a tab bar over a view pager, and adds
 * a multi-select mode with a bottom action bar. The fragments are built from tabList in the same
 * order, so a tab's index is also its index in fragmentList and its status code. currentIndex
 * follows the selected tab, and the select-all and bulk-action clicks go to that page's fragment.
 * initBottomLayout must run again after any change of mode or tab so the bar's label, visibility
 * and checkbox stay in step.
 */
package com.example.lifelibrary.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.activity.result.ActivityResult

import com.example.lifelibrary.R
import com.google.android.material.tabs.TabLayout
import com.jallerex.yunlibrary.adapter.ViewpagerAdapter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.utils.Status
import kotlinx.android.synthetic.main.activity_group_order_manage.*

class GroupOrderManageActivity : BaseActivity<GroupOrderManageActivity, BasePresenter<GroupOrderManageActivity>>() {
    override fun getLayout()= R.layout.activity_group_order_manage

    override fun initPresenter(): BasePresenter<GroupOrderManageActivity> =BasePresenter<GroupOrderManageActivity>()

    private var fragmentList = ArrayList<GroupOrderItemFragment>()

    private lateinit var adapter: ViewpagerAdapter

    private var currentIndex = 0;
    // The order fixes each page's index: 0 is "4", 1 is "2", 2 is "1", 3 is "3" and 4 is "5".
    // reSetUpDown, reSetEdit and activityResult reach pages by these positions.
    private val tabList by lazy { arrayListOf(
        Status("已上架", "4"),
        Status("仓库中", "2"),
        Status("待审核", "1"),
        Status("审核未通过", "3"),
        Status("强制下架", "5")
    )
    }

    private var mMultiMode=false

    override fun initView() {
        super.initView()
        show()
        getheadLayout().apply {
            setTitle("团单管理")
            setRightTitle("批量操作")
            setOnRightTitleClickListener {
                // A tap flips the mode, passes it to every page, and then refreshes the bottom bar
                // to match.
                mMultiMode=!mMultiMode
                if (mMultiMode) {
                    setRightTitle("取消")
                } else {
                    setRightTitle("批量操作")
                }
                for (item in fragmentList) {
                    item.setMode(mMultiMode)
                }
                initBottomLayout()
            }
        }

        // Each page gets its status code under "detailStatus", so page i lists orders of
        // tabList[i].
        for (item in tabList) {
            var b = Bundle()
            b.putString("detailStatus", item.num)
            fragmentList.add(GroupOrderItemFragment.getInstance(b))
        }
        adapter=ViewpagerAdapter(supportFragmentManager,fragmentList)
        vp_fg.adapter = adapter
        // A limit equal to the tab count keeps every page in memory, so none is torn down when
        // tabs switch.
        vp_fg.offscreenPageLimit = tabList.size
        tablayout.setupWithViewPager(vp_fg)

        // setupWithViewPager has already made one tab per page. Each tab gets a custom view here,
        // and tab 0 is marked by hand because the selection listener is attached only after this
        // loop.
        for (i in 0 until tabList.size) {
            var tab = tablayout.getTabAt(i)
            tab!!.setCustomView(LayoutInflater.from(getContext()).inflate(R.layout.item_tab_combo, null))
            var tv = tab!!.customView!!.findViewById<TextView>(R.id.tvTabTitle)
            tv.text = tabList[i].info
            if (i == 0) {
                tv.isSelected = true
                tab!!.customView!!.findViewById<View>(R.id.viewTab).visibility = View.VISIBLE
            }
        }
        tablayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab!!.customView!!.findViewById<TextView>(R.id.tvTabTitle).isSelected = true
                tab!!.customView!!.findViewById<View>(R.id.viewTab).visibility = View.VISIBLE
                // currentIndex must be set before initBottomLayout, which reads it.
                currentIndex = tab.position
                vp_fg.setCurrentItem(currentIndex, true)
                initBottomLayout()

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab!!.customView!!.findViewById<TextView>(R.id.tvTabTitle).isSelected = false
                tab!!.customView!!.findViewById<View>(R.id.viewTab).visibility = View.INVISIBLE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })


        // This is posted so the tab is chosen after layout. The "pos" extra picks the opening tab
        // (default 0) and must be between 0 and 4, or getTabAt returns null.
        tablayout.post {
            tablayout.getTabAt(getContext().intent.getIntExtra("pos", 0))!!.select()
        }

        cb_select_all .setOnClickListener {
            // The checkbox has already toggled when this runs, so its new state goes to the
            // current page.
            fragmentList[currentIndex].setSelectAll(cb_select_all.isChecked)

        }
        tvMultiOpt.setOnClickListener {
            // Maps the page's status to an operation code for multiOperate: "2" gives 1, "4" gives
            // 2, and "3" and "5" give 3. "1" has no action, matching initBottomLayout, which hides
            // the bar for it.
            when (tabList[currentIndex].num) {
                "2" -> {
                    fragmentList[currentIndex].multiOperate(1)

                }
                "3" -> {
                    fragmentList[currentIndex].multiOperate(3)
                }
                "4" -> {
                    fragmentList[currentIndex].multiOperate(2)
                }
                "5" -> {
                    fragmentList[currentIndex].multiOperate(3)
                }
            }
        }
        tvSelectAll.setOnClickListener {
            // The label flips the checkbox, then callOnClick runs the listener above, so a tap on
            // the label acts like a tap on the box.
            cb_select_all.isChecked=!cb_select_all.isChecked
            cb_select_all.callOnClick()
        }
        btnCreateCombo.setOnClickListener {
            toActivityResult(EditComboActivity::class.java,null)
        }

    }

    // Reloads the pages at index 0 and 1 (statuses "4" and "2").
    fun reSetUpDown() {
        fragmentList[0].reset()
        fragmentList[1].reset()
    }
    fun reSetEdit() {
        // The page at index 2 (status "1") is reset only while another tab is showing.
        if(currentIndex!=2){
            fragmentList[2].reset()
        }
    }
    fun setSelectAll(selectAll:Boolean) {
        cb_select_all.isChecked=selectAll
    }
    fun initBottomLayout() {
        if (!mMultiMode) {
            rlMultiOpt.visibility = View.GONE
            return
        }
        // The checkbox is first synced from the current page. For example, on index 1 (status "2")
        // the bar then shows "批量上架".
        cb_select_all.isChecked=fragmentList[currentIndex].isSelectAll()
        when(tabList[currentIndex].num) {
            "1"->{
                rlMultiOpt.visibility = View.GONE
            }
            "2"->{
                tvMultiOpt.text="批量上架"
                rlMultiOpt.visibility = View.VISIBLE
            }
            "3"->{
                tvMultiOpt.text="批量删除"
                rlMultiOpt.visibility = View.VISIBLE
            }
            "4"->{
                tvMultiOpt.text="批量下架"
                rlMultiOpt.visibility = View.VISIBLE
            }
            "5"->{
                tvMultiOpt.text="批量删除"
                rlMultiOpt.visibility = View.VISIBLE
            }
        }

    }

    override fun activityResult(result: ActivityResult) {
        super.activityResult(result)
        // A RESULT_OK return from the launched editor resets the page at index 2 (status "1").
        if (result.resultCode == Activity.RESULT_OK) {
            fragmentList[2].reset()
        }
    }
}
