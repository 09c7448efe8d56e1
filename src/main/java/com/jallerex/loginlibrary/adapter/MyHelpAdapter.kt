/*
 * Lists help entries in rows of item_my_help, showing only each entry's title and nothing else
 * from the entry.
 */
package com.jallerex.loginlibrary.adapter

import android.content.Context
import android.widget.TextView

import com.jallerex.loginlibrary.R
import com.jallerex.loginlibrary.bean.HelpBean
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter

/**
 * 获取帮助
 */
class MyHelpAdapter(mContext: Context, list: List<HelpBean.DataBean>) : BaseRecyclerAdapter<HelpBean.DataBean>(mContext, list, R.layout.item_my_help) {
    /**
     * The ?. skips the write if tvTitle is not found in the row.
     */
    override fun convert(holder: ViewHolder, t: HelpBean.DataBean, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvTitle)?.text = t.title
    }
}
