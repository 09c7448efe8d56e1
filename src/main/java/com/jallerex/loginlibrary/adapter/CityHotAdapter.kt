/*
 * Binds a list of plain strings to rows of item_city_hot_city, writing each string unchanged into
 * tvHot.
 */
package com.jallerex.loginlibrary.adapter

import android.content.Context
import android.widget.TextView

import com.jallerex.loginlibrary.R
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter

class CityHotAdapter(mContext: Context, list: List<String>) : BaseRecyclerAdapter<String>(mContext, list, R.layout.item_city_hot_city) {


    override fun convert(holder: ViewHolder, t: String, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvHot)?.text = t
    }
}
