/*
 * Feeds a list of image source strings to a Banner carousel. onCreateHolder builds one ImageView
 * per page that fills its parent and center-crops, and onBindView has Glide load that page's
 * string into it using the context given at construction.
 */
package com.example.lifelibrary.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter

class MainBannerAfdapter(
    mDatas: List<String>,
    val mContext: Context
) : BannerAdapter<String, MainBannerAfdapter.BannerViewHolder>(mDatas) {



    class BannerViewHolder(view: ImageView) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView

        init {
            imageView = view
        }
    }

    override fun onBindView(holder: BannerViewHolder, data: String, position: Int, size: Int) {
        //图片加载自己实现
        Glide.with(mContext).load(data).into(holder.imageView);
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageView(mContext)
        // Set in code because the view is created without an inflated layout, so each carousel
        // page shows a full-size image.
        imageView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerViewHolder(imageView)
    }



}
