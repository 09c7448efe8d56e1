/*
 * Renders withdrawal records into the same item_detail row as ExchangeDetailAdapter: a status
 * label, the submit time, the requested withdrawalAmount and the actualAmount received.
 */
package com.example.lifelibrary.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.FreeBalanceBean
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.tools.showPrice

class FreeBalanceDetailAdapter(
    mContext: Context,
    list: List<FreeBalanceBean.DataBean.Records>
) :
    BaseRecyclerAdapter<FreeBalanceBean.DataBean.Records>(mContext, list, R.layout.item_detail) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: ViewHolder, t: FreeBalanceBean.DataBean.Records, position: Int) {
        holder.itemView.apply {
            // A null status clears the status text.
            t.status?.let {
                findViewById<TextView>(R.id.tvItemStatus).setStatus(it)
            } ?: run { findViewById<TextView>(R.id.tvItemStatus).text = "" }

            // createTime is put after the fixed prefix as it is; a null time would appear as the
            // text null.
            findViewById<TextView>(R.id.tvTradeTime).text="提交时间：${t.createTime}"

            // actualAmount goes to the receive view and withdrawalAmount to the amount view, both
            // formatted by showPrice.
            findViewById<TextView>(R.id.tvReceiveValue).text=showPrice(t.actualAmount)

            findViewById<TextView>(R.id.tvAmountValue).text=showPrice(t.withdrawalAmount)

        }

    }

    /**
     * Maps statuses -1, 0 and 1 to their three labels, all drawn in colour font8; for example,
     * status 1 shows 已打款.
     */
    private fun TextView.setStatus(status:Int){
        when(status){
            -1-> {
                text = "已拒绝"
                setTextColor(ContextCompat.getColor(mContext,R.color.font8))
            }

            0->{
                text="待审核"
                setTextColor(ContextCompat.getColor(mContext,R.color.font8))
            }

            1->{
                text="已打款"
                setTextColor(ContextCompat.getColor(mContext,R.color.font8))
            }
        }
    }
}
