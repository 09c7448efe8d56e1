/*
 * Binds cashier person rows for selection, showing each person's nikeName in tvBank.
 */
package com.example.lifelibrary.adapter

import android.content.Context
import android.widget.TextView
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.CashierPersonBean
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter

class BankSelectAdapter(mContext: Context, list: List<CashierPersonBean.DataBean>) :
    BaseRecyclerAdapter<CashierPersonBean.DataBean>(mContext, list, R.layout.item_bank_select) {
    /**
     * Public field that starts at -1. The convert below neither reads nor writes it.
     */
    var pos=-1
    override fun convert(holder: ViewHolder, t: CashierPersonBean.DataBean, position: Int) {
        holder.itemView.run {
            // Sets only the name text. This binding attaches no click listener and no selected
            // state.
            findViewById<TextView>(R.id.tvBank)?.text=t.nikeName
        }
    }
}
