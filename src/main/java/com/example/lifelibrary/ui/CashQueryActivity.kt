/*
 * Shows a takings summary for a chosen time span beside two paged order lists, and keeps all three
 * in step with the filters. initView sets the span to today, fills the pager with the meal and buy
 * fragments and asks the presenter for the cashier list. getCashierSuccess and
 * getCashierPersonSuccess take in the summary and the cashier list. Each change of start time, end
 * time or cashier builds one Bundle of startTime, endTime and cashierPerson, gives it to both
 * fragments, calls their requestData and asks for the summary again with initBench. The refresh
 * button repeats those three requests after a fixed delay.
 */
package com.example.lifelibrary.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.CashierBean
import com.example.lifelibrary.bean.CashierPersonBean
import com.example.lifelibrary.presenter.CashQueryPresenter
import com.example.lifelibrary.tools.LifeDialogViews
import com.jallerex.yunlibrary.adapter.ViewpagerAdapter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.tools.setViewClick
import com.jallerex.yunlibrary.utils.Constants
import com.jallerex.yunlibrary.view.CustomViewpager
import java.text.SimpleDateFormat
import java.time.LocalDateTime

class CashQueryActivity : BaseActivity<CashQueryActivity, CashQueryPresenter>() {

    /**
     * The last summary values from getCashierSuccess, kept so the details dialog can show them.
     * They stay 0 until the first reply arrives.
     */
    var grossReceipts = 0.0
    var cashIncome = 0.0
    var exchangeIncome = 0.0
    var cashAllowanceIncome = 0.0
    var totalOrderNum = 0
    var payOrderNum = 0
    var setOrderNum = 0

    /**
     * Only initData reads this. The other requests pass cashierPerson instead.
     */
    var cashierId = ""
    /**
     * Index of the page on screen. cut compares against it, so it must match the pager's current
     * item.
     */
    var currentIndex = 0
    private val fragments = ArrayList<Fragment>()
    private val meal = LifeCashierMealFragment()
    private val buy = LifeCashierBuyFragment()
    private lateinit var adapter: ViewpagerAdapter
    /**
     * Options for the cashier picker: one prepended entry, then the presenter's list, indexed by
     * pos.
     */
    private val listPerson = ArrayList<CashierPersonBean.DataBean>()

    /**
     * Filters shared by both fragments and initBench, all written in the yyyy-MM-dd HH:mm form.
     */
    var startTime = ""
    var endTime = ""
    var cashierPerson = ""
    /**
     * Chosen index into listPerson. It is -1 until a cashier is picked and is passed to the picker
     * as the current index.
     */
    var pos = -1

    override fun getLayout(): Int = R.layout.activity_query_cash

    override fun initPresenter(): CashQueryPresenter? {
        isDefault = false
        return CashQueryPresenter()
    }

    override fun initData() {
        super.initData()
        // A stored CASHIER value of 1 or more sends the SHOPDMINID number as the cashier filter.
        // Any other value leaves it empty.
        if (SpUtils.getInstance().getInt(Constants.CASHIER, 0) >= 1) {
            cashierId = SpUtils.getInstance().getInt(Constants.SHOPDMINID, 0).toString()
        } else {
            cashierId = ""
        }
        mPresenter?.initBench(startTime, endTime, cashierId)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        // A nonzero CASHIER hides the cashier picker and fixes cashierPerson to SHOPDMINID, so the
        // filter cannot be changed from this screen.
        if (SpUtils.getInstance().getInt(Constants.CASHIER, 0) != 0) {
            findViewById<TextView>(R.id.person_all).visibility = View.GONE
            cashierPerson = SpUtils.getInstance().getInt(Constants.SHOPDMINID, 0).toString()
        }
        val locale = LocalDateTime.now()
        val year = locale.year
        // Month and day are zero-padded, e.g. month 3 becomes "03", so the text has the same form
        // the date pickers write later.
        val month = locale.month.value.toString().padStart(2, '0')
        val day = locale.dayOfMonth.toString().padStart(2, '0')

        startTime = "$year-$month-$day 00:00"
        findViewById<TextView>(R.id.start_time).text = startTime

        endTime = "$year-$month-$day 23:59"
        findViewById<TextView>(R.id.end_time).text = endTime

        val bundle = Bundle()
        bundle.putString("startTime", startTime)
        bundle.putString("endTime", endTime)
        bundle.putString("cashierPerson", cashierPerson)

        // Only buy gets the first filters here. meal gets its arguments once a filter is changed.
        buy.arguments = bundle

        fragments.add(meal)
        fragments.add(buy)
        mPresenter?.getCashier(SpUtils.getInstance().getString(Constants.SHOPID, "")+"", "")
        adapter = ViewpagerAdapter(supportFragmentManager, fragments)
        findViewById<CustomViewpager>(R.id.mViewPager).setNoScroll(true)
        findViewById<CustomViewpager>(R.id.mViewPager).setOffscreenPageLimit(3)
        findViewById<CustomViewpager>(R.id.mViewPager).adapter = adapter

        findViewById<Button>(R.id.refreshButton).setOnClickListener {
            // isRefreshing stops a second refresh while the delay is still pending, on top of the
            // disabled button.
            if (!isRefreshing) {
                refreshData()
            }
        }
    }

    private var isRefreshing = false

    /**
     * The button is disabled and the spin starts at once. The summary and list requests only run
     * when the 3000 ms delay ends, right after the button is enabled again.
     */
    private fun refreshData() {
        isRefreshing = true
        // 禁用按钮
        findViewById<Button>(R.id.refreshButton).setEnabled(false)

        // 延迟3秒后重新启用按钮
        findViewById<Button>(R.id.refreshButton).postDelayed({
            // 重新启用按钮
            findViewById<Button>(R.id.refreshButton).setEnabled(true)
            // 完成刷新后重置标识
            isRefreshing = false

            // Uses cashierPerson, not cashierId, so a refresh follows the picker's current choice.
            mPresenter?.initBench(startTime, endTime, cashierPerson)
            meal.requestData()
            buy.requestData()

        }, 3000)

        // 播放刷新动画
        playRefreshAnimation()
    }

    /**
     * The rotation is cleared from the button when it ends, so the next refresh starts it from a
     * clean state.
     */
    private fun playRefreshAnimation() {
        val rotateAnimation = AnimationUtils.loadAnimation(
            this,
            R.drawable.rotate_animation
        )
        rotateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                // 动画结束后的操作
                findViewById<Button>(R.id.refreshButton).clearAnimation()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        findViewById<Button>(R.id.refreshButton).startAnimation(rotateAnimation)
    }

    /**
     * One handler is registered for seven views. It finds the clicked view by comparing it with
     * each findViewById result.
     */
    override fun onClick() {
        super.onClick()
        // The meal tab starts selected to match currentIndex 0.
        findViewById<TextView>(R.id.tvMeal).isSelected = true
        val clickViews: (View) -> Unit = { v: View ->
            when (v) {
                findViewById<TextView>(R.id.tvMeal) -> {
                    // requestData runs even when the tab is already shown, so tapping the current
                    // tab reloads it.
                    cut(0)
                    meal.requestData()
                }
                findViewById<TextView>(R.id.tvBuy) -> {
                    cut(1)
                    buy.requestData()
                }
                findViewById<ImageView>(R.id.ivBack) -> {
                    finish()
                }
                findViewById<TextView>(R.id.tv_data_details) -> {
                   LifeDialogViews.produceBill(this,grossReceipts,cashIncome,exchangeIncome,cashAllowanceIncome,totalOrderNum,payOrderNum,setOrderNum,startTime,endTime,cashierPerson)
                }
                findViewById<TextView>(R.id.person_all) -> {
                    showPerson()
                }
                findViewById<TextView>(R.id.start_time) -> {
                    // The picked time replaces startTime. A new Bundle holding all three filters
                    // then goes to both fragments, and both lists and the summary are requested
                    // again.
                    ToolUtils.setDateTimePicker(this, true, true, true,
                        { date, v ->
                            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
                            // Uses the same pattern as initView, so times typed by the picker and
                            // the defaults have one format.
                            startTime = sdf.format(date)

                            val bundle = Bundle()
                            bundle.putString("startTime", startTime)
                            bundle.putString("endTime", endTime)
                            bundle.putString("cashierPerson", cashierPerson)

                            meal.arguments = bundle
                            buy.arguments = bundle
                            findViewById<TextView>(R.id.start_time).text = startTime

                            meal.requestData()
                            buy.requestData()
                            mPresenter?.initBench(startTime, endTime, cashierPerson)
                        }).show()
                }
                findViewById<TextView>(R.id.end_time) -> {
                    ToolUtils.setDateTimePicker(this, true, true, true,
                        { date, v ->
                            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
                            // Same steps as the start picker, with the picked value stored as
                            // endTime.
                            endTime = sdf.format(date)

                            val bundle = Bundle()
                            bundle.putString("startTime", startTime)
                            bundle.putString("endTime", endTime)
                            bundle.putString("cashierPerson", cashierPerson)

                            buy.arguments = bundle
                            meal.arguments = bundle
                            findViewById<TextView>(R.id.end_time).text = "$endTime"

                            meal.requestData()
                            buy.requestData()
                            mPresenter?.initBench(startTime, endTime, cashierPerson)
                        }).show()

                }
            }
        }
        val clickViewsList =
            arrayOf<View>(
                findViewById<ImageView>(R.id.ivBack),
                findViewById<TextView>(R.id.tv_data_details),
                findViewById<TextView>(R.id.person_all),
                findViewById<TextView>(R.id.start_time),
                findViewById<TextView>(R.id.end_time),
                findViewById<TextView>(R.id.tvMeal),
                findViewById<TextView>(R.id.tvBuy)
            )
        setViewClick(clickViews, true, *clickViewsList)
    }

    //实现页卡切换
    fun cut(index: Int) {
        // Updates both tab states and jumps without animation. Calling it with the current index
        // does nothing, e.g. cut(0) right after start leaves the screen as it is.
        if (currentIndex != index) {
            findViewById<TextView>(R.id.tvMeal).isSelected=index == 0
            findViewById<TextView>(R.id.tvBuy).isSelected=index == 1
            findViewById<CustomViewpager>(R.id.mViewPager).setCurrentItem(index, false)
            currentIndex = index
        }
    }

    @SuppressLint("SetTextI18n")
    fun getCashierSuccess(dataBean: CashierBean.DataBean) {
        // Each value is shown as text and stored for the details dialog. `!!` throws if the reply
        // leaves that field null.
        findViewById<TextView>(R.id.tv_total_income).text=""+dataBean.grossReceipts
        grossReceipts=dataBean.grossReceipts!!
        findViewById<TextView>(R.id.tv_cash).text=""+dataBean.cashIncome
        cashIncome=dataBean.cashIncome!!
        findViewById<TextView>(R.id.tv_dui_price).text=""+dataBean.exchangeIncome
        exchangeIncome=dataBean.exchangeIncome!!
        findViewById<TextView>(R.id.tv_di_price).text=""+dataBean.cashAllowanceIncome
        cashAllowanceIncome=dataBean.cashAllowanceIncome!!
        findViewById<TextView>(R.id.total_bills).text=""+dataBean.totalOrderNum
        totalOrderNum=dataBean.totalOrderNum!!
        findViewById<TextView>(R.id.buyOrderNum02).text=""+dataBean.payOrderNum
        payOrderNum=dataBean.payOrderNum!!
        findViewById<TextView>(R.id.combOrderNum03).text=""+dataBean.setOrderNum
        setOrderNum=dataBean.setOrderNum!!
    }

    /**
     * Prepends an entry labelled 全部 with cashierId set to "". Index 0 of listPerson is that entry,
     * and the presenter's cashiers follow from index 1.
     */
    fun getCashierPersonSuccess(it:List<CashierPersonBean.DataBean>) {
        val bean=CashierPersonBean.DataBean()
        bean.nikeName="全部"
        bean.cashierId=""
        listPerson.add(bean)
        listPerson.addAll(it)
    }

    @SuppressLint("SetTextI18n")
    fun showPerson() {
        // The picker returns the chosen index. The handler updates the label and cashierPerson,
        // gives the new filters to both fragments, then asks for the summary and both lists again.
        LifeDialogViews.bankSelect(this, pos, listPerson)
          { it ->
                pos = it
                findViewById<TextView>(R.id.person_all).text = listPerson.get(pos).nikeName
                cashierPerson=listPerson.get(pos).cashierId
              val bundle = Bundle()
              bundle.putString("startTime", startTime)
              bundle.putString("endTime", endTime)
              bundle.putString("cashierPerson", cashierPerson)

              meal.arguments = bundle
              buy.arguments = bundle
              mPresenter?.initBench(startTime, endTime, cashierPerson)
              meal.requestData()
              buy.requestData()
            }
    }
}
