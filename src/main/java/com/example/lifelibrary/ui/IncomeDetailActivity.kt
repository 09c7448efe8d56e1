/*
 * Shows income records split into status tabs, with one shared date and time range above them.
 * initView creates one IncomeDetailItemFragment per entry in tabList and binds them to the pager
 * and tab strip. The public startDate, endDate, startTime and endTime fields hold the current
 * range. Any range change, whether from a preset radio button, a time picker or a range returned
 * from CalendarActivity, rewrites those fields and labels. It then calls reset on every fragment
 * and requestData(true) on the fragment at currentIndex.
 */
package com.example.lifelibrary.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.activity.result.ActivityResult
import com.example.lifelibrary.R
import com.example.lifelibrary.ui.cashier.CalendarActivity
import com.google.android.material.tabs.TabLayout
import com.jallerex.yunlibrary.adapter.ViewpagerAdapter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.tools.setViewClick
import com.jallerex.yunlibrary.utils.Status
import com.jallerex.yunlibrary.view.CustomViewpager
import kotlinx.android.synthetic.main.activity_income_detail_list.*
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.util.Calendar
import java.util.Locale

class IncomeDetailActivity : BaseActivity<IncomeDetailActivity, BasePresenter<IncomeDetailActivity>>() {

    /**
     * Each Status pairs a tab title with the value passed to its fragment as "detailStatus", and
     * the first tab gets the empty value. The order here fixes tab positions, so the "pos" extra
     * read in initView indexes into this list.
     */
    private val tabList: ArrayList<Status> by lazy { arrayListOf(Status("全部", ""), Status("已完成", "1"), Status("已付款", "0"), Status("已退款", "-1")) }
    private lateinit var adapter: ViewpagerAdapter
    private var fragmentList = ArrayList<IncomeDetailItemFragment>()
    /**
     * These four strings are always set together by the range handlers: dates as yyyy-MM-dd and
     * times as HH:mm.
     */
    var startDate = ""
    var endDate = ""
    var startTime = ""
    var endTime = ""
    /**
     * Only onTabSelected updates this. It picks which fragment reloads after a range change, and
     * it starts at 0 to match the first page.
     */
    private var currentIndex = 0
    /**
     * Remembers the preset or custom-range button last applied, so tapping rb05 can put the check
     * back on it while the calendar is open.
     */
    private var currentRadioButton: RadioButton? = null

    override fun getLayout() = R.layout.activity_income_detail_list

    override fun initPresenter() = BasePresenter<IncomeDetailActivity>()

    override fun initView() {
        super.initView()
        show()
        getheadLayout().setTitle("收入明细")
        // Fills in today's full-day range before the fragments are created, so the range fields
        // are set by the time the tabs exist.
        initTime()

        tabList.forEach {
            val b = Bundle()
            b.putString("detailStatus", it.num)
            fragmentList.add(IncomeDetailItemFragment.getInstance(b))
        }
        adapter = ViewpagerAdapter(supportFragmentManager, fragmentList)
        vp_income.setAdapter(adapter)
        // Asks the pager to keep every tab page alive, one per status, so resetting all fragments
        // reaches pages that are off screen.
        vp_income.setOffscreenPageLimit(tabList.size)
        tablayout.setupWithViewPager(vp_income)

        // setupWithViewPager has just created one tab per adapter page, so getTabAt(i) returns a
        // tab for each index here. Its custom view replaces the default label, and the title's
        // selected state drives its look.
        for (i in tabList.indices) {
            val tab = tablayout.getTabAt(i)
            tab!!.customView = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_detail, null)
            val tabLayout = tab.customView
            val tvTabTitle = tabLayout!!.findViewById<TextView>(R.id.tvTabTitle)
            tvTabTitle.setText(tabList[i].info)

            // Only the first title is marked by hand, because the pager starts on page 0 and
            // onTabSelected has not fired for it yet.
            if (i == 0) {
                tvTabTitle.isSelected = true
            }
        }

        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Highlights the new title and records the position, then moves the pager to that
            // page, so later reloads target this fragment.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabView = tab.customView
                tabView!!.findViewById<TextView>(R.id.tvTabTitle).isSelected = true
                currentIndex = tab.position
                vp_income.setCurrentItem(currentIndex, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabView = tab.customView
                tabView!!.findViewById<TextView>(R.id.tvTabTitle).isSelected = false
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // Select the tab requested by the caller once the layout is ready
        tablayout.post {
            // The "pos" extra defaults to 0 and must be a valid tab index (0 to 3); any other
            // value makes getTabAt return null and the !! throw.
            val tab = tablayout.getTabAt(getContext().intent.getIntExtra("pos", 0))!!
            tab.select()
        }
    }

    fun initTime() {
        val dateTime = LocalDateTime.now()
        val year = dateTime.year
        // padStart gives two digits, so month 3 and day 5 become "03" and "05". This matches the
        // yyyy-MM-dd strings that the radio handlers produce.
        val month = dateTime.month.value.toString().padStart(2, '0')
        val day = dateTime.dayOfMonth.toString().padStart(2, '0')
        startDate = "$year-$month-$day"
        start_date.text = startDate
        startTime = "00:00"
        start_time.text = startTime
        endDate = "$year-$month-$day"
        end_date.text = endDate
        endTime = "23:59"
        end_time.text = endTime
        // rb01 is the "today" preset, which matches the range just written.
        currentRadioButton = rb01
    }

    override fun onClick() {
        super.onClick()
        val l: (View) -> Unit = {
            when (it) {
                start_time -> {
                    // The picked time is stored as HH:mm. The date range is left as it is, and the
                    // pages are cleared and reloaded.
                    ToolUtils.setDateTimePicker(this, false, false,true) { date, view ->
                        val format = SimpleDateFormat("HH:mm").format(date)
                        startTime = format
                        val fragment = fragmentList[currentIndex]
                        start_time.text = startTime
                        // Every page is cleared so hidden tabs drop results for the old range.
                        // Only the visible fragment requests data now.
                        fragmentList.forEach(IncomeDetailItemFragment::reset)
                        fragment.requestData(true)
                    }.show()
                }
                end_time -> {
                    ToolUtils.setDateTimePicker(this, false, false,true) { date, view ->
                        val format = SimpleDateFormat("HH:mm").format(date)
                        endTime = format
                        val fragment = fragmentList[currentIndex]
                        end_time.text = endTime
                        fragmentList.forEach(IncomeDetailItemFragment::reset)
                        fragment.requestData(true)
                    }.show()
                }
                rb01 -> {
                    currentRadioButton = rb01
                    // "Today": both ends fall on the current day, covering 00:00 to 23:59.
                    val instance = Calendar.getInstance()
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    startDate = simpleDateFormat.format(instance.time)
                    start_date.text = startDate
                    endDate = simpleDateFormat.format(instance.time)
                    end_date.text = endDate
                    startTime = "00:00"
                    start_time.text = startTime
                    endTime = "23:59"
                    end_time.text = endTime
                    val fragment = fragmentList[currentIndex]
                    fragmentList.forEach(IncomeDetailItemFragment::reset)
                    fragment.requestData(true)
                }
                rb02 -> {
                    currentRadioButton = rb02
                    val instance = Calendar.getInstance()
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    // "Yesterday": the calendar moves back one day before both ends are formatted,
                    // so the range covers that single day.
                    instance.add(Calendar.DAY_OF_MONTH, -1)
                    startDate = simpleDateFormat.format(instance.time)
                    start_date.text = startDate
                    endDate = simpleDateFormat.format(instance.time)
                    end_date.text = endDate
                    startTime = "00:00"
                    start_time.text = startTime
                    endTime = "23:59"
                    end_time.text = endTime
                    val fragment = fragmentList[currentIndex]
                    fragmentList.forEach(IncomeDetailItemFragment::reset)
                    fragment.requestData(true)
                }
                rb03 -> {
                    currentRadioButton = rb03
                    val instance = Calendar.getInstance()
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    endDate = simpleDateFormat.format(instance.time)
                    end_date.text = endDate
                    // The end date is formatted before the calendar is moved. Going back 6 days
                    // gives a seven-day inclusive range, so an end on the 10th gives a start on
                    // the 4th.
                    instance.add(Calendar.DAY_OF_MONTH, -6)
                    startDate = simpleDateFormat.format(instance.time)
                    start_date.text = startDate
                    startTime = "00:00"
                    start_time.text = startTime
                    endTime = "23:59"
                    end_time.text = endTime
                    val fragment = fragmentList[currentIndex]
                    fragmentList.forEach(IncomeDetailItemFragment::reset)
                    fragment.requestData(true)
                }
                rb04 -> {
                    currentRadioButton = rb04
                    val instance = Calendar.getInstance()
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    endDate = simpleDateFormat.format(instance.time)
                    end_date.text = endDate
                    // Going back 29 days from today gives a thirty-day inclusive range.
                    instance.add(Calendar.DAY_OF_MONTH, -29)
                    startDate = simpleDateFormat.format(instance.time)
                    start_date.text = startDate
                    startTime = "00:00"
                    start_time.text = startTime
                    endTime = "23:59"
                    end_time.text = endTime
                    val fragment = fragmentList[currentIndex]
                    fragmentList.forEach(IncomeDetailItemFragment::reset)
                    fragment.requestData(true)
                }
                rb05 -> {
                    // Opens CalendarActivity with the "fromFinancial" flag. The chosen range comes
                    // back through activityResult rather than being applied here.
                    val b = Bundle()
                    b.putBoolean("fromFinancial", true)
                    toActivityResult(CalendarActivity::class.java, b)
                    // Re-checks the previous button so rb05 does not look applied before a range
                    // returns. If the calendar is cancelled, the earlier choice stays shown.
                    currentRadioButton?.isChecked = true
                }
            }
        }
        // Sends taps on the two time labels and all five radio buttons to the single handler l.
        setViewClick(l, true, start_time, end_time, rb01, rb02, rb03, rb04, rb05)
    }

    override fun activityResult(result: ActivityResult) {
        super.activityResult(result)
        // Only RESULT_OK is handled, and any other result code leaves the range unchanged.
        when (result.resultCode) {
            RESULT_OK -> {
                val start = result.data?.getStringExtra("start")
                val end = result.data?.getStringExtra("end")
                // Both "start" and "end" must be non-empty. Otherwise nothing changes, and the
                // button re-checked when the calendar opened stays checked.
                if (!start.isNullOrEmpty() && !end.isNullOrEmpty()) {
                    currentRadioButton = rb05
                    currentRadioButton!!.isChecked = true
                    // The returned dates are used exactly as given, while the times go back to the
                    // full day, 00:00 to 23:59.
                    startDate = start
                    start_date.text = startDate
                    endDate = end
                    end_date.text = endDate
                    startTime = "00:00"
                    start_time.text = startTime
                    endTime = "23:59"
                    end_time.text = endTime
                    val fragment = fragmentList[currentIndex]
                    fragmentList.forEach(IncomeDetailItemFragment::reset)
                    fragment.requestData(true)
                }
            }
        }
    }
}
