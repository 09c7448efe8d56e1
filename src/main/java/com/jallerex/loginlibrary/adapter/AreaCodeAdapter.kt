/*
 * Binds area-code entries to rows of the item_areacode layout, one entry per row, showing a
 * region's name beside its phone code.
 */
package com.jallerex.loginlibrary.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.jallerex.loginlibrary.R
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.bean.AreaCodeBean

class AreaCodeAdapter(mContext: Context, list: List<AreaCodeBean>) : BaseRecyclerAdapter<AreaCodeBean>(mContext, list, R.layout.item_areacode) {
    /**
     * Both views are cast to TextView, so the area and code ids must be TextViews in
     * item_areacode.
     */
    override fun convert(holder: ViewHolder, t: AreaCodeBean, position: Int) {
        (holder.itemView.findViewById<View>(R.id.area) as TextView).setText(t.chinese_name)
        (holder.itemView.findViewById<View>(R.id.code) as TextView).setText(t.phone_code)
    }
}
