/*
 * Binds city entries to rows of item_city, showing each city's name and, for entries flagged by
 * isLetter, a sortLetters header above it.
 */
package com.jallerex.loginlibrary.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.jallerex.loginlibrary.R
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.bean.CityBean

class CityAdapter(mContext: Context, val list: List<CityBean.CitiesBean>) : BaseRecyclerAdapter<CityBean.CitiesBean>(mContext, list, R.layout.item_city) {
    override fun convert(holder: ViewHolder, t: CityBean.CitiesBean, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvCity)?.text = t.name
        // The else branch is needed because rows are reused: without it a header shown for an
        // earlier letter entry would stay visible on a plain city row.
        if (t.isLetter()!!) {
            holder.itemView.findViewById<TextView>(R.id.tvLetter1)?.text = t.sortLetters
            holder.itemView.findViewById<TextView>(R.id.tvLetter1)?.visibility = View.VISIBLE
        } else
            holder.itemView.findViewById<TextView>(R.id.tvLetter1)?.visibility = View.GONE
    }

}
