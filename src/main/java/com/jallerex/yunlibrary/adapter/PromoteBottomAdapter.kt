/*
 * Binds ImgName entries into bottom_pro_item rows for a RecyclerView. Each row shows the drawable
 * named by the entry's id as a resource id, plus the entry's title.
 */
package com.jallerex.yunlibrary.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.jallerex.yunlibrary.R
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.utils.ImgName

class PromoteBottomAdapter(mContext: Context, list: MutableList<ImgName>)
    : BaseRecyclerAdapter<ImgName>(mContext, list, R.layout.bottom_pro_item){
    override fun convert(holder: ViewHolder, t: ImgName, position: Int) {
        // t.id must be a drawable resource id, or ContextCompat.getDrawable throws.
        holder.itemView.findViewById<ImageView>(R.id.ivPhoto).setImageDrawable(ContextCompat.getDrawable(mContext, t.id))
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = t.title
    }
}
