/*
 * Drives a photo grid over LocalMedia items: one cell per item, plus a trailing add cell while
 * fewer than numbers items are held. The add cell uses item_img_add1 and shows the given resId
 * image and hintText. Tapping it opens GlideUtils.getPhoto. Each photo cell has a delete button.
 * After a pick or a delete, the list is passed to mOnItemClickListener and the grid is redrawn.
 */
package com.jallerex.yunlibrary.adapter

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.luck.picture.lib.entity.LocalMedia
import com.jallerex.yunlibrary.R
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.tools.GlideUtils
import com.jallerex.yunlibrary.view.XImageView

/**
 * numbers is mutable and is read again by getItemCount and the picker on each call.
 */
class ImgAddAdapter01(mContext: Context, val resId: Int, val hintText: String, var numbers: Int, val list: ArrayList<LocalMedia>)
    : BaseRecyclerAdapter<LocalMedia>(mContext, list, R.layout.item_img) {

    private val TYPE_ADD = 1
    private val TYPE_PHOTO = 2

    /**
     * Left empty because onBindViewHolder binds both cell types itself.
     */
    override fun convert(holder: ViewHolder, t: LocalMedia, position: Int) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == TYPE_ADD) {
            ViewHolder(parent, R.layout.item_img_add1)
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
        // Position equal to the item count is the add slot. With 2 items, positions 0 and 1 are
        // photos and 2 is the add cell.
        val size = if (mDatas.isEmpty()) 0 else mDatas.size
        return position == size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_ADD -> {
                holder.itemView.findViewById<ImageView>(R.id.iv01).setImageResource(resId)
                holder.itemView.findViewById<TextView>(R.id.tv).text = hintText
                holder.itemView.setOnClickListener {
                    // mContext must be an Activity, or this cast throws. The picker result
                    // replaces mDatas entirely.
                    GlideUtils.getPhoto(mContext as Activity, numbers, 2, true, false, mDatas, 333, null, null) { result ->
                        mDatas = result as List<LocalMedia>
                        mOnItemClickListener.invoke(mDatas, 0)
                        notifyDataSetChanged()
                    }
                }
            }
            TYPE_PHOTO -> {
                GlideUtils.setValue(mContext, GlideUtils.getpath(position, mDatas), holder.itemView.findViewById<XImageView>(R.id.photo))
                holder.itemView.findViewById<ImageView>(R.id.delete).setOnClickListener{
                    (mDatas as ArrayList).removeAt(position)
                    mOnItemClickListener.invoke(mDatas, 0)
                    notifyDataSetChanged()
                }
            }
        }
    }


    override fun getItemCount(): Int {
        // With numbers 6 and 6 items held, only 6 cells show and the add cell is hidden.
        return if (mDatas.size < numbers) mDatas.size + 1 else mDatas.size
    }
}
