/*
 * Shows a tabbed pager of BalanceDetailItemFragment pages, one per status code, above a shared
 * date-and-time range filter. initView builds the fragments from tabList, wires them into the
 * ViewPager and TabLayout, and sets today's full-day range. The tab listener keeps currentIndex in
 * step with the visible page. Each range change, whether from a preset radio button, a time picker
 * or a range returned by CalendarActivity, writes startDate, endDate, startTime and endTime and
 * their TextViews, resets every fragment, then asks only the fragment at currentIndex to request
 * data.
 */
package com.example.lifelibrary.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RadioButton
import android.widget.TextView
import androidx.activity.result.ActivityResult
import com.example.lifelibrary.R
import com.example.lifelibrary.presenter.BalanceDetailPresenter
import com.example.lifelibrary.ui.cashier.CalendarActivity
import com.google.android.material.tabs.TabLayout
import com.jallerex.yunlibrary.adapter.ViewpagerAdapter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.tools.setViewClick
import com.jallerex.yunlibrary.utils.Status
import kotlinx.android.synthetic.main.activity_balance_detail.*
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.util.Calendar
import java.util.Locale

class BalanceDetailActivity :
    BaseActivity<BalanceDetailActivity, BalanceDetailPresenter>() {
    /**
     * Tab order defines page order: each Status's info becomes the tab title and its num is handed
     * to the matching fragment as "detailStatus".
     */
    private val tabList: ArrayList<Status> by lazy {
        arrayListOf(
            Status("全部", "2"),
            Status("待审核", "0"),
            Status("已打款", "1"),
            Status("已拒绝", "-1")
        )
    }
    /**
     * Filled in tabList order in initView, so a tab position indexes the fragment shown for that
     * tab.
     */
    private var fragmentList = ArrayList<BalanceDetailItemFragment>()
    private lateinit var adapter: ViewpagerAdapter
    /**
     * Changed only in onTabSelected; every refetch below targets fragmentList[currentIndex].
     */
    private var currentIndex: Int = 0
    /**
     * The range option whose dates are currently applied; it starts as rb01 and moves to rb05 only
     * once a custom range comes back.
     */
    private var currentRadioButton: RadioButton? = null
    /**
     * These range fields are written before each refetch and are not private, so other classes can
     * read them; preset dates are yyyy-MM-dd, custom dates are stored exactly as CalendarActivity
     * returns them, and times are HH:mm.
     */
    var startDate: String = ""
    var endDate: String = ""

    var startTime: String = ""
    var endTime: String = ""

    override fun getLayout(): Int {
        return R.layout.activity_balance_detail
    }

    override fun initPresenter(): BalanceDetailPresenter {
        return BalanceDetailPresenter()
    }

    /**
     * Order matters here: the fragments must exist before the adapter is built, and tabs exist
     * only after setupWithViewPager, so their custom views are attached afterwards.
     */
    override fun initView() {
        super.initView()
        show()
        getheadLayout().setTitle("结算明细")
        initTime()
        tabList.forEach { b ->
            val bundle = Bundle()
            bundle.putString("detailStatus", b.num)
            fragmentList.add(BalanceDetailItemFragment.getInstance(bundle))
        }
        adapter = ViewpagerAdapter(supportFragmentManager, fragmentList)
        vp_balance.adapter = adapter
        // With four pages, a limit of four keeps all of them alive instead of rebuilding pages
        // that leave the screen.
        vp_balance.offscreenPageLimit = tabList.size
        tablayout.setupWithViewPager(vp_balance)
        for (i in tabList.indices) {
            val tabAt = tablayout.getTabAt(i)
            tabAt!!.customView =
                LayoutInflater.from(getContext()).inflate(R.layout.item_tab_detail, null)
            val customView = tabAt.customView
            val findViewById = customView!!.findViewById<TextView>(R.id.tvTabTitle)
            findViewById.text = tabList[i].info
            // The listener below is not attached yet, so the first title is marked selected by
            // hand to match the tab shown at start.
            if (i == 0)
                findViewById.isSelected = true
        }
        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.customView
                val findViewById = customView!!.findViewById<TextView>(R.id.tvTabTitle)
                findViewById.isSelected = false
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            // This also fires when the user swipes, because setupWithViewPager links the two both
            // ways; passing false jumps to the page without a scroll animation.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val customView = tab.customView
                val findViewById = customView!!.findViewById<TextView>(R.id.tvTabTitle)
                findViewById.isSelected = true
                currentIndex = tab.position
                vp_balance.setCurrentItem(currentIndex, false)
            }
        })
        // Select the tab requested by the caller once the layout is ready
        tablayout.post {
            // "pos" must be a tab index from 0 to 3, and it defaults to 0 when absent; getTabAt
            // returns null for any other value and the !! then throws.
            val tabAt = tablayout.getTabAt(getContext().intent.getIntExtra("pos", 0))
            tabAt!!.select()
        }
    }

    /**
     * Sets the initial range to today from 00:00 to 23:59 and marks rb01, the same range the rb01
     * branch produces; padStart makes month 3 read 03 so the date matches the yyyy-MM-dd pattern
     * used elsewhere.
     */
    fun initTime() {
        val current = LocalDateTime.now()
        val year = current.year
        val month = current.month.value.toString().padStart(2, '0')
        val day = current.dayOfMonth.toString().padStart(2, '0')

        startDate = "$year-$month-$day"
        start_date.text = startDate

        startTime = "00:00"
        start_time.text = startTime

        endDate = "$year-$month-$day"
        end_date.text = endDate

        endTime = "23:59"
        end_time.text = endTime

        this.currentRadioButton = rb01
    }

    override fun onClick() {
        super.onClick()
        setViewClick({
            when (it) {
                // Only the start time changes; the dates are kept. HH:mm is a 24-hour pattern, so
                // 9:05 in the evening becomes 21:05.
                start_time -> {
                    ToolUtils.setDateTimePicker(
                        this,
                        false,
                        false,
                        true
                    ) { date, _ ->
                        startTime = SimpleDateFormat("HH:mm").format(date)
                        // The fragment is picked before the loop. Every page is reset so none
                        // keeps rows from the old range, but only this visible one is asked to
                        // load now.
                        var fragment = fragmentList[currentIndex]
                        start_time.text = startTime
                        fragmentList.forEach {
                            it.reset()
                        }
                        fragment.requestData(true)
                    }.show()
                }
                // Same flow as start_time, applied to the end of the range.
                end_time -> {
                    ToolUtils.setDateTimePicker(
                        this,
                        false,
                        false,
                        true
                    ) { date, _ ->
                        endTime = SimpleDateFormat("HH:mm").format(date)
                        var fragment = fragmentList[currentIndex]
                        end_time.text = endTime
                        fragmentList.forEach {
                            it.reset()
                        }
                        fragment.requestData(true)
                    }.show()
                }
                // Today only: the start date and end date are both the current date.
                rb01 -> {
                    currentRadioButton = rb01
                    val calendar = Calendar.getInstance()
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    startDate = sdf.format(calendar.time)
                    start_date.text = startDate
                    endDate = sdf.format(calendar.time)
                    end_date.text = endDate

                    startTime = "00:00"
                    start_time.text = startTime
                    endTime = "23:59"
                    end_time.text = endTime
                    var fragment = fragmentList[currentIndex]
                    fragmentList.forEach {
                        it.reset()
                    }
                    fragment.requestData(true)
                }
                rb02 -> {
                    currentRadioButton = rb02
                    val calendar = Calendar.getInstance()
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    // Yesterday: the calendar moves back one day before both ends are formatted.
                    // Calendar.add rolls across month and year boundaries, so on the 1st it gives
                    // the last day of the previous month.
                    calendar.add(Calendar.DATE, -1)
                    startDate = sdf.format(calendar.time)
                    start_date.text = startDate
                    endDate = sdf.format(calendar.time)
                    end_date.text = endDate

                    startTime = "00:00"
                    start_time.text = startTime
                    endTime = "23:59"
                    end_time.text = endTime
                    var fragment = fragmentList[currentIndex]
                    fragmentList.forEach {
                        it.reset()
                    }
                    fragment.requestData(true)
                }
                rb03 -> {
                    currentRadioButton = rb03
                    val calendar = Calendar.getInstance()
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

                    endDate = sdf.format(calendar.time)
                    end_date.text = endDate
                    // The end is formatted first because the same calendar is then moved back;
                    // minus 6 gives a 7-day inclusive range, e.g. end on the 10th, start on the
                    // 4th.
                    calendar.add(Calendar.DATE, -6)
                    startDate = sdf.format(calendar.time)
                    start_date.text = startDate

                    startTime = "00:00"
                    start_time.text = startTime
                    endTime = "23:59"
                    end_time.text = endTime
                    var fragment = fragmentList[currentIndex]
                    fragmentList.forEach {
                        it.reset()
                    }
                    fragment.requestData(true)
                }
                rb04 -> {
                    currentRadioButton = rb04
                    val calendar = Calendar.getInstance()
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

                    endDate = sdf.format(calendar.time)
                    end_date.text = endDate
                    // Minus 29 gives 30 days counting today, e.g. end on the 30th, start on the
                    // 1st.
                    calendar.add(Calendar.DATE, -29)
                    startDate = sdf.format(calendar.time)
                    start_date.text = startDate

                    startTime = "00:00"
                    start_time.text = startTime
                    endTime = "23:59"
                    end_time.text = endTime
                    var fragment = fragmentList[currentIndex]
                    fragmentList.forEach {
                        it.reset()
                    }
                    fragment.requestData(true)
                }
                rb05 -> {
                    // Opens CalendarActivity for a result; the returned range is applied in
                    // activityResult, not here.
                    toActivityResult(CalendarActivity::class.java, Bundle().apply {
                        putBoolean("fromFinancial", true)
                    })
                    // Keep the previous range option checked until a custom range is returned
                    currentRadioButton?.isChecked = true
                }
            }
        }, true, start_time, end_time, rb01!!, rb02!!, rb03!!, rb04!!, rb05!!)
    }

    /**
     * Applies a custom range only when the result is RESULT_OK and both "start" and "end" are
     * non-empty; otherwise nothing changes and the option restored in the rb05 branch stays in
     * effect.
     */
    override fun activityResult(result: ActivityResult) {
        super.activityResult(result)
        if (result.resultCode == Activity.RESULT_OK) {
            val start = result.data?.getStringExtra("start")
            val end = result.data?.getStringExtra("end")
            if (!start.isNullOrEmpty() && !end.isNullOrEmpty()) {
                // rb05 is checked only here, after the rb05 branch in onClick put the earlier
                // button back.
                currentRadioButton = rb05
                currentRadioButton!!.isChecked = true
                startDate = start
                start_date.text = startDate
                endDate = end
                end_date.text = endDate

                // Custom ranges always cover whole days, so any times chosen earlier with the
                // pickers are replaced.
                startTime = "00:00"
                start_time.text = startTime
                endTime = "23:59"
                end_time.text = endTime
                var fragment = fragmentList[currentIndex]
                fragmentList.forEach {
                    it.reset()
                }
                // As with every range change, only the current page reloads now, while the other
                // pages are left in their reset state.
                fragment.requestData(true)
            }
        }
    }
}
