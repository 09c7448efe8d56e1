/*
 * Shows a list of image strings, each loaded into the row's XImageView through GlideUtils. The
 * row's delete button is hidden, so nothing can be removed. A tap on an image is reported by
 * position to the callback set with setOnImageClickListener.
 */
package com.jallerex.yunlibrary.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.jallerex.yunlibrary.R
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.tools.GlideUtils
import com.jallerex.yunlibrary.view.XImageView

class ImgAdapter(mContext: Context, list: MutableList<String>)
    : BaseRecyclerAdapter<String>(mContext, list, R.layout.item_img){

    /**
     * Stays null until a listener is set, and taps before that do nothing.
     */
    private var onImageClick: ((position: Int) -> Unit)? = null

    fun setOnImageClickListener(onImageClick: (position: Int) -> Unit){
        this.onImageClick = onImageClick
    }

    override fun convert(holder: ViewHolder, t: String, position: Int) {
        GlideUtils.setValue(mContext, t, holder.itemView.findViewById<XImageView>(R.id.photo))
        holder.itemView.findViewById<ImageView>(R.id.delete).visibility = View.GONE
        holder.itemView.findViewById<XImageView>(R.id.photo).setOnClickListener{
            onImageClick?.invoke(position)
        }
    }
}
