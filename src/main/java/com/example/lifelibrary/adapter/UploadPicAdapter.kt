/*
 * Backs an AdapterView of upload pictures. Each PicUploadEntity becomes either a picture cell with
 * a delete button or an add-picture cell, depending on mType. Taps are not handled here but
 * forwarded to the CallBack, onAdd for the add button and onDelete with the row's position. The
 * adapter only reads dataList, which the caller owns and changes.
 */
package com.example.lifelibrary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.PicUploadEntity
import com.jallerex.yunlibrary.tools.GlideUtils

class UploadPicAdapter(
    context: Context, private val dataList: MutableList<PicUploadEntity>,
    callBack: CallBack
) : BaseAdapter() {

    private val mContext: Context = context
    private val mCallBack: CallBack = callBack

    fun getMContext(): Context {
        return mContext
    }

    /**
     * Receives taps from the cells, and the implementer decides how the list changes.
     */
    interface CallBack {
        fun onAdd()
        fun onDelete(position: Int)
    }

    override fun getCount(): Int {
        return dataList.size
    }

    override fun getItem(position: Int): Any {
        return dataList[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is the position itself, so ids shift when an earlier item is deleted.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses a recycled row when one is offered, and looks up the three views again on each
        // call.
        val view = if ((null == convertView)) {
            LayoutInflater.from(mContext).inflate(R.layout.item_upload_pic, parent, false)
        } else {
            convertView
        }
        val ivItem: ImageView = view.findViewById(R.id.ivItem)
        val ivAddPic: ImageView = view.findViewById(R.id.ivAddPic)
        val ivImageDelete: ImageView = view.findViewById(R.id.iv_image_delete)
        val picUpload = dataList[position]
        // mType 0 means a picture cell, and every other value shows the add cell.
        if (picUpload.mType == 0) {
            ivImageDelete.visibility = View.VISIBLE
            ivItem.visibility = View.VISIBLE
            ivAddPic.visibility = View.GONE
            val url = picUpload.mImageUrl
            if (!url.isNullOrEmpty()) {
                GlideUtils.setValue(mContext, url, ivItem)
            }
            // Set again on each bind, so a recycled view reports the position it now shows.
            ivImageDelete.setOnClickListener {
                mCallBack.onDelete(position)
            }
        } else {
            ivImageDelete.visibility = View.GONE
            ivItem.visibility = View.GONE
            ivAddPic.visibility = View.VISIBLE
        }
        // Set on both kinds of cell, but on picture cells ivAddPic is GONE, so only add cells can
        // fire it.
        ivAddPic.setOnClickListener {
            mCallBack.onAdd()
        }
        return view
    }

}
