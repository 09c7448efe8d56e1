/*
 * Shows a shop's cash-collection totals for a chosen date and time range, optionally narrowed to
 * one cashier, and lets the user drill into detail screens. The range is held in four string
 * fields (startDate, endDate, startTime, endTime). Quick-range tabs, time pickers, the cashier
 * picker and pull-to-refresh each update those fields and call the presenter's findShopDataTotal
 * with "yyyy-MM-dd HH:mm" strings. The presenter reports back through getShopCashSuccess, which
 * fills the screen and caches the values for the detail dialog, and through
 * getCashierPersonSuccess, which fills the cashier list used by showPerson.
 */
package com.example.lifelibrary.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.CashierPersonBean
import com.example.lifelibrary.bean.ShopCashBean
import com.example.lifelibrary.presenter.CashRecordPresenter
import com.example.lifelibrary.tools.LifeDialogViews
import com.example.lifelibrary.ui.cashier.CalendarActivity
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.tools.setViewClick
import com.jallerex.yunlibrary.utils.Constants
import kotlinx.android.synthetic.main.activity_record_cash.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CashRecordActivity : BaseActivity<CashRecordActivity, CashRecordPresenter>() {
    /**
     * Range handed in through the intent extras; both default to an empty string when the extra is
     * absent, and an empty start means no custom range was passed.
     */
    private val start by lazy { intent.getStringExtra("start") ?: "" }
    private val end by lazy { intent.getStringExtra("end") ?: "" }
    /**
     * Sent as the cashier filter on most totals queries; an empty string sends no particular
     * cashier.
     */
    var cashierId: String = ""//收银员的id
    /**
     * Choices for the cashier dialog; index 0 is always the synthetic "全部" entry added in
     * getCashierPersonSuccess.
     */
    private var listPerson: ArrayList<CashierPersonBean.DataBean> = ArrayList()

    /** 时间*/
    var startTime = ""
    var endTime = ""
    var startDate = ""
    var endDate = ""
    var cashierPerson = ""
    var name = ""
    /**
     * Cached from the last totals response so tv_data_details can show them without a new request.
     */
    var totalAmount: String = ""
    var cashAmount: String = ""
    var dreamAmount: String = ""
    var forCashAmt: String = ""
    var order4Combo: String = ""
    var order4InShop: String = ""
    var orderTotal: String = ""
    /**
     * Index into listPerson of the last chosen cashier; -1 until the user picks one.
     */
    var pos = -1

    override fun getLayout(): Int {
        return R.layout.activity_record_cash
    }

    override fun initPresenter(): CashRecordPresenter {
        isDefault = false
        return CashRecordPresenter()
    }

    override fun initData() {
        super.initData()
        // A CASHIER preference of 1 or more filters by the stored SHOPDMINID. Zero or a negative
        // value leaves the filter empty.
        cashierId = if (SpUtils.getInstance().getInt(Constants.CASHIER, 0) >= 1) {
            SpUtils.getInstance().getInt(Constants.SHOPDMINID, 0).toString()
        } else {
            ""
        }
        // #F0472E marks the active quick-range tab and #FF242424 the inactive ones; "today" is
        // highlighted by default.
        tvDataTime00.setTextColor(Color.parseColor("#F0472E"))
        // 从日历页带回了自定义日期范围
        if (start.isNotEmpty()) {
            tvDataTime04.setTextColor(Color.parseColor("#F0472E"))
            tvDataTime00.setTextColor(Color.parseColor("#FF242424"))
            tvDataTime01.setTextColor(Color.parseColor("#FF242424"))
            tvDataTime02.setTextColor(Color.parseColor("#FF242424"))
            tvDataTime03.setTextColor(Color.parseColor("#FF242424"))
            startDate = start
            endDate = end
            start_date.text = startDate
            // The literal text "null" stands for an end extra with no real date, so the range
            // collapses to the single start day.
            if (end == "null") {
                // 只选了一天时结束日期与开始日期相同
                endDate = startDate
                end_date.text = startDate
            } else {
                end_date.text = endDate
            }
            mPresenter?.findShopDataTotal(
                "$startDate $startTime",
                "$endDate $endTime", cashierId
            )
        } else {
            // With no custom range, the request uses the fields as they stand, which are empty
            // until initView sets today's date and 00:00–23:59.
            mPresenter?.findShopDataTotal(
                "$startDate $startTime",
                "$endDate $endTime", cashierId
            )
        }
    }

    override fun initView() {
        super.initView()
        // Any non-zero CASHIER value hides the "全部" picker and fixes cashierPerson to this
        // account's own SHOPDMINID. That value is later passed to the detail screen.
        if (SpUtils.getInstance().getInt(Constants.CASHIER, 0) != 0) { //不是门店账号
            person_all.visibility = View.GONE//全部
            cashierPerson = SpUtils.getInstance().getInt(Constants.SHOPDMINID, 0).toString()
        }
        //获取当前时间
        val c = Calendar.getInstance()
        //获取当前年月日
        val dft = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        startDate = dft.format(c.time)
        endDate = dft.format(c.time)
        start_date.text = startDate
        end_date.text = endDate

        // Default window covers the whole day; the pickers below only change the time part.
        startTime = "00:00"
        start_time.text = startTime
        endTime = "23:59"
        end_time.text = endTime
        // Loads the cashier list for the current shop; the result arrives in
        // getCashierPersonSuccess.
        mPresenter?.getCashier(SpUtils.getInstance().getString(Constants.SHOPID, "").toString(), "")
        // Pull-to-refresh repeats the query for the current range; getShopCashSuccess stops the
        // indicator.
        refreshFinancial?.setOnRefreshListener {
            mPresenter?.findShopDataTotal(
                "$startDate $startTime",
                "$endDate $endTime", cashierId
            )
        }
    }

    override fun onClick() {
        super.onClick()
        // Each quick-range branch builds a fresh Calendar at "now", so ranges are always relative
        // to the moment of the click.
        val onClick: (View) -> Unit = {
            val c = Calendar.getInstance()
            val dft = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            when (it) {
                tvDataTime00 -> {
                    startDate = dft.format(c.time)//今天
                    endDate = dft.format(c.time)
                    start_date.text = startDate
                    end_date.text = startDate
                    tvDataTime00.setTextColor(Color.parseColor("#F0472E"))
                    tvDataTime01.setTextColor(Color.parseColor("#FF242424"))
                    tvDataTime02.setTextColor(Color.parseColor("#FF242424"))
                    tvDataTime03.setTextColor(Color.parseColor("#FF242424"))
                    tvDataTime04.setTextColor(Color.parseColor("#FF242424"))
                    // Single-day range: the end is built from startDate, which equals endDate
                    // here.
                    mPresenter?.findShopDataTotal(
                        "$startDate $startTime", "$startDate $endTime", cashierId
                    )
                }
                tvDataTime01 -> {
                    // Moves the calendar back one day, so if today is day 10, both ends become day
                    // 9.
                    c.add(Calendar.DATE, -1)
                    startDate = dft.format(c.time)
                    endDate = dft.format(c.time)
                    start_date.text = startDate
                    end_date.text = startDate
                    tvDataTime00.setTextColor(Color.parseColor("#FF242424"))
                    tvDataTime01.setTextColor(Color.parseColor("#F0472E"))
                    tvDataTime02.setTextColor(Color.parseColor("#FF242424"))
                    tvDataTime03.setTextColor(Color.parseColor("#FF242424"))
                    tvDataTime04.setTextColor(Color.parseColor("#FF242424"))
                    mPresenter?.findShopDataTotal(
                        "$startDate $startTime", "$startDate $endTime", cashierId
                    )
                }
                tvDataTime02 -> {
                    endDate = dft.format(c.time)//结束时间
                    // Seven days including today: if endDate is day 10, subtracting 6 gives
                    // startDate day 4.
                    c.add(Calendar.DATE, -6)
                    startDate = dft.format(c.time)//开始时间
                    end_date.text = endDate
                    start_date.text = startDate
                    tvDataTime00.setTextColor(Color.parseColor("#FF242424"))
                    tvDataTime01.setTextColor(Color.parseColor("#FF242424"))
                    tvDataTime02.setTextColor(Color.parseColor("#F0472E"))
                    tvDataTime03.setTextColor(Color.parseColor("#FF242424"))
                    tvDataTime04.setTextColor(Color.parseColor("#FF242424"))
                    mPresenter?.findShopDataTotal(
                        "$startDate $startTime", "$endDate $endTime", cashierId
                    )
                }
                tvDataTime03 -> {
                    endDate = dft.format(c.time)
                    // Thirty days including today: if endDate is day 30, subtracting 29 gives
                    // startDate day 1.
                    c.add(Calendar.DATE, -29)
                    startDate = dft.format(c.time)
                    end_date.text = endDate
                    start_date.text = startDate
                    tvDataTime00.setTextColor(Color.parseColor("#FF242424"))
                    tvDataTime01.setTextColor(Color.parseColor("#FF242424"))
                    tvDataTime02.setTextColor(Color.parseColor("#FF242424"))
                    tvDataTime03.setTextColor(Color.parseColor("#F0472E"))
                    tvDataTime04.setTextColor(Color.parseColor("#FF242424"))
                    mPresenter?.findShopDataTotal(
                        "$startDate $startTime", "$endDate $endTime", cashierId
                    )
                }
                tvDataTime04 -> {
                    tvDataTime00.setTextColor(Color.parseColor("#FF242424"))
                    tvDataTime01.setTextColor(Color.parseColor("#FF242424"))
                    tvDataTime02.setTextColor(Color.parseColor("#FF242424"))
                    tvDataTime03.setTextColor(Color.parseColor("#FF242424"))
                    tvDataTime04.setTextColor(Color.parseColor("#F0472E"))
                    // Custom range is chosen on the calendar screen, and this activity closes
                    // itself; the range arrives through the "start"/"end" extras read at the top
                    // of the class.
                    toActivity(CalendarActivity::class.java, null)
                    finish()
                }
                ivBack -> {
                    finish()
                }
                tv_data_details -> {
                    // Shows the cached totals and counts from the last successful query, with the
                    // current range as text.
                    LifeDialogViews.newProduceBill(
                        this@CashRecordActivity,
                        totalAmount,
                        cashAmount,
                        dreamAmount,
                        forCashAmt,
                        orderTotal,
                        order4InShop,
                        order4Combo,
                        startDate + " "+startTime,
                        endDate + " " +endTime
                    )
                }
                person_all -> {
                    showPerson()
                }
                start_time -> {
                    ToolUtils.setDateTimePicker(this@CashRecordActivity, false, false, true) { date, _ ->
                        startTime = SimpleDateFormat("HH:mm").format(date)
                        val bundle = Bundle()
                        bundle.putString("startTime", startTime)
                        bundle.putString("endTime", endTime)
                        bundle.putString("cashierPerson", cashierPerson)
                        start_time.text = startTime
                        mPresenter?.findShopDataTotal(
                            "$startDate $startTime", "$endDate $endTime", cashierId.toString()
                        )
                    }.show()
                }
                end_time -> {
                    ToolUtils.setDateTimePicker(
                        this@CashRecordActivity,
                        false,
                        false,
                        true
                    ) { date, _ ->
                        endTime = SimpleDateFormat("HH:mm").format(date)
                        val bundle = Bundle()
                        bundle.putString("startTime", startTime)
                        bundle.putString("endTime", endTime)
                        bundle.putString("cashierPerson", cashierPerson)
                        end_time.text = endTime
                        mPresenter?.findShopDataTotal(
                            "$startDate $startTime",
                            "$endDate $endTime", cashierId
                        )
                    }.show()
                }
                clAmount -> {
                    // The second argument is the "tag" the detail screen receives, telling it
                    // which amount to list; "all" goes with the total.
                    toCashDetailActivity("总金额","all")
                }
                clXianjin -> {
                    toCashDetailActivity("现金","cashRealPay")
                }
                clDuihuan -> {
                    toCashDetailActivity("兑换金","dreamRealPay")
                }
                clDixian -> {
                    toCashDetailActivity("抵现金","forCashRealPay")
                }
            }
        }
        // Registers the one handler for every listed view; the when block above tells them apart
        // by identity.
        setViewClick(onClick, true,
            tvDataTime00, tvDataTime01, tvDataTime02, tvDataTime03, tvDataTime04,
            ivBack!!, tv_data_details, person_all, start_time, end_time,clAmount, clXianjin, clDuihuan,clDixian)
    }
    /**
     * Passes the same range strings the totals query uses, so the detail list matches the summary.
     */
    private fun toCashDetailActivity(title: String,type: String) {
        val bundle = Bundle()
        // Adds cashierId only when a cashier is set; with "全部" chosen it is empty and the key is
        // left out.
        if (cashierPerson.isNotEmpty()) {
            bundle.putInt("cashierId", cashierPerson.toInt())
        }
        bundle.putString("start", "$startDate $startTime")
        bundle.putString("end", "$endDate $endTime")
        bundle.putString("title", title)
        bundle.putString("tag", type)
        toActivity(CashDetailActivity::class.java,bundle)
    }
    //获取收银记录成功
    fun getShopCashSuccess(it: ShopCashBean.DataBean) {
        totalAmount = it.totalAmount!!
        tv_total_money_show.text = totalAmount
        total_settlement_show.text = "+" + it.totalSettlement
        cashAmount = it.cashAmount!!
        tv_cash_show.text = cashAmount
        cash_settlement_show.text = "+" + it.cashSettlment
        dreamAmount = it.dreamAmount!!
        tv_dui_price.text = dreamAmount
        dui_settlement_price.text = "+" + it.dreamSettlement
        forCashAmt = it.forCashAmt!!
        tv_dx_price.text = forCashAmt
        order4Combo = it.order4Combo!!
        group_order_num.text = order4Combo
        order4InShop = it.order4InShop!!
        buy_order_num.text = order4InShop
        orderTotal = it.orderTotal!!
        total_order_num.text = orderTotal
        // Stops the pull-to-refresh indicator after the values are shown; it is only reached after
        // every line above succeeds.
        refreshFinancial.finishRefresh()
    }

    //获得员工列表
    fun getCashierPersonSuccess(it: List<CashierPersonBean.DataBean>) {
        // Puts an "all" entry first with an empty cashierId, so choosing it clears the cashier
        // filter. The list is not cleared first, so every call adds another entry at the front of
        // the new items.
        val dataBean = CashierPersonBean.DataBean()
        dataBean.nikeName = "全部"
        dataBean.cashierId = ""
        listPerson.add(dataBean)
        listPerson.addAll(it)
    }

    //选择收银员
    fun showPerson() {
        // Opens the cashier choice with the current pos. The callback's index selects the entry
        // from listPerson and updates both cashierPerson and cashierId from it.
        LifeDialogViews.bankSelect(
            this@CashRecordActivity,
            pos,
            listPerson
        ) { index ->
            pos = index
            name = listPerson[pos].nikeName
            person_all.text = listPerson[pos].nikeName
            cashierPerson = listPerson[pos].cashierId
            cashierId = listPerson[pos].cashierId
            // Filters by the newly chosen cashier right away; picking "全部" sends an empty id.
            mPresenter?.findShopDataTotal(
                "$startDate $startTime",
                "$endDate $endTime", cashierPerson
            )
        }
    }
}
