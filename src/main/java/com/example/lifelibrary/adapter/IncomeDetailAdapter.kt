/*
 * Binds each balance record to an item_detail row, showing its note, trade time, amount and
 * settled value. setStatus maps the record's numeric status to a colored label.
 */
package com.example.lifelibrary.adapter

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.LifeBalanceBean
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.tools.showPrice
import kotlinx.android.synthetic.main.item_detail.view.*

class IncomeDetailAdapter(mContext: Context, list: MutableList<LifeBalanceBean.DataBean.Records>) :
    BaseRecyclerAdapter<LifeBalanceBean.DataBean.Records>(mContext, list, R.layout.item_detail) {

    override fun convert(holder: ViewHolder, t: LifeBalanceBean.DataBean.Records, position: Int) {
        holder.itemView.run {
            tvItemType?.text = t.note
            // A null status clears tvItemStatus.
            t.status?.let {
                setStatus(it, tvItemStatus)
            } ?: run { tvItemStatus.text = "" }
            tvTradeTime.text = "交易时间：${t.createTime}"
            // Both amounts go through showPrice for formatting, and the title beside the settled
            // value is a fixed string.
            tvAmountValue.text = t.value.showPrice()
            tvReceiveTitle.text = "结算（元）"
            tvReceiveValue.text = t.actualVal.showPrice()
        }
    }

    // Maps 1, 0 and -1 to fixed labels, with -1 getting its own color. Any other value leaves the
    // TextView's text and color untouched.
    private fun setStatus(status:Int,tv: TextView){
        when(status){
            1->{
                tv.text="已完成"
                tv.setTextColor(ContextCompat.getColor(mContext,R.color.font8))
            }
            0->{
                tv.text="已付款"
                tv.setTextColor(ContextCompat.getColor(mContext,R.color.font8))
            }
            -1->{
                tv.text="已退款"
                tv.setTextColor(ContextCompat.getColor(mContext,R.color.font10))
            }
        }
    }

}
