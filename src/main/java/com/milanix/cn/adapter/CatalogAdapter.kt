/*
 * Recycler adapter that sets each String as the text of tvCatalog in item_catalog; a row layout
 * without that id makes convert throw.
 */
package com.milanix.cn.adapter

import android.content.Context
import android.widget.TextView

import com.milanix.cn.R
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter

class CatalogAdapter(mContext: Context, list: MutableList<String>) : BaseRecyclerAdapter<String>(mContext, list, R.layout.item_catalog) {
    override fun convert(holder: ViewHolder, t: String, position: Int) {
        val view: TextView? = holder.itemView.findViewById(R.id.tvCatalog)
        view!!.text = t
    }
}
