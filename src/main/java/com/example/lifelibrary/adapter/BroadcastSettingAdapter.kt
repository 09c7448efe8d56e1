/*
 * Binds broadcast options with a title, content and a selectable marker, and reports taps on the
 * marker with the tag "选择".
 */
package com.example.lifelibrary.adapter

import android.content.Context
import android.widget.TextView
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.BroadcastBean
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter

class BroadcastSettingAdapter(mContext: Context, list: List<BroadcastBean>) :
    BaseRecyclerAdapter<BroadcastBean>(mContext, list, R.layout.item_broadcast_setting) {
    override fun convert(holder: ViewHolder, t: BroadcastBean, position: Int) {
        holder.itemView.run {
            findViewById<TextView>(R.id.tvTitle).text = t.title
            findViewById<TextView>(R.id.tvContent).text = t.content
            // The highlight comes only from the bean, so it changes only when a later convert
            // reads an updated isSelected.
            findViewById<TextView>(R.id.tvSelect).isSelected = t.isSelected
            findViewById<TextView>(R.id.tvSelect).setOnClickListener {
                // Passes the position captured when this row was bound, not
                // bindingAdapterPosition. The click itself does not change isSelected or the view.
                mOnItemClickListener.invoke("选择", position)
            }
        }
    }
}
