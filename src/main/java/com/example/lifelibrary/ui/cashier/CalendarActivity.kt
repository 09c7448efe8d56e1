/*
 * Lets the user pick a start date, or a start and end date, from a CalendarList and passes them
 * on. Without the fromFinancial extra it opens CashRecordActivity with the dates in a bundle. With
 * it, the dates go back to the caller as the activity result. The selection callback writes start
 * and end into locals that the confirm listener captures, so the last selection made before
 * confirming is the one sent.
 */
package com.example.lifelibrary.ui.cashier

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.widget.Button
import com.example.lifelibrary.R
import com.example.lifelibrary.ui.CashRecordActivity
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.permission.PermissionActivity
import com.jallerex.yunlibrary.tools.ToastUtil

class CalendarActivity : BaseActivity<CalendarActivity, BasePresenter<CalendarActivity>>() {
    /**
     * Read lazily from the starting intent on first use. It defaults to false, which makes both
     * buttons take the open-CashRecordActivity path.
     */
    private val fromFinancial by lazy { intent.getBooleanExtra("fromFinancial", false) }
    override fun getLayout(): Int = R.layout.activity_calendar

    override fun initPresenter(): BasePresenter<CalendarActivity> {
        return BasePresenter()
    }
    override fun initView() {
        super.initView()
        show()
        getheadLayout().setTitle("日期选择")
        var start: String? = null
        var end: String? = null
        findViewById<CalendarList>(R.id.calendarList).apply {
            // Each callback overwrites both captured values. The confirm handler treats end as
            // possibly null.
            setOnDateSelected{s,e->
                start = s
                end = e
            }
        }

        findViewById<Button>(R.id.btn_sure).apply {
            setOnClickListener{
                // Confirmation is blocked only when both values are null or empty, so a start
                // without an end passes.
                if(start.isNullOrEmpty() && end.isNullOrEmpty()){
                    ToastUtil.showToast("请先选择日期")
                    return@setOnClickListener
                }
                Log.e("开始时间", start.toString())
                Log.e("结束时间", end.toString())
                val bundle = Bundle()
                bundle.putString("start",start.toString())

                // With no end the range collapses to one day: start=X gives start=X and end=X.
                if(end == null){
                    bundle.putString("end", start.toString())
                }else{
                    bundle.putString("end", end.toString())

                }

            // In the fromFinancial case the dates are added to the original intent and returned
            // with RESULT_OK. Otherwise the cast to PermissionActivity supplies toActivity.
            if(!fromFinancial) (this@CalendarActivity as PermissionActivity).toActivity(CashRecordActivity::class.java, bundle)
                else setResult(Activity.RESULT_OK, intent.putExtras(bundle))
                finish()
            }

        }
        findViewById<Button>(R.id.btn_cancel).apply {
            setOnClickListener {
                // In the fromFinancial case cancel sets no result, so the caller sees
                // RESULT_CANCELED. Otherwise it opens CashRecordActivity with no dates.
                if(!fromFinancial)(this@CalendarActivity as PermissionActivity).toActivity(CashRecordActivity::class.java, null)
                finish()
            }
        }

    }
}
