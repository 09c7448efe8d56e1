/*
 * Binds the child entries of one combo group as the inner list of ComboTypeOneAdapter; each row
 * shows the child's label and its price.
 */
package com.example.lifelibrary.adapter

import android.content.Context
import android.widget.TextView
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.LifeComboDetailBean
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.tools.showPrice

class ComboTypeTwoAdapter(context: Context, list: List<LifeComboDetailBean.ComboDetailsBean.ChildrenBean>) :
    BaseRecyclerAdapter<LifeComboDetailBean.ComboDetailsBean.ChildrenBean>(
        context,
        list,
        R.layout.item_combo_type_two
    ) {
    override fun convert(
        holder: ViewHolder,
        t: LifeComboDetailBean.ComboDetailsBean.ChildrenBean,
        position: Int
    ) {
        holder.itemView.findViewById<TextView>(R.id.type).text = t.label
        // The price goes through showPrice and then toString, so whatever showPrice returns is
        // shown as text.
        holder.itemView.findViewById<TextView>(R.id.ivPrice).text= showPrice(t.price).toString()
    }
}
