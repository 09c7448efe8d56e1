/*
 * Lists cashiers, showing each one's nickname and the username passed through
 * StringUtils.showPhone. Three icons each send a distinct action key ("edit", "del" or "qrcode")
 * with the row position to mOnItemClickListener, so a single callback handles all row actions by
 * switching on the key.
 */
package com.example.lifelibrary.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.CashierPageBean.DataBean.Records
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.tools.StringUtils

class CashierManageAdapter(mContext: Context, list: MutableList<Records>) :
    BaseRecyclerAdapter<Records>(mContext, list, R.layout.item_cashier) {
    override fun convert(holder: ViewHolder, t: Records, position: Int) {
        holder.itemView.apply {
            findViewById<TextView>(R.id.tv_cash_name).text = t.nickname
            findViewById<TextView>(R.id.tv_cash_phone).text = StringUtils.showPhone(t.username)
            // Listeners are reassigned on every bind, so a recycled view always reports its
            // current position, not an earlier one.
            findViewById<ImageView>(R.id.iv_cashier_edit).setOnClickListener {
                mOnItemClickListener.invoke("edit", position)
            }
            findViewById<ImageView>(R.id.iv_cashier_del).setOnClickListener {
                mOnItemClickListener.invoke("del", position)
            }
            findViewById<ImageView>(R.id.iv_cashier_qrcode).setOnClickListener {
                mOnItemClickListener.invoke("qrcode", position)
            }
        }
    }
}
