/*
 * Binds a combo-list row with its banner image, its name and a unit label whose visibility depends
 * on type.
 */
package com.example.lifelibrary.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.GoodsListBean.DataBean
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.tools.GlideUtils

class CombListAdapter(context: Context, list: MutableList<DataBean>) :
    BaseRecyclerAdapter<DataBean>(context, list, R.layout.item_comb_list) {


    override fun convert(holder: ViewHolder, t: DataBean, position: Int) {
        holder.itemView.apply {
            GlideUtils.setValue(mContext, t.comboBanner, findViewById(R.id.ivImg))
            findViewById<TextView>(R.id.tvName).text = t.comboName
            // In effect only type 3 hides the unit, and type 1 and every other type show it.
            // Setting it on every path keeps recycled rows consistent.
            if (t.type != 1) {
                findViewById<TextView>(R.id.tvUnit)?.visibility =
                    if (t.type == 3) View.GONE else View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tvUnit)?.visibility = View.VISIBLE
            }
        }
    }
}
