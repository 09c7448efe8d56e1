/*
 * Renders exchange records into the shared item_detail row: a status label, the trade time, the
 * record's value, its settlement price, and its note as the type line.
 */
package com.example.lifelibrary.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.ExchangeListBean
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.tools.showPrice

class ExchangeDetailAdapter(
    mContext: Context,
    list: List<ExchangeListBean.DataBean.Records>
) :
    BaseRecyclerAdapter<ExchangeListBean.DataBean.Records>(mContext, list, R.layout.item_detail) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: ViewHolder, t: ExchangeListBean.DataBean.Records, position: Int) {
        holder.itemView.apply {
            // A null status clears the status text.
            t.status?.let {
                findViewById<TextView>(R.id.tvItemStatus).setStatus(it)
            } ?: run { findViewById<TextView>(R.id.tvItemStatus).text = "" }

            // createTime is put after the fixed prefix as it is; a null time would appear as the
            // text null.
            findViewById<TextView>(R.id.tvTradeTime).text="交易时间：${t.createTime}"

            // tvAmountValue gets value and tvReceiveValue gets settlementPrice, both through
            // showPrice; FreeBalanceDetailAdapter fills these same two views from other fields.
            findViewById<TextView>(R.id.tvAmountValue).text=showPrice(t.value)

            findViewById<TextView>(R.id.tvReceiveValue).text=showPrice(t.settlementPrice)

            findViewById<TextView>(R.id.tvItemType).text=t.note
        }

    }

    /**
     * Only status 0 has a label and colour; any other value clears the label.
     */
    private fun TextView.setStatus(status:Int){
        when(status){

            0->{
                text="兑换完成"
                setTextColor(ContextCompat.getColor(mContext,R.color.font8))
            }
            else->{
                text=""
            }
        }

    }
}
