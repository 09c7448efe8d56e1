/*
 * Shows one balance withdrawal record using string extras from the launching intent, filling each
 * label in initView. The audit-time and second-number rows are hidden when their extra is missing
 * or empty, and the header combines bank name, card tail and amount.
 */
package com.example.lifelibrary.ui

import android.view.View

import com.example.lifelibrary.R
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.BasePresenter
import kotlinx.android.synthetic.main.activity_balance_details.*

class BalanceDetailsActivity : BaseActivity<BalanceDetailsActivity, BasePresenter<BalanceDetailsActivity>>() {

    override fun getLayout(): Int {
        return R.layout.activity_balance_details
    }

    override fun initPresenter(): BasePresenter<BalanceDetailsActivity> {
        return BasePresenter()
    }

    override fun initView() {
        super.initView()
        show()
        getheadLayout().setTitle("详情")
        tv_money.text = intent.getStringExtra("settlementPrice") ?: ""
        fw_money.text = intent.getStringExtra("settlementPrice") ?: ""
        creat_time.text = intent.getStringExtra("createTime") ?: ""
        // Elvis binds tighter than ==, so this reads (length ?: 0) == 0. A missing or empty audit
        // time hides the whole row instead of showing a blank.
        if (intent.getStringExtra("auditTime")?.length ?: 0 == 0) {
            container_arrive_time.visibility = View.GONE
        } else {
            arrive_time.text = intent.getStringExtra("auditTime") ?: ""
        }
        tv_bank.text = intent.getStringExtra("backName") ?: ""
        tv_ls_num.text = intent.getStringExtra("orderNo") ?: ""
        if (intent.getStringExtra("playingNo")?.length ?: 0 == 0) {
            container_zd_num.visibility = View.GONE
        } else {
            tv_zd_num.text = intent.getStringExtra("playingNo") ?: ""
        }
        // 提现状态  0-待审核  -1 已拒绝  1已打款
        when ((intent.getStringExtra("status") ?: "").toInt()) {
            // The status extra goes through toInt, so a missing or non-numeric value throws. Any
            // number other than 0, 1 or -1 leaves top_status unchanged.
            0 -> {//待审核
                top_status.text = "待审核"
            }
            1 -> {//已打款
                top_status.text = "已打款"
            }
            -1 -> {//已拒绝
                top_status.text = "已拒绝"
            }
        }
        // takeLast keeps the last four characters, e.g. "6222001234" gives "1234"; shorter card
        // numbers are kept whole.
        var endNume = (intent.getStringExtra("backCardNo") ?: "").takeLast(4)
        // With no card number, the parentheses and tail are left out entirely.
        if ((intent.getStringExtra("backCardNo") ?: "").isEmpty()) {
            top_name.text = "余额提现- " + (intent.getStringExtra("backName") ?: "")
        } else {
            top_name.text = "余额提现- " + (intent.getStringExtra("backName") ?: "") + "（" + endNume + "）"
        }
        top_money.text = "-" + (intent.getStringExtra("withdrawalAmount")?: "")
    }
}
