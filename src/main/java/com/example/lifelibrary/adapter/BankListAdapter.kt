/*
 * Binds each BankListBean to a row that shows only its text field in tvBankName.
 */
package com.example.lifelibrary.adapter

import android.content.Context
import android.widget.TextView
import com.example.lifelibrary.R
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.bean.BankListBean

class BankListAdapter(mContext: Context, list: List<BankListBean>) :
    BaseRecyclerAdapter<BankListBean>(mContext, list, R.layout.item_banklist) {
    override fun convert(holder: ViewHolder, t: BankListBean, position: Int) {
        holder.itemView.run {
          // Sets only this text. No click listener is attached in this binding.
          findViewById<TextView?>(R.id.tvBankName)?.text=t.text
        }
    }
}
