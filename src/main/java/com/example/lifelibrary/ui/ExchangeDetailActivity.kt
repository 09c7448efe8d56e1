/*
 * Shows an exchange detail list inside a one-page pager and keeps the date and time range the list
 * is filtered by. The range lives in four public string fields. `initView` fills them with today's
 * full day, then attaches the single `ExchangeDetailItemFragment`. Click handling lets the user
 * change the range in three ways: pick a start or end time, tap one of four preset buttons, or
 * open `CalendarActivity` for a custom range, which comes back through `activityResult`. Every
 * path rewrites the changed fields and their labels, then calls `reset()` and `requestData` on
 * `fragmentList[0]`.
 */
package com.example.lifelibrary.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.annotation.RequiresApi
import com.example.lifelibrary.R
import com.example.lifelibrary.ui.cashier.CalendarActivity
import com.jallerex.yunlibrary.adapter.ViewpagerAdapter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.tools.setViewClick
import com.jallerex.yunlibrary.view.CustomViewpager
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.util.Calendar
import java.util.Locale

class ExchangeDetailActivity : BaseActivity<ExchangeDetailActivity, BasePresenter<ExchangeDetailActivity>>() {
    /**
     * Dates use the yyyy-MM-dd form and times use the HH:mm form. Each change path writes a field
     * and its matching `TextView` together, so the labels and the fields stay in step.
     */
    var startDate = ""
    var endDate = ""
    var startTime = ""
    var endTime = ""
    /**
     * Remembers the button for the range now applied. Tapping rb05 re-checks this button, so the
     * old selection stays shown until a custom range is actually returned.
     */
    private var currentRadioButton : RadioButton? = null
    /**
     * Holds exactly one fragment, added in `initView`. Every handler uses index 0 directly, so no
     * click may be handled before `initView` has run.
     */
    private var fragmentList = ArrayList<ExchangeDetailItemFragment>()
    private var adapter :ViewpagerAdapter? = null
    override fun getLayout(): Int {
        return R.layout.activity_exchange_detail
    }
    override fun initPresenter(): BasePresenter<ExchangeDetailActivity> {
       return BasePresenter()
    }
    /**
     * Needs API level O because `initTime` uses `java.time.LocalDateTime`. `initTime` runs before
     * the pager adapter is set, so the fragment is attached while the fields already hold today's
     * range.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun initView() {
        super.initView()
        show()
        getheadLayout().setTitle("兑换明细")
        initTime()
        val fragment = ExchangeDetailItemFragment.getInstance(Bundle())
        fragmentList.add(fragment)
        adapter = ViewpagerAdapter(supportFragmentManager, fragmentList)
        findViewById<CustomViewpager>(R.id.vp_fg).adapter = adapter
    }
    @RequiresApi(Build.VERSION_CODES.O)
    fun initTime() {
        // `padStart` turns a month of 3 and a day of 7 into "03" and "07". This gives the same
        // yyyy-MM-dd shape that the preset buttons produce with `SimpleDateFormat`.
        val currentTime = LocalDateTime.now()
        val year = currentTime.year
        val month = currentTime.monthValue.toString().padStart(2, '0')
        val day = currentTime.dayOfMonth.toString().padStart(2, '0')
        startDate = year.toString() + "-" + month + "-" + day
        findViewById<TextView>(R.id.start_date).text = startDate
        startTime = "00:00"
        findViewById<TextView>(R.id.start_time).text = startTime
        endDate = year.toString() + "-" + month + "-" + day
        findViewById<TextView>(R.id.end_date).text = endDate
        endTime = "23:59"
        findViewById<TextView>(R.id.end_time).text = endTime
        // Only the field is set here, not `isChecked`. The rb01 "today" range set above becomes
        // the baseline selection.
        currentRadioButton = findViewById(R.id.rb01)
    }
    override fun onClick() {
        super.onClick()
        // These views are passed to `setViewClick` below. The `when` block matches the clicked
        // view against fresh `findViewById` results for the same ids.
        val introductionViews = arrayOf<View>(
            findViewById(R.id.start_time),
            findViewById(R.id.end_time),
            findViewById(R.id.rb01),
            findViewById(R.id.rb02),
            findViewById(R.id.rb03),
            findViewById(R.id.rb04),
            findViewById(R.id.rb05)
        )
        setViewClick({
            when (it) {
                findViewById<TextView>(R.id.start_time) -> {
                    // Only the hour and minute of the picked value are kept, because of the HH:mm
                    // pattern. Time edits call `requestData(false)`, while every date-range change
                    // passes `true`.
                    ToolUtils.setDateTimePicker(this, false, false, true) { date, _ ->
                        val format = SimpleDateFormat("HH:mm")
                        startTime = format.format(date)
                        findViewById<TextView>(R.id.start_time).text = startTime
                        fragmentList[0].reset()
                        fragmentList[0].requestData(false)
                    }.show()
                }
                // Mirrors the start-time branch, but writes `endTime` and its label.
                findViewById<TextView>(R.id.end_time) -> {
                    ToolUtils.setDateTimePicker(this, false, false, true) { date, _ ->
                        val format = SimpleDateFormat("HH:mm")
                        endTime = format.format(date)
                        findViewById<TextView>(R.id.end_time).text = endTime
                        fragmentList[0].reset()
                        fragmentList[0].requestData(false)
                    }.show()
                }
                // Today, from 00:00 to 23:59. Both dates come from the same `Calendar` instant.
                findViewById<RadioButton>(R.id.rb01) -> {
                    currentRadioButton = findViewById(R.id.rb01)
                    val calendar = Calendar.getInstance()
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    startDate = sdf.format(calendar.time)
                    findViewById<TextView>(R.id.start_date).text = startDate
                    endDate = sdf.format(calendar.time)
                    findViewById<TextView>(R.id.end_date).text = endDate
                    startTime = "00:00"
                    findViewById<TextView>(R.id.start_time).text = startTime
                    endTime = "23:59"
                    findViewById<TextView>(R.id.end_time).text = endTime
                    fragmentList[0].reset()
                    fragmentList[0].requestData(true)
                }
                findViewById<RadioButton>(R.id.rb02) -> {
                    currentRadioButton = findViewById(R.id.rb02)
                    val calendar = Calendar.getInstance()
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    // Moving back one day before formatting gives yesterday as both the start and
                    // the end date.
                    calendar.add(Calendar.DAY_OF_MONTH, -1)
                    startDate = sdf.format(calendar.time)
                    findViewById<TextView>(R.id.start_date).text = startDate
                    endDate = sdf.format(calendar.time)
                    findViewById<TextView>(R.id.end_date).text = endDate
                    startTime = "00:00"
                    findViewById<TextView>(R.id.start_time).text = startTime
                    endTime = "23:59"
                    findViewById<TextView>(R.id.end_time).text = endTime
                    fragmentList[0].reset()
                    fragmentList[0].requestData(true)
                }
                findViewById<RadioButton>(R.id.rb03) -> {
                    currentRadioButton = findViewById(R.id.rb03)
                    val calendar = Calendar.getInstance()
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    // `endDate` is formatted before the calendar moves. Adding -6 then gives a
                    // seven-day span that includes today: if today is day 10, the range runs from
                    // day 4 to day 10.
                    endDate = sdf.format(calendar.time)
                    findViewById<TextView>(R.id.end_date).text = endDate
                    calendar.add(Calendar.DAY_OF_MONTH, -6)
                    startDate = sdf.format(calendar.time)
                    findViewById<TextView>(R.id.start_date).text = startDate
                    startTime = "00:00"
                    findViewById<TextView>(R.id.start_time).text = startTime
                    endTime = "23:59"
                    findViewById<TextView>(R.id.end_time).text = endTime
                    fragmentList[0].reset()
                    fragmentList[0].requestData(true)
                }
                findViewById<RadioButton>(R.id.rb04) -> {
                    currentRadioButton = findViewById(R.id.rb04)
                    val calendar = Calendar.getInstance()
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    endDate = sdf.format(calendar.time)
                    findViewById<TextView>(R.id.end_date).text = endDate
                    // Adding -29 gives thirty days that include today. `Calendar` carries the
                    // change across a month boundary, so day 10 goes back into the previous month.
                    calendar.add(Calendar.DAY_OF_MONTH, -29)
                    startDate = sdf.format(calendar.time)
                    findViewById<TextView>(R.id.start_date).text = startDate
                    startTime = "00:00"
                    findViewById<TextView>(R.id.start_time).text = startTime
                    endTime = "23:59"
                    findViewById<TextView>(R.id.end_time).text = endTime
                    fragmentList[0].reset()
                    fragmentList[0].requestData(true)
                }
                findViewById<RadioButton>(R.id.rb05) -> {
                    // The `fromFinancial` flag goes to `CalendarActivity` in the bundle. The
                    // chosen range is handled in `activityResult`, not here.
                    val bundle = Bundle()
                    bundle.putBoolean("fromFinancial",true)
                    toActivityResult(CalendarActivity::class.java,bundle)
                    // keep the previous selection until a custom range comes back
                    currentRadioButton?.isChecked = true
                }
            }
        },true,*introductionViews)
    }

    /**
     * Applies a custom range only when the result is `RESULT_OK` and both the "start" and "end"
     * extras are non-empty. Otherwise nothing changes, and the button re-checked in the rb05
     * branch stays selected.
     */
    override fun activityResult(result: ActivityResult) {
        super.activityResult(result)
        if (result.resultCode == RESULT_OK) {
            val start = result.data?.getStringExtra("start")
            val end = result.data?.getStringExtra("end")
            if (!start.isNullOrEmpty() && !end.isNullOrEmpty()) {
                // rb05 becomes the current button only once a range is really applied. A later
                // rb05 tap that returns nothing therefore re-checks rb05 itself.
                currentRadioButton = findViewById(R.id.rb05)
                currentRadioButton!!.isChecked = true
                // The returned strings are stored as received, without reformatting. The times
                // reset to the full day, as they do for the presets.
                startDate = start
                findViewById<TextView>(R.id.start_date).text = startDate
                endDate = end
                findViewById<TextView>(R.id.end_date).text = endDate
                startTime = "00:00"
                findViewById<TextView>(R.id.start_time).text = startTime
                endTime = "23:59"
                findViewById<TextView>(R.id.end_time).text = endTime
                fragmentList[0].reset()
                fragmentList[0].requestData(true)
            }
        }
    }
}
