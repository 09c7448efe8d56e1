/*
 * Wraps Glide image loading and the PictureSelector gallery, camera, preview and cache calls
 * behind one singleton. The picker overloads work as a chain. Each shorter getPhoto or
 * getCropPhoto fills in defaults and forwards to the fourteen-argument getPhoto. That method
 * builds the PictureSelector request and hands the picked LocalMedia list to the caller's lambda.
 * getpath then turns each picked item into one usable file path, and showPhoto reopens paths in
 * the full-screen previewer. The object keeps no state of its own, so calls need no particular
 * order.
 */
package com.jallerex.yunlibrary.tools

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.ImageViewTarget
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.manager.PictureCacheManager
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.tools.SdkVersionUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.jallerex.yunlibrary.R
import kotlin.jvm.JvmStatic

object GlideUtils {

    // load item pic
    fun setValue(context: Context, url: String?, img: ImageView?) {
        // Loading through the application context ties the request to the app's lifetime rather
        // than to a screen. RGB_565 stores 2 bytes per pixel against 4 for ARGB_8888, so a 1000 x
        // 1000 picture takes about 2 MB instead of 4 MB. With caching off, every call fetches the
        // url again.
        Glide.with(context.applicationContext).load(url)
            .diskCacheStrategy(DiskCacheStrategy.NONE) // not cache pictrue
            .format(DecodeFormat.PREFER_RGB_565) // more saving, no transparent channel
            .disallowHardwareConfig() // software bitmaps only
            .dontAnimate() // disabled animation effects
            .placeholder(R.drawable.img_load) // default pictrue
            .error(R.drawable.img_error) // error pictrue
            .into(img!!)
    }

    // Download long and short images
    fun loadImage(context: Context, url: String, imageView: ImageView, longImageView: SubsamplingScaleImageView) {
        // Decodes as a Bitmap so its width and height can be checked before choosing which of the
        // two views shows it; exactly one of them is left visible.
        Glide.with(context).asBitmap().load(url).into(object : ImageViewTarget<Bitmap>(imageView) {
            override fun setResource(resource: Bitmap?) {
                // Calls that bring no bitmap are ignored, leaving both views as they were.
                if (resource != null) {
                    // long images go to the subsampling view, the rest to the plain ImageView
                    val isLongImage = MediaUtils.isLongImg(resource.width, resource.height)
                    longImageView.visibility = if (isLongImage) View.VISIBLE else View.GONE
                    imageView.visibility = if (isLongImage) View.GONE else View.VISIBLE
                    if (isLongImage) {
                        longImageView.setImage(ImageSource.bitmap(resource))
                    } else {
                        imageView.setImageBitmap(resource)
                    }
                }
            }
        })
    }

    /**
     * Picker without crop sizing: passes 0 for both aspect-ratio parts and both crop dimensions,
     * then forwards to the fourteen-argument getPhoto; JvmStatic lets Java callers use it as a
     * static method.
     */
    @JvmStatic
    fun getPhoto(
        context: Activity,
        maxNum: Int,
        selectionMode: Int,
        isCamera: Boolean,
        isEnableCrop: Boolean,
        selectionMedia: List<LocalMedia>?,
        requestCode: Int,
        permissionDescTitle: String?,
        permissionDescInfo: String?,
        function: (Any) -> Unit,
    ) {
        getPhoto(
            context,
            maxNum,
            selectionMode,
            isCamera,
            isEnableCrop,
            selectionMedia,
            0,
            0,
            0,
            0,
            requestCode,
            permissionDescTitle,
            permissionDescInfo,
            function
        )
    }

    /**
     * Single-image picker set up for cropping: fixes maxNum and selectionMode to 1 with an empty
     * preselection, and forwards the ratio (e.g. 16 and 9) and the crop size as given. Whether the
     * crop screen appears still depends on isEnableCrop.
     */
    @JvmStatic
    fun getCropPhoto(
        context: Activity,
        isCamera: Boolean,
        aspect_ratio_x: Int,
        aspect_ratio_y: Int,
        cropWidth: Int,
        cropHeight: Int,
        requestCode: Int,
        permissionDescTitle: String?,
        permissionDescInfo: String?,
        isEnableCrop: Boolean,
        function: (Any) -> Unit,
    ) {
        getPhoto(
            context,
            1,
            1,
            isCamera,
            isEnableCrop,
            emptyList(),
            aspect_ratio_x,
            aspect_ratio_y,
            cropWidth,
            cropHeight,
            requestCode,
            permissionDescTitle,
            permissionDescInfo,
            function
        )
    }

    /**
     * Builds and launches the image picker; results arrive later through the listener, not as a
     * return value.
     */
    @JvmStatic
    fun getPhoto(
        context: Activity,
        maxNum: Int,
        selectionMode: Int,
        isCamera: Boolean,
        isEnableCrop: Boolean,
        selectionMedia: List<LocalMedia>?,
        aspect_ratio_x: Int,
        aspect_ratio_y: Int,
        cropWidth: Int,
        cropHeight: Int,
        requestCode: Int,
        permissionDescTitle: String?,
        permissionDescInfo: String?,
        onResultCallbackListener: (Any) -> Unit,
    ) {
        // Every picker built here shows a four-column grid, needs at least one pick, returns at
        // once in single mode, keeps compression off, and passes selectionMedia as the current
        // selection.
        PictureSelector.create(context)
            .openGallery(PictureMimeType.ofImage()) // 全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .imageEngine(GlideEngine.createGlideEngine())
            .maxSelectNum(maxNum)
            .minSelectNum(1)  // 最小选择数量
            .imageSpanCount(4)
            .selectionMode(selectionMode) // 多选 or 单选
            .isSingleDirectReturn(true) // 单选并返回
            .isPreviewImage(true) // 是否可预览图片
            .isCamera(isCamera) // 是否显示拍照按钮
            .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
            .isEnableCrop(isEnableCrop) // 是否裁剪
            .isAndroidQTransform(true)
            .isCompress(false) // 是否压缩
            .synOrAsy(true) // 压缩是否同步 true同步、false异步
            .withAspectRatio(aspect_ratio_x, aspect_ratio_y) //  裁剪比例 如16:9 3:2 3:4 1:1 可自定义
            .cropImageWideHigh(cropWidth, cropHeight) // 裁剪宽高比，设置如果大于图片本身宽高则无效
            .selectionData(selectionMedia)
            .setPermissionDescription(permissionDescTitle, permissionDescInfo)
            .forResult(requestCode, object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    // The picked LocalMedia list is handed over typed as Any, so the callback must
                    // cast it back to a list.
                    onResultCallbackListener.invoke(result!!)
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Same as the ten-argument getPhoto with an empty selectionMedia, which in turn forwards zero
     * crop settings.
     */
    @JvmStatic
    fun getPhoto(
        context: Activity,
        maxNum: Int,
        selectionMode: Int,
        isCamera: Boolean,
        isEnableCrop: Boolean,
        requestCode: Int,
        permissionDescTitle: String?,
        permissionDescInfo: String?,
        function: (Any) -> Unit,
    ) {
        getPhoto(
            context,
            maxNum,
            selectionMode,
            isCamera,
            isEnableCrop,
            emptyList(),
            requestCode,
            permissionDescTitle,
            permissionDescInfo,
            function
        )
    }

    // 录制最低时间需要一秒，且最低录制时间要小于等于最高时长
    @JvmStatic
    fun getVideo(context: Activity?, requestCode: Int, onResultCallbackListener: (Any) -> Unit) {
        // Video picker limited to one clip: the gallery lists videos up to 300 seconds and the
        // camera records between 10 and 60 seconds, keeping the minimum no larger than the
        // maximum. Results reach the lambda the same way as in getPhoto.
        PictureSelector.create(context)
            .openGallery(PictureMimeType.ofVideo()) // 全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .imageEngine(GlideEngine.createGlideEngine())
            .maxSelectNum(1)
            .minSelectNum(1)  // 最小选择数量
            .imageSpanCount(4)
            .selectionMode(1) // 单选
            .isSingleDirectReturn(true) // 单选并返回
            .isPreviewImage(true) // 是否可预览图片
            .videoMaxSecond(5 * 60) // 显示多少秒以内的视频或音频也可适用
            .recordVideoSecond(1 * 60) // 视频秒数录制 默认60s
            .recordVideoMinSecond(10)
            .isCamera(true) // 是否显示拍照按钮
            .isAndroidQTransform(true) // 是否需要处理Android Q拷贝至应用沙盒的操作，只针对.isCompress(false) && .isEnableCrop(false)有效,默认处理
            .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
            .forResult(requestCode, object : OnResultCallbackListener<LocalMedia> {

                override fun onResult(result: MutableList<LocalMedia>?) {
                    onResultCallbackListener.invoke(result!!)
                }

                override fun onCancel() {
                    // 取消
                }
            })
    }


    /**
     * Looks up item i and resolves it with the single-item getpath; i must be a valid index of
     * selectList.
     */
    fun getpath(i: Int, selectList: List<LocalMedia>): String {
        return getpath(selectList[i])
    }

    /**
     * Returns the first path that StringUtils.isSpace does not reject, in this order: cropped,
     * then compressed, then the Android Q copy on Q and later or the original path on older
     * versions. For a cropped picture the crop file wins even if a compressed one exists. If every
     * field is blank, the last fallback is returned unchanged.
     */
    fun getpath(localMedia: LocalMedia): String {
        var path = localMedia.cutPath
        if (StringUtils.isSpace(path)) {
            path = localMedia.compressPath
            if (StringUtils.isSpace(path)) {
                path = if (SdkVersionUtils.isQ()) {
                    localMedia.androidQToPath
                } else {
                    localMedia.path
                }
            }
        }
        return path
    }


    // 查看大图
    fun showPhoto(activity: Activity, photo: String?) {
        // Wraps one path in a new LocalMedia so the list-based previewer can show it at index 0.
        val list: MutableList<LocalMedia> = mutableListOf()
        val localMedia = LocalMedia()
        localMedia.path = photo
        list.add(localMedia)
        showPhoto(activity, 0, list)
    }

    // 查看大图
    fun showPhoto(activity: Activity, pos: Int, list_img: List<LocalMedia>?) {
        // Opens the full-screen preview at pos within list_img, with long-press download turned
        // off.
        PictureSelector.create(activity)
            .themeStyle(
                R.style.picture_default_style
            ) // xml设置主题
            .isNotPreviewDownload(true) // 预览图片长按是否可以下载 不写默认true
            .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎
            .openExternalPreview(pos, list_img)
    }




    /**
     * 清空缓存
     */
    fun clearCache(mContext: Context) {
        // Deletes the files in the picker library's cache directories for this context.
        PictureCacheManager.deleteAllCacheDirFile(mContext)
    }


}
