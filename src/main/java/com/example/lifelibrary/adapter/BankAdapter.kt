/*
 * Binds bank card rows by showing the bank name and a masked card number, and reports taps on the
 * unbind button through the shared item callback with the tag "relieve".
 */
package com.example.lifelibrary.adapter

import android.content.Context
import android.widget.TextView
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.BankBean
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter

class BankAdapter(mContext: Context, list: List<BankBean.DataBean>) :
    BaseRecyclerAdapter<BankBean.DataBean>(mContext, list, R.layout.item_bank) {
    override fun convert(holder: ViewHolder, t: BankBean.DataBean, position: Int) {
        holder.itemView.run {
            findViewById<TextView?>(R.id.tvBank)?.text=t.bankName
            t.bankCardNumber?.let {
                // Keeps the first and last four characters, so "6222021234567890" shows as "6222
                // **** **** 7890". A null number leaves tvNum unchanged. A number shorter than
                // four characters makes substring throw.
                findViewById<TextView?>(R.id.tvNum)?.text="${it.substring(0,4)} **** **** ${it.substring(it.length-4)}"
            }
            findViewById<TextView?>(R.id.tvRelieve)?.setOnClickListener {
                mOnItemClickListener.invoke("relieve", holder.bindingAdapterPosition)
            }
        }
    }
}
