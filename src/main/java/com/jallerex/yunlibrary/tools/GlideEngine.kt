/*
 * Implements PictureSelector's ImageEngine on top of Glide so the picker's grid, folder list and
 * preview all load through Glide. One shared instance is created lazily and handed out by
 * createGlideEngine. The preview overload chooses, per loaded bitmap, between the normal ImageView
 * and a subsampling long-image view.
 */
package com.jallerex.yunlibrary.tools

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ImageViewTarget
import com.jallerex.yunlibrary.R
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * PictureSelector 的图片加载引擎（Glide）
 */
class GlideEngine private constructor() : ImageEngine {

    companion object {
        /**
         * lazy uses synchronized initialisation by default, so concurrent callers get the same
         * instance.
         */
        private val instance by lazy { GlideEngine() }

        @JvmStatic
        fun createGlideEngine(): GlideEngine = instance
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    // 预览大图：长图交给SubsamplingScaleImageView
    override fun loadImage(
        context: Context, url: String, imageView: ImageView,
        longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?
    ) {
        // The loading callbacks bracket the request: shown here, hidden once the bitmap arrives.
        callback?.onShowLoading()
        Glide.with(context).asBitmap().load(url).into(object : ImageViewTarget<Bitmap>(imageView) {
            override fun setResource(resource: Bitmap?) {
                callback?.onHideLoading()
                // With no bitmap nothing is shown and both views keep their current visibility.
                if (resource == null) return
                // isLong can only be true when longImageView exists, which is what the !! below
                // relies on; exactly one of the two views ends up visible.
                val isLong = longImageView != null && MediaUtils.isLongImg(resource.width, resource.height)
                longImageView?.visibility = if (isLong) View.VISIBLE else View.GONE
                imageView.visibility = if (isLong) View.GONE else View.VISIBLE
                if (isLong) longImageView!!.setImage(ImageSource.bitmap(resource))
                else imageView.setImageBitmap(resource)
            }
        })
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        // Folder covers decode at 180x180 and grid cells at 200x200, center-cropped, with img_load
        // shown until the image is ready.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop()
            .placeholder(R.drawable.img_load).into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop()
            .placeholder(R.drawable.img_load).into(imageView)
    }
}

/**
 * 本版本PictureSelector没有权限说明设置，保持链式调用
 */
fun PictureSelectionModel.setPermissionDescription(title: String?, desc: String?): PictureSelectionModel = this
