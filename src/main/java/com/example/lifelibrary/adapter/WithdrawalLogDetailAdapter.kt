/*
 * Fills each row of the withdrawal record list from WithdrawalLogBean records. A row shows a type
 * label, a status text and colour, the creation time, and the withdrawn and received amounts.
 * convert binds one record per row and passes a non-null status code to setStatus, which picks the
 * text and colour.
 */
package com.example.lifelibrary.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.WithdrawalLogBean
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.tools.showPrice
import kotlinx.android.synthetic.main.item_detail.view.*

/**
 * 功能：提现详情列表
 */
@SuppressLint("SetTextI18n")
class WithdrawalLogDetailAdapter(mContext: Context, list: MutableList<WithdrawalLogBean.DataBean.Records>) :
    BaseRecyclerAdapter<WithdrawalLogBean.DataBean.Records>(mContext, list, R.layout.item_detail) {

    // The type label is fixed to balance withdrawal. Status styling only runs when status is
    // non-null; a null status clears the status text.
    override fun convert(holder: ViewHolder, t: WithdrawalLogBean.DataBean.Records, position: Int) {
        with(holder.itemView) {
            // 交易类型
            findViewById<TextView>(R.id.tvItemType)?.text = "余额提现"
            // 交易状态
            t.status?.let {
                findViewById<TextView>(R.id.tvItemStatus).let { tv ->
                    setStatus(it, tv)
                }
            } ?: run { findViewById<TextView>(R.id.tvItemStatus).text = "" }
            // 交易时间/提现金额（元）/到账金额（元）
            tvTradeTime.text = "交易时间：${t.createTime}"
            tvAmountTitle.text = "提现金额（元）"
            // Requested amount and amount received, both formatted by showPrice.
            tvAmountValue.text =  t.withdrawalAmount.showPrice()
            tvReceiveValue.text = t.actualAmount.showPrice()
        }
    }

    // -1 shows as refused in font10, while 0 (pending) and 1 (paid) both use font8. Any other code
    // leaves the TextView's text and colour as they were.
    private fun setStatus(status: Int, tv: TextView) {
        when(status) {
            -1 -> {
                tv.text = "已拒绝"
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.font10))
            }
            0 -> {
                tv.text = "待审核"
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.font8))
            }
            1 -> {
                tv.text = "已打款"
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.font8))
            }
        }
    }
}
