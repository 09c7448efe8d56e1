/*
 * Shows a withdrawal log as one list page per status tab, with a date and time range picked above
 * the tabs. The tabs and the ViewPager are linked, and each tab has a custom title view whose
 * selected state follows the tab. The range is kept in public string fields. Each time the range
 * changes (a time picker, a preset radio button, or a range returned from CalendarActivity), every
 * page is reset and only the page for the current tab is asked to reload. So a page should load
 * when it is shown.
 */
package com.example.lifelibrary.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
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
import kotlinx.android.synthetic.main.activity_income_detail_list.*
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.util.Calendar
import java.util.Locale

class WithdrawalLogActivity : BaseActivity<WithdrawalLogActivity, BasePresenter<WithdrawalLogActivity>>() {
    /**
     * Holds one page per tabList entry, in the same order. A tab position can then be used as an
     * index here, and currentIndex picks the page to reload.
     */
    private val fragmentList = ArrayList<WithdrawalLogItemFragment>()
    /**
     * Dates are "yyyy-MM-dd" strings and times are "HH:mm". Every range change except a time pick
     * resets the times to 00:00 and 23:59, so the range covers whole days.
     */
    var startDate = ""
    var endDate = ""
    var startTime = ""
    var endTime = ""
    /**
     * Each Status pairs a tab label (info) with the code (num) that is passed to that tab's page
     * under "detailStatus".
     */
    private val tabList: ArrayList<Status> by lazy {
        arrayListOf(
            Status("全部","",),
            Status("待审核","0",),
            Status("已打款","1",),
            Status("已拒绝","-1",),
        )
    }
    /**
     * Changes only in onTabSelected. Starts at 0, which matches the first tab being selected by
     * default.
     */
    private var currentIndex: Int = 0
    private lateinit var adapter: ViewpagerAdapter
    /**
     * Records the last preset that was applied, so that tapping rb05 can put the check back on it
     * while the calendar is open.
     */
    private var currentRadioButton: RadioButton? = null

    override fun getLayout(): Int {
        return R.layout.activity_income_detail_list
    }

    override fun initPresenter(): BasePresenter<WithdrawalLogActivity> {
        return BasePresenter()
    }

    override fun initView() {
        super.initView()
        show()
        getheadLayout().setTitle("提现明细")
        // Runs before the pages are built, so the range fields hold today's whole-day range before
        // any page or click handler can read them.
        initTime()
        tabList.forEach {
            val bundle = Bundle()
            bundle.putString("detailStatus", it.num)
            fragmentList.add(WithdrawalLogItemFragment.getInstance(bundle))
        }
        adapter = ViewpagerAdapter(supportFragmentManager, fragmentList)
        vp_income.adapter = adapter
        // With the limit equal to the tab count, pages that are out of view stay alive. That is
        // why every page is reset on a range change, not just the visible one.
        vp_income.offscreenPageLimit = tabList.size
        // The tabs exist only after this call, which creates them from the adapter's pages. The
        // loop below must therefore run after it, or getTabAt would return null.
        tablayout.setupWithViewPager(vp_income)
        for (i in tabList.indices) {
            val tabTmp = tablayout.getTabAt(i)
            tabTmp!!.customView =
                LayoutInflater.from(context).inflate(R.layout.item_tab_detail, null)
            val tvTitleTmp = tabTmp.customView!!.findViewById<TextView>(R.id.tvTabTitle)
            val statusTmp = tabList[i]
            tvTitleTmp.text = statusTmp.info
            // Only the first title is marked selected here, matching the tab that TabLayout
            // selects by default. From then on the listener keeps the selected state in step.
            if (i == 0) tvTitleTmp.isSelected = true
        }
        tablayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tvTitleTmp = tab.customView!!.findViewById<TextView>(R.id.tvTabTitle)
                tvTitleTmp.isSelected = true
                // Swiping the pager also selects the matching tab through setupWithViewPager, so
                // currentIndex tracks swipes as well as taps.
                currentIndex = tab.position
                vp_income.setCurrentItem(currentIndex, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tvTitleTmp = tab.customView!!.findViewById<TextView>(R.id.tvTabTitle)
                tvTitleTmp.isSelected = false
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // The selection is posted, so it runs after the listener above is attached. Selecting the
        // tab at extra "pos" (default 0) therefore also sets currentIndex and moves the pager. For
        // example, pos 2 opens on the third tab.
        tablayout.post {
            val tab = tablayout.getTabAt(context.intent.getIntExtra("pos",0))
            tab!!.select()
        }
    }

    /**
     * Pads month and day to two digits, so month 3 and day 7 become "03" and "07". This matches
     * the yyyy-MM-dd format the presets use. It also makes rb01 the preset that rb05 falls back
     * to.
     */
    fun initTime(){
        val localDateTime = LocalDateTime.now()
        val localYear = localDateTime.year
        val localMonth = localDateTime.monthValue.toString().padStart(2, '0')
        val localDay = localDateTime.dayOfMonth.toString().padStart(2, '0')
        startDate = "$localYear-$localMonth-$localDay"
        start_date.text = startDate
        startTime = "00:00"
        start_time.text = startTime
        endDate = "$localYear-$localMonth-$localDay"
        end_date.text = endDate
        endTime = "23:59"
        end_time.text = endTime
        currentRadioButton = rb01
    }

    override fun onClick() {
        super.onClick()
        setViewClick({ view ->
            if (view == start_time){
                // Only the start time changes and the dates are kept. The page for the current tab
                // is taken before the reset; all pages are then reset and only that one reloads.
                val startTimeStamp = ToolUtils.setDateTimePicker(context, isYear = false, isMouth = false, isDay = true) { stamp, view ->
                    startTime = SimpleDateFormat("HH:mm").format(stamp)
                    val fragment = fragmentList[currentIndex]
                    start_time.text = startTime
                    fragmentList.forEach {it.reset()}
                    fragment.requestData(true)
                }
                startTimeStamp.show()
            }else if (view == end_time){
                val startTimeStamp = ToolUtils.setDateTimePicker(context, isYear = false, isMouth = false, isDay = true) { stamp, view ->
                    endTime = SimpleDateFormat("HH:mm").format(stamp)
                    val fragment = fragmentList[currentIndex]
                    end_time.text = endTime
                    fragmentList.forEach {it.reset()}
                    fragment.requestData(true)
                }
                startTimeStamp.show()
            }else if (view == rb01){
                currentRadioButton = rb01
                // Today: the start and end dates are the same day.
                val calendar: Calendar = Calendar.getInstance()
                val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                startDate = simpleDateFormat.format(calendar.time)
                start_date.text = startDate
                endDate = simpleDateFormat.format(calendar.time)
                end_date.text = endDate
                startTime = "00:00"
                start_time.text = startTime
                endTime = "23:59"
                end_time.text = endTime
                val fragment = fragmentList[currentIndex]
                fragmentList.forEach {it.reset()}
                fragment.requestData(true)
            }else if (view == rb02) {
                currentRadioButton = rb02
                val calendar = Calendar.getInstance()
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // Moving the calendar back one day makes both ends yesterday.
                calendar.add(Calendar.DAY_OF_MONTH, -1)
                startDate = simpleDateFormat.format(calendar.time)
                start_date.text = startDate
                endDate = simpleDateFormat.format(calendar.time)
                end_date.text = endDate
                startTime = "00:00"
                start_time.text = startTime
                endTime = "23:59"
                end_time.text = endTime
                val fragment = fragmentList[currentIndex]
                fragmentList.forEach {it.reset()}
                fragment.requestData(true)
            }else if (view == rb03) {
                currentRadioButton = rb03
                val calendar: Calendar = Calendar.getInstance()
                val simpleDateFormat: SimpleDateFormat =
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // The end date is formatted before the calendar is moved back, so it stays today.
                endDate = simpleDateFormat.format(calendar.time)
                end_date.text = endDate
                // Going back 6 days covers seven days including today. For example, an end date on
                // the 10th gives a start date on the 4th.
                calendar.add(Calendar.DAY_OF_MONTH, -6)
                startDate = simpleDateFormat.format(calendar.time)
                start_date.text = startDate
                startTime = "00:00"
                start_time.text = startTime
                endTime = "23:59"
                end_time.text = endTime
                val fragment = fragmentList[currentIndex]
                fragmentList.forEach { it.reset() }
                fragment.requestData(true)
            }else if (view == rb04) {
                currentRadioButton = rb04
                val calendar: Calendar = Calendar.getInstance()
                val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                endDate = simpleDateFormat.format(calendar.time)
                end_date.text = endDate
                // Going back 29 days gives a 30-day range including today. For example, an end
                // date on the 30th gives a start date on the 1st.
                calendar.add(Calendar.DAY_OF_MONTH, -29)
                startDate = simpleDateFormat.format(calendar.time)
                start_date.text = startDate
                startTime = "00:00"
                start_time.text = startTime
                endTime = "23:59"
                end_time.text = endTime
                val fragment = fragmentList[currentIndex]
                fragmentList.forEach {it.reset()}
                fragment.requestData(true)
            }else if (view == rb05){
                // Does not change the range here. The range is applied only when CalendarActivity
                // returns, in activityResult.
                val bundle = Bundle()
                bundle.putBoolean("fromFinancial",true)
                toActivityResult(CalendarActivity::class.java,bundle)
                // Keep the previous range selected until the calendar returns a result
                currentRadioButton?.isChecked = true
            }
        },true,start_time,end_time,rb01,rb02,rb03,rb04,rb05)
    }

    /**
     * The range is applied only on RESULT_OK with both "start" and "end" non-empty. In any other
     * case, the fields, the texts and the earlier preset's check stay as they were. The strings
     * are used as given, with no format check.
     */
    override fun activityResult(result: ActivityResult) {
        super.activityResult(result)
        if (result.resultCode == Activity.RESULT_OK){
            val start = result.data?.getStringExtra("start")
            val end = result.data?.getStringExtra("end")
            if (!start.isNullOrEmpty() && !end.isNullOrEmpty()){
                // rb05 is checked only now that a range has been returned, which undoes the
                // fallback check set when the calendar was opened.
                rb05.isChecked = true
                currentRadioButton = rb05
                startDate = start
                start_date.text = startDate
                endDate = end
                end_date.text = endDate
                startTime = "00:00"
                start_time.text = startTime
                endTime = "23:59"
                end_time.text = endTime
                val fragment = fragmentList[currentIndex]
                fragmentList.forEach {it.reset()}
                fragment.requestData(true)
            }
        }
    }
}
