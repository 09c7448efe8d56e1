/*
 * Lists cashier desks for management: each row shows the desk name and its SN. Three icons forward
 * edit, delete and QR-code taps to the base adapter's mOnItemClickListener, with an action key and
 * the row position.
 */
package com.example.lifelibrary.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.CashierDeskBean
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter

class DeskManageAdapter(
    mContext: Context,
    list: List<CashierDeskBean.DataBean.Records>
) :
    BaseRecyclerAdapter<CashierDeskBean.DataBean.Records>(mContext, list, R.layout.item_manager_desk) {

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: ViewHolder,
        t: CashierDeskBean.DataBean.Records,
        position: Int
    ) {
        holder.itemView.apply {
            findViewById<TextView>(R.id.tv_cash_name).text = t.casherName
            // A null mottSn shows the not-configured label instead of the text "null".
            if (null != t.mottSn) {
                findViewById<TextView>(R.id.tv_cash_desk).text = "SN号：${t.mottSn}"
            } else {
                findViewById<TextView>(R.id.tv_cash_desk).text = "SN号：未配置"
            }

            // The position is captured at bind time, and the listener tells the icons apart by the
            // keys "edit", "del" and "set".
            findViewById<ImageView>(R.id.iv_cashier_edit).setOnClickListener {
                mOnItemClickListener("edit", position)
            }

            findViewById<ImageView>(R.id.iv_cashier_del).setOnClickListener {
                mOnItemClickListener("del", position)
            }

            findViewById<ImageView>(R.id.iv_cashier_qrcode).setOnClickListener {
                mOnItemClickListener("set", position)
            }
        }
    }


}
