/*
 * Shows a list of invoice records split into four status tabs, each backed by its own
 * InvoiceDetailItemFragment page in a ViewPager, with a shared date and time range above them. The
 * range is held in four string fields that mirror the start/end date and time views. Preset radio
 * buttons, the two time pickers and a calendar screen launched for a result all rewrite that
 * range. Each one then resets every fragment and asks only the currently shown one to reload.
 * initTime must run before any range button is used, because it seeds today's range and the
 * fallback button.
 */
package com.example.lifelibrary.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.activity.result.ActivityResult
import com.example.lifelibrary.R
import com.example.lifelibrary.presenter.InvoiceListPresenter
import com.example.lifelibrary.ui.cashier.CalendarActivity
import com.google.android.material.tabs.TabLayout
import com.jallerex.yunlibrary.adapter.ViewpagerAdapter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.tools.setViewClick
import com.jallerex.yunlibrary.utils.Status
import com.jallerex.yunlibrary.view.CustomViewpager
import kotlinx.android.synthetic.main.activity_invoice_list.*
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.util.Calendar
import java.util.Locale

class InvoiceListActivity : BaseActivity<InvoiceListActivity,InvoiceListPresenter>()  {

    /**
     * Tab order defines page order: the entry at index i labels tab i and supplies its
     * "orderStatus" value (num) to fragmentList[i].
     */
    private val tabList by lazy {
        arrayListOf(
            Status("全部", ""),
            Status("待审核", "0"),
            Status("已打款", "1"),
            Status("已拒绝", "2"),
        )
    }
    /**
     * Filled once in initView, in the same order as tabList, so currentIndex can index it
     * directly.
     */
    private var fragmentList = ArrayList<InvoiceDetailItemFragment>()
    private lateinit var adapter: ViewpagerAdapter
    /**
     * Changes only in onTabSelected; starts at 0 to match the first page.
     */
    private var currentIndex = 0
    /**
     * The last preset range that was applied; rb05 re-checks it so the radio group does not show a
     * custom range before one is actually chosen.
     */
    private var currentRadioButton: RadioButton? = null
    /**
     * Kept in step with start_date, end_date, start_time and end_time; dates are "yyyy-MM-dd" and
     * times "HH:mm".
     */
    var startDate = ""
    var endDate = ""
    var startTime = ""
    var endTime = ""

    override fun getLayout(): Int {
        return R.layout.activity_invoice_list
    }

    override fun initPresenter(): InvoiceListPresenter {
        return InvoiceListPresenter()
    }
    override fun initView() {
        super.initView()
        show()
        getheadLayout().setTitle("发票明细")
        initTime()
        for (i in tabList){
            val bundle = Bundle()
            bundle.putString("orderStatus",i.num)
            fragmentList.add(InvoiceDetailItemFragment.getInstance(bundle))
        }
        // 设置适配器
        adapter = ViewpagerAdapter(supportFragmentManager, fragmentList)
        vp_fg.setAdapter(adapter)
        // A limit equal to the tab count keeps all four fragments alive, which is why range
        // changes reset every fragment and not only the visible one.
        vp_fg.setOffscreenPageLimit(tabList.size)
        tablayout.setupWithViewPager(vp_fg)
        // 自定义tab
        for (index in 0 until tabList.size){
            val tab = tablayout.getTabAt(index)
            // The listener is added only after this loop, so the initial selection of tab 0 never
            // reaches it; its title is marked selected by hand instead.
            tab!!.setCustomView(LayoutInflater.from(getContext()).inflate(R.layout.item_tab_detail, null))
            val tvTabTitle = tab.customView!!.findViewById<TextView>(R.id.tvTabTitle)
            tvTabTitle.text = tabList[index].info
            if (index == 0){
                tvTabTitle.isSelected = true
            }
        }
        tablayout.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView!!.findViewById<TextView>(R.id.tvTabTitle).isSelected = true
                currentIndex = tab.position
                // Jumps without the smooth-scroll animation.
                vp_fg.setCurrentItem(currentIndex,false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView!!.findViewById<TextView>(R.id.tvTabTitle).isSelected = false
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
        // Deferred until the tab layout has run. The "pos" extra must lie between 0 and 3, or
        // getTabAt returns null and the !! throws.
        tablayout.post {
            tablayout.getTabAt(getContext().intent.getIntExtra("pos", 0))!!.select()
        }

    }
    /**
     * Seeds today's full-day range and sets rb01 as the fallback button without checking it. Month
     * and day are zero-padded to two digits, so March 5 becomes "03" and "05", matching the
     * "yyyy-MM-dd" format used by the radio buttons.
     */
    fun initTime(){
        val time = LocalDateTime.now()
        var year = time.year
        var month = time.monthValue.toString().padStart(2,'0')
        var day = time.dayOfMonth.toString().padStart(2,'0')
        startDate = "$year-$month-$day"
        start_date.setText(startDate)
        startTime = "00:00"
        start_time.setText(startTime)
        endDate = "$year-$month-$day"
        end_date.setText(endDate)
        endTime = "23:59"
        end_time.setText(endTime)
        currentRadioButton = rb01
    }
    override fun onClick() {
        super.onClick()
        setViewClick(function = {
            when(it){
                start_time->{
                    ToolUtils.setDateTimePicker(this, false, false, true,
                        { date, v ->
                            val dateStr = SimpleDateFormat("HH:mm").format(date)
                            startTime = dateStr
                            val fragment = fragmentList[currentIndex]
                            start_time.setText(startTime)
                            for (i in fragmentList){
                                i.reset()
                            }
                            // A time change resets every tab and then reloads only the visible
                            // one, with false.
                            fragment.requestData(false)
                        }).show()
                    return@setViewClick
                }
                end_time->{
                    ToolUtils.setDateTimePicker(this, false, false, true,
                        { date, v ->
                            val dateStr = SimpleDateFormat("HH:mm").format(date)
                            endTime = dateStr
                            val fragment = fragmentList[currentIndex]
                            end_time.setText(endTime)
                            for (i in fragmentList){
                                i.reset()
                            }
                            fragment.requestData(false)
                        }).show()
                    return@setViewClick
                }
                // Preset ranges: every branch sets times back to 00:00–23:59 and changes only the
                // dates, then resets all fragments and reloads the current one with true.
                rb01->{
                    currentRadioButton = rb01
                    val now = Calendar.getInstance()
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    startDate = simpleDateFormat.format(now.time)
                    start_date.text = startDate
                    endDate = simpleDateFormat.format(now.time)
                    end_date.text = endDate
                    startTime = "00:00"
                    start_time.text = startTime
                    endTime = "23:59"
                    end_time.text = endTime
                    val fragment = fragmentList.get(currentIndex)
                    for (i in fragmentList){
                        i.reset()
                    }
                    fragment.requestData(true)
                }
                rb02->{
                    currentRadioButton = rb02
                    val now = Calendar.getInstance()
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    // Moving back one day makes both start and end equal yesterday.
                    now.add(Calendar.DAY_OF_MONTH, -1)
                    startDate = simpleDateFormat.format(now.time)
                    start_date.text = startDate
                    endDate = simpleDateFormat.format(now.time)
                    end_date.text = endDate
                    startTime = "00:00"
                    start_time.text = startTime
                    endTime = "23:59"
                    end_time.text = endTime
                    val fragment = fragmentList.get(currentIndex)
                    for (i in fragmentList){
                        i.reset()
                    }
                    fragment.requestData(true)
                }
                rb03->{
                    currentRadioButton = rb03
                    val now = Calendar.getInstance()
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    endDate = simpleDateFormat.format(now.time)
                    end_date.text = endDate
                    // End is taken before subtracting, so start is six days earlier; with today
                    // the 10th, start is the 4th, giving seven days counting today.
                    now.add(Calendar.DAY_OF_MONTH, -6)
                    startDate = simpleDateFormat.format(now.time)
                    start_date.text = startDate
                    startTime = "00:00"
                    start_time.text = startTime
                    endTime = "23:59"
                    end_time.text = endTime
                    val fragment = fragmentList.get(currentIndex)
                    for (i in fragmentList){
                        i.reset()
                    }
                    fragment.requestData(true)
                }
                rb04->{
                    currentRadioButton = rb04
                    val now = Calendar.getInstance()
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    endDate = simpleDateFormat.format(now.time)
                    end_date.text = endDate
                    // Twenty-nine days back gives a 30-day span that includes today.
                    now.add(Calendar.DAY_OF_MONTH, -29)
                    startDate = simpleDateFormat.format(now.time)
                    start_date.text = startDate
                    startTime = "00:00"
                    start_time.text = startTime
                    endTime = "23:59"
                    end_time.text = endTime
                    val fragment = fragmentList.get(currentIndex)
                    for (i in fragmentList){
                        i.reset()
                    }
                    fragment.requestData(true)
                }
                rb05->{
                    val bundle = Bundle()
                    bundle.putBoolean("fromFinancial",true)
                    this.toActivityResult(CalendarActivity::class.java,bundle)
                    // Restores the previous preset's check right away; activityResult moves the
                    // check to rb05 only when a usable range comes back.
                    currentRadioButton?.isChecked = true
                }
            }
        }, isPreventRepeatedCilck = true, start_time, end_time,rb01,rb02,rb03,rb04,rb05)
    }
    /**
     * Reads "start" and "end" extras from an OK result and uses them as the date range over full
     * days.
     */
    override fun activityResult(result: ActivityResult) {
        super.activityResult(result)
        if (result.resultCode == RESULT_OK){
            val start = result.data?.getStringExtra("start")
            val end = result.data?.getStringExtra("end")
            // A missing or empty bound leaves the range, the fragments and the restored button
            // untouched.
            if (start.isNullOrEmpty() || end.isNullOrEmpty()) return
            currentRadioButton = rb05
            currentRadioButton!!.isChecked = true
            startDate = start
            start_date.text = startDate
            endDate = end
            end_date.text = endDate
            startTime = "00:00"
            start_time.text = startTime
            endTime = "23:59"
            end_time.text = endTime
            // The fragment is fetched before the reset loop, but the loop also resets it; it is
            // reloaded with true like the presets.
            val fragment = fragmentList.get(currentIndex)
            for (i in fragmentList){
                i.reset()
            }
            fragment.requestData(true)
        }
    }
}
