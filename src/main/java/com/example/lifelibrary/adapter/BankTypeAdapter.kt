/*
 * Binds a plain list of strings, one per row, into tvBankType.
 */
package com.example.lifelibrary.adapter

import android.content.Context
import android.widget.TextView
import com.example.lifelibrary.R
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter

/**
 * Declaring list as val keeps the same list passed to the base adapter readable from outside.
 */
class BankTypeAdapter(mContext: Context, val list: List<String>) :
    BaseRecyclerAdapter<String>(mContext, list, R.layout.item_type_bank) {
    override fun convert(holder: ViewHolder, t: String, position: Int) {
        holder.itemView.run {
            findViewById<TextView>(R.id.tvBankType)?.text = t

        }
    }
}
