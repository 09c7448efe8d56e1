/*
 * Shows one withdrawal record passed as a Serializable "detail_data" extra, filling a fixed set of
 * labelled rows. Rows that do not apply are hidden: row 3 unless the status is 1, row 4 unless
 * there is a bank name, and row 6 always. The header combines the bank name with a card-number
 * suffix. The numeric status is turned into text by the private Int.getStatus extension.
 */
package com.example.lifelibrary.ui

import android.text.TextUtils
import android.view.View

import com.example.lifelibrary.R
import com.example.lifelibrary.bean.WithdrawalLogBean
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.tools.showPrice
import kotlinx.android.synthetic.main.activity_income_detail_page.*

class DrawItemDetailActivity :
    BaseActivity<DrawItemDetailActivity, BasePresenter<DrawItemDetailActivity>>() {
    // Cast lazily on first access in initView; the extra must hold this Records type.
    private val detailData: WithdrawalLogBean.DataBean.Records by lazy {
        intent.getSerializableExtra("detail_data") as WithdrawalLogBean.DataBean.Records
    }

    override fun getLayout(): Int {
        return R.layout.activity_income_detail_page
    }

    override fun initPresenter(): BasePresenter<DrawItemDetailActivity>? {
        return BasePresenter()
    }

    override fun initView() {
        super.initView()
        getheadLayout().setTitle("详情")
        // For a card number containing the checked text, the whole value is shown in full-width
        // brackets; if it is longer than 4 characters, only the last four are shown, so
        // "6222001234" becomes "1234"; otherwise the whole value is shown; if empty, there is no
        // suffix.
        val payTypeStr =
            if (!TextUtils.isEmpty(detailData.backCardNo))
                if (detailData.backCardNo!!.contains("银联")) "（${detailData.backCardNo}" +
                        "）"
                else if (detailData.backCardNo!!.length > 4) "（${detailData.backCardNo!!.substring(
                    detailData.backCardNo!!.length - 4
                )}" +
                        "）"
                else "（${detailData.backCardNo}" +
                        "）" else ""
        val payTitle =
            if (TextUtils.isEmpty(detailData.backName)) "余额提现" else "余额提现-${detailData.backName}"
        tvPayType.text = payTitle + payTypeStr
        // The withdrawn amount is prefixed with a minus sign because it is money leaving the
        // balance.
        tvReceiveValue.text = "-${detailData.withdrawalAmount.showPrice()}"
        // A null status leaves the text null, because the safe call skips getStatus.
        tvDetailStatus.text = detailData.status?.getStatus()

        tvDetailTitle1.text = "到账金额："
        tvDetailValue1.text = "¥ ${detailData.actualAmount.showPrice()}"

        tvDetailTitle2.text = "申请时间："
        tvDetailValue2.text = detailData.createTime

        // The arrival time row is only meaningful once the status is 1, so every other status
        // hides it.
        when (detailData.status) {
            1 -> {
                rlItem3.visibility = View.VISIBLE
                tvDetailTitle3.text = "到账时间："
                tvDetailValue3.text = detailData.auditTime
            }
            else -> {
                rlItem3.visibility = View.GONE
            }
        }
        if (!TextUtils.isEmpty(detailData.backName)){
            rlItem4.visibility=View.VISIBLE
            tvDetailTitle4.text = "提现银行："
            tvDetailValue4.text = detailData.backName
        }else{
            rlItem4.visibility = View.GONE
        }
        tvDetailTitle5.text = "账单编号："
        tvDetailValue5.text = detailData.orderNo
        rlItem6.visibility=View.GONE
        show()
    }

    // Maps -1, 0 and 1 to their status labels; any other value yields an empty string.
    private fun Int.getStatus(): String {
        return when (this) {
            -1 -> "已拒绝"
            0 -> "待审核"
            1 -> "已打款"
            else -> ""
        }
    }
}
