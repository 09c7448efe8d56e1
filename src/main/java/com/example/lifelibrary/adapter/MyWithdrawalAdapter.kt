/*
 * Binds each withdrawal record to a row of item_my_withdrawal. The record's type decides the
 * title, whether the amount gets a suffix, the icon and the status text. The amount icon's
 * visibility and the status text are changed only by some branches, so both are reset at the start
 * of each bind. This keeps a reused row from carrying the previous record's state.
 */
package com.example.lifelibrary.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.example.lifelibrary.R
import com.example.lifelibrary.bean.AwardWithdrawalBean
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.tools.showPrice

class MyWithdrawalAdapter(mContext: Context, list: MutableList<AwardWithdrawalBean.DataBean.Records>) :
    BaseRecyclerAdapter<AwardWithdrawalBean.DataBean.Records>(mContext, list, R.layout.item_my_withdrawal) {

    override fun convert(holder: ViewHolder, t: AwardWithdrawalBean.DataBean.Records, position: Int) {
        // Formatted once at the start. Only type 1 appends a suffix; every other type shows the
        // bare formatted value.
        var price = t.withdrawalAmount.showPrice()
        holder.itemView.findViewById<ImageView>(R.id.ivWithdrawalPrice).visibility = View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tvWithdrawalStatus).text = ""
        // Each branch sets its icon or status as a side effect and yields the row title as its
        // value.
        val typeStr = when (t.type) {
            1 ->{
                price = "${price}元"
                holder.itemView.findViewById<ImageView>(R.id.ivWithdrawalPrice).visibility = View.GONE
                // Status 1 and 2 get their own text and color. Every other status code, including
                // unknown ones, falls to the failure text and color.
                holder.itemView.findViewById<TextView>(R.id.tvWithdrawalStatus).text = when (t.status) {
                    1 -> {
                        holder.itemView.findViewById<TextView>(R.id.tvWithdrawalStatus).setTextColor(ContextCompat.getColor(mContext, R.color.font23))
                        "打款申请中"
                    }

                    2 -> {
                        holder.itemView.findViewById<TextView>(R.id.tvWithdrawalStatus).setTextColor(ContextCompat.getColor(mContext, R.color.font24))
                        "打款成功"
                    }

                    else -> {
                        holder.itemView.findViewById<TextView>(R.id.tvWithdrawalStatus).setTextColor(ContextCompat.getColor(mContext, R.color.font25))
                        "打款失败"
                    }
                }
                "提现到微信零钱"
            }

            // Type 2 and all other types build the same title and add the nickname after a dash
            // only when it is non-empty. They differ only in the icon background.
            2 ->{
                holder.itemView.findViewById<ImageView>(R.id.ivWithdrawalPrice).setBackgroundResource(R.drawable.vouch_img)
                if (!t.nickname.isNullOrEmpty()) "提取到响买账户-${t.nickname}" else "提取到响买账户"
            }

            else ->{
                holder.itemView.findViewById<ImageView>(R.id.ivWithdrawalPrice).setBackgroundResource(R.drawable.dream_img)
                if (!t.nickname.isNullOrEmpty()) "提取到响买账户-${t.nickname}" else "提取到响买账户"
            }
        }
        holder.itemView.apply {
            findViewById<TextView>(R.id.tvWithdrawalName).text = typeStr
            findViewById<TextView>(R.id.tvWithdrawalPrice).text = price
            findViewById<TextView>(R.id.tvCreateTime).text = t.createTime
        }
    }
}
