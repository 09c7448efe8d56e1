/*
 * Drives a photo grid over a list of LocalMedia: one cell per item, plus a trailing add cell while
 * fewer than numbers items are held. getItemCount, getItemViewType and onCreateViewHolder all use
 * that layout. The add cell opens GlideUtils.getPhoto, and each photo cell has a delete button.
 * After either change, the new list goes to mOnItemClickListener and the grid is redrawn.
 */
package com.jallerex.yunlibrary.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.luck.picture.lib.entity.LocalMedia
import com.jallerex.yunlibrary.R
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.tools.GlideUtils
import com.jallerex.yunlibrary.view.XImageView

class ImgAddAdapter(mContext: Context, val numbers: Int, val list: ArrayList<LocalMedia>)
    : BaseRecyclerAdapter<LocalMedia>(mContext, list, R.layout.item_img) {

    private val TYPE_ADD = 1
    private val TYPE_PHOTO = 2

    /**
     * Left empty because onBindViewHolder is overridden and binds both cell types itself.
     */
    override fun convert(holder: ViewHolder, t: LocalMedia, position: Int) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == TYPE_ADD) {
            ViewHolder(parent, R.layout.item_img_add)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isShowAddItem(position)) {
            TYPE_ADD
        } else {
            TYPE_PHOTO
        }
    }

    // The "add" cell sits right after the last photo
    private fun isShowAddItem(position: Int): Boolean {
        // The slot just past the last item is the add cell. With 3 items, position 3 is the add
        // cell.
        val size = if (mDatas.isEmpty()) 0 else mDatas.size
        return position == size
    }

    /**
     * Items whose GlideUtils.getpath result is empty are skipped, so the list can be shorter than
     * mDatas.
     */
    fun getImageList(): MutableList<String>{
        val images = ArrayList<String>()
        for (t in mDatas) {
            val path = GlideUtils.getpath(t)
            if (!TextUtils.isEmpty(path)) {
                images.add(path)
            }
        }
        return images
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_ADD -> {
                val number = holder.itemView.findViewById<TextView>(R.id.number)
                // Shows the held count against the limit, for example 2/9.
                number?.text = "${mDatas.size}/$numbers"
                holder.itemView.setOnClickListener {
                    // mContext must be an Activity, or this cast throws. The picker's result
                    // replaces mDatas as a whole.
                    GlideUtils.getPhoto(mContext as Activity, numbers, 2, true, false, mDatas, 333, null, null) { result ->
                        mDatas = result as List<LocalMedia>
                        mOnItemClickListener.invoke(mDatas, 0)
                        notifyDataSetChanged()
                    }
                }
            }
            TYPE_PHOTO -> {
                GlideUtils.setValue(mContext, GlideUtils.getpath(position, mDatas), holder.itemView.findViewById<XImageView>(R.id.photo))
                val delete = holder.itemView.findViewById<ImageView>(R.id.delete)
                delete?.setOnClickListener {
                    (mDatas as ArrayList).removeAt(position)
                    mOnItemClickListener.invoke(mDatas, 0)
                    notifyDataSetChanged()
                }
            }
        }
    }


    override fun getItemCount(): Int {
        // With numbers 9 and 4 items held, there are 5 cells. At 9 items the add cell is dropped.
        return if (mDatas.size < numbers) mDatas.size + 1 else mDatas.size
    }
}
