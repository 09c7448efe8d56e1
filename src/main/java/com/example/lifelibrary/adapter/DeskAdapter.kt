/*
 * Lists cashier desks by name and highlights at most one of them in red; setSelectedPosition picks
 * the highlighted row by position.
 */
package com.example.lifelibrary.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.CashierDeskBean
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter

class DeskAdapter(
    mContext: Context,
    list: List<CashierDeskBean.DataBean.Records>
) :
    BaseRecyclerAdapter<CashierDeskBean.DataBean.Records>(mContext, list, R.layout.item_desk) {

    /**
     * -1 matches no row position, so no desk is highlighted until a position is set.
     */
    private var selectedPosition = -1

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Rebinding every row clears the red from the old selection as well as painting the new
        // one.
        notifyDataSetChanged()
    }


    override fun convert(holder: ViewHolder, t: CashierDeskBean.DataBean.Records, position: Int) {
        with(holder.itemView) {
            // Both branches set a background because rows are recycled; without the else branch, a
            // reused view would stay red.
            if (position == selectedPosition) {
                holder.itemView.findViewById<TextView>(R.id.tv_desk)
                    .setBackgroundResource(R.color.red)
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_desk)
                    .setBackgroundResource(R.color.font5)
            }

            findViewById<TextView>(R.id.tv_desk).apply {
                text = t.casherName
            }
        }
    }


}
