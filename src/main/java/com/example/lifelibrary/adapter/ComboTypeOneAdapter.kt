/*
 * Shows a two-level combo breakdown: each ComboDetailsBean row gets its label and a nested
 * vertical RecyclerView, and ComboTypeTwoAdapter binds that bean's children into it.
 */
package com.example.lifelibrary.adapter

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.LifeComboDetailBean
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter

class ComboTypeOneAdapter(context: Context, list: List<LifeComboDetailBean.ComboDetailsBean>) :
    BaseRecyclerAdapter<LifeComboDetailBean.ComboDetailsBean>(context, list, R.layout.item_combo_type_one) {
    override fun convert(
        holder: ViewHolder,
        t: LifeComboDetailBean.ComboDetailsBean,
        position: Int
    ) {
        holder.itemView.findViewById<TextView>(R.id.type).text = t.label
        // A new layout manager and adapter are built on every bind, so a recycled row never keeps
        // the previous bean's children. children must be non-null, or the !! throws.
        holder.itemView.findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = ComboTypeTwoAdapter(mContext,t.children!!)
        }
    }
}
