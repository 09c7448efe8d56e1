/*
 * Binds notice items into item_message rows for the shared recycler base adapter, filling time,
 * title and introduction text and switching row decorations by the public type field.
 */
package com.example.lifelibrary.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.MessageLbBean
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter

/*
 *   Desc：消息列表适配器
 */
class MessageAdapter(
    mContext: Context,
    list: MutableList<MessageLbBean.DataBean>
) : BaseRecyclerAdapter<MessageLbBean.DataBean>(mContext, list, R.layout.item_message) {

    /**
     * Read on every bind: 1 hides the divider and tvInto, and any other value shows them. Set it
     * before binding, or refresh the list after changing it.
     */
    var type = 1

    override fun convert(holder: ViewHolder, t: MessageLbBean.DataBean, position: Int) {
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.tvTime)?.text = t.createTime
        itemView.findViewById<TextView>(R.id.tvTitle)?.text = t.noticeTitle

        // The unread marker needs both an unread item (isRead 0) and type 0. Every other case
        // hides it.
        itemView.findViewById<ImageView?>(R.id.ivRead)?.visibility = if(t.isRead == 0 && type == 0) View.VISIBLE else View.GONE

        itemView.findViewById<TextView>(R.id.tvDesc)?.text = t.introduction

        if(type == 1){
            itemView.findViewById<View>(R.id.viewXian).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tvInto).visibility = View.GONE
        }else{
            itemView.findViewById<View>(R.id.viewXian).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvInto).visibility = View.VISIBLE
        }
    }
}
