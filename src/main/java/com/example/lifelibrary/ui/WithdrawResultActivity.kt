/*
 * Shows the details of one withdrawal, identified by the `withdrawNo` intent extra. `initData` and
 * pull-to-refresh both call `requestData`, which builds a fixed query map and hands it to the
 * presenter. A successful reply goes to `shopMyAwardWithdrawalSuccess`, which fills the views from
 * the first record and ends the refresh as successful. A failure goes to `onError`, which ends the
 * refresh as failed.
 */
package com.example.lifelibrary.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.AwardWithdrawalBean
import com.example.lifelibrary.presenter.WithdrawResultPresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.showPrice
import com.jallerex.yunlibrary.utils.Constants

/**
 * 结果页面
 **/
class WithdrawResultActivity :
    BaseActivity<WithdrawResultActivity, WithdrawResultPresenter>() {

    /**
     * Falls back to an empty string when the extra is absent, so a request is still sent, with an
     * empty `withdrawalNo`.
     */
    private val withdrawNo by lazy { intent.getStringExtra("withdrawNo") ?: "" }

    override fun getLayout(): Int {
        return R.layout.activity_withdraw_result
    }

    override fun initPresenter(): WithdrawResultPresenter {
        isDefault = false
        return WithdrawResultPresenter()
    }

    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener {
                requestData()
            }
    }

    private fun requestData() {
        val map = HashMap<String, Any>()
        // The shop id comes from `SpUtils` with `""` as its default, and `toString` turns the
        // result into a `String` for the map.
        map["shopId"] = SpUtils.getInstance().getString(Constants.SHOPID, "").toString()
        map["identityType"] = 1
        map["type"] = 1
        map["withdrawalNo"] = withdrawNo
        // This relies on `mPresenter` being set by the time `requestData` runs, because `!!`
        // throws if it is null.
        mPresenter!!.shopMyAwardWithdrawal(map)
    }

    override fun initData() {
        super.initData()
        requestData()
    }

    override fun onError() {
        super.onError()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(false)
    }

    fun shopMyAwardWithdrawalSuccess(data: AwardWithdrawalBean.DataBean?) {
        // Only the first record is shown. Null data, null records or an empty list leave the views
        // untouched, but the refresh is still finished below.
        data?.records?.takeIf { it.isNotEmpty() }?.get(0)?.let { record ->
            findViewById<TextView>(R.id.tvCashAccount).text = record.nickname
            findViewById<TextView>(R.id.tvCashType).text = "微信提现"
            // Only the withdrawal amount goes through `showPrice`. The fee, tax and received
            // amount are shown as they arrive, with a leading minus on the two deductions.
            findViewById<TextView>(R.id.tvWithdrawPrice).text = "${showPrice(record.withdrawalAmount)}元"
            findViewById<TextView>(R.id.tvServiceAmount).text = "-${record.serviceCharge}元"
            findViewById<TextView>(R.id.tvTaxesDues).text = "-${record.taxesDues}元"
            findViewById<TextView>(R.id.tvReceivePrice).text = "${record.practicalMoneyAmount}元"
            findViewById<TextView>(R.id.tvApplyTime).text = record.createTime
            // Each of status 1, 2 and 3 sets its own icon, text, colour and tip visibility. Any
            // other value leaves these status views as they were.
            when (record.status) {
                1 -> {
                    findViewById<ImageView>(R.id.ivWithdrawStatus)
                        .setImageResource(R.drawable.cashout_apply)
                    findViewById<TextView>(R.id.tvWithdrawStatus).text = "打款申请中"
                    findViewById<TextView>(R.id.tvWithdrawStatus).setTextColor(
                        ContextCompat.getColor(this, R.color.font23)
                    )
                    // The apply tip is visible only in status 1 and is hidden in statuses 2 and 3.
                    findViewById<TextView>(R.id.tvApplyTip).visibility = View.VISIBLE
                }
                2 -> {
                    findViewById<ImageView>(R.id.ivWithdrawStatus)
                        .setImageResource(R.drawable.cashout_success)
                    findViewById<TextView>(R.id.tvWithdrawStatus).text = "打款成功"
                    findViewById<TextView>(R.id.tvWithdrawStatus).setTextColor(
                        ContextCompat.getColor(this, R.color.font24)
                    )
                    findViewById<TextView>(R.id.tvApplyTip).visibility = View.GONE
                }
                3 -> {
                    findViewById<ImageView>(R.id.ivWithdrawStatus)
                        .setImageResource(R.drawable.cashout_fail)
                    findViewById<TextView>(R.id.tvWithdrawStatus).text = "打款失败"
                    findViewById<TextView>(R.id.tvWithdrawStatus).setTextColor(
                        ContextCompat.getColor(this, R.color.font25)
                    )
                    findViewById<TextView>(R.id.tvApplyTip).visibility = View.GONE
                }
            }
        }
        // This runs whether or not a record was found, so the refresh indicator always stops after
        // a reply.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(true)
    }
}
