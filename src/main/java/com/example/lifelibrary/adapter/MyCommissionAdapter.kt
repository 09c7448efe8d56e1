/*
 * Lists award detail records in item_prize_detail rows, showing the order number, updateTime as
 * the tip line and a plus-prefixed amount. The type given at construction picks which brokerage
 * field is shown. The record's own type sets the goods label, tag text, tag background and tag
 * color.
 */
package com.example.lifelibrary.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.MyAwardDetailBean
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter

class MyCommissionAdapter(
    mContext: Context,
    list: MutableList<MyAwardDetailBean.DataBean.Records>,
    type: Int
) : BaseRecyclerAdapter<MyAwardDetailBean.DataBean.Records>(mContext, list, R.layout.item_prize_detail) {

    private val mType = type

    override fun convert(holder: ViewHolder, t: MyAwardDetailBean.DataBean.Records, position: Int) {
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.tvOrderNo).text = "订单号：${t.orderNo}"
        itemView.findViewById<TextView>(R.id.tvTip).text = t.updateTime
        // Adapter type 1 shows the exchange field and 2 the cash field. Any other value, 0
        // included, falls back to the money field.
        itemView.findViewById<TextView>(R.id.tvRebateValue).text = when (mType) {
            1 -> {
                "+"+t.exchangeCommissionBrokerage
            }
            2 -> {
                "+"+t.cashCommissionBrokerage
            }
            else -> {
                "+"+t.moneyCommissionBrokerage
            }
        }

        // Only record types 1 and 2 are handled. Other values leave the label and tag views
        // unchanged.
        when(t.type){
            1 -> {
                itemView.findViewById<TextView>(R.id.tvGoodsName).text = "到店买单"
                itemView.findViewById<TextView>(R.id.tvTag).setBackgroundResource(R.drawable.tag_shop_prize)
                itemView.findViewById<TextView>(R.id.tvTag).text = "跨店买单奖励"
                itemView.findViewById<TextView>(R.id.tvTag).setTextColor(ContextCompat.getColor(mContext,R.color.font21))
            }
            2 ->{
                itemView.findViewById<TextView>(R.id.tvGoodsName).text = "购买团单"
                itemView.findViewById<TextView>(R.id.tvTag).setBackgroundResource(R.drawable.tag_first_prize)
                itemView.findViewById<TextView>(R.id.tvTag).text = "跨店推广奖励"
                itemView.findViewById<TextView>(R.id.tvTag).setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary))
            }
        }

        // Visibility is set both ways on every bind, so a recycled row never keeps the previous
        // record's state. The view shows only for status 1.
        itemView.findViewById<TextView>(R.id.tvToGive).visibility = if (t.status == 1) View.VISIBLE else View.GONE
    }

}
