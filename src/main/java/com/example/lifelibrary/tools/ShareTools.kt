/*
 * Builds and launches share actions for a promoted goods item or a combo. Each method reads the
 * cached shop id, derives a mini-program path, a badge label with its numeric type and the
 * thumbnail and large image URLs, then hands these to MobUtils.shareWithPhoto. The lambda given to
 * that call builds a poster dialog with a QR code and passes its decor view to
 * MobUtils.shareWithSave, whose callback requests storage permission before saving the poster
 * bitmap. Both methods cast the activity to PermissionActivity.
 */
package com.example.lifelibrary.tools

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.Dialog
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.PromoteGoodsBean
import com.jallerex.loginlibrary.tools.MobUtils
import com.jallerex.yunlibrary.permission.PermissionActivity
import com.jallerex.yunlibrary.tools.FileUtils
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.tools.showPrice
import com.jallerex.yunlibrary.utils.Constants
import com.jallerex.yunlibrary.view.DialogViews

/**
 * @classDescription 分享工具类
 */
object ShareTools {
    /**
     * 分享商品
     */
    fun shareGoods(activity: Activity,item: PromoteGoodsBean.DataBean){
        // A missing shop id yields an empty string, so the path and QR link still build with an
        // empty promoteShop value.
        val cacheShopId =SpUtils.getInstance().getString(Constants.SHOPID,"")
        val path ="pages/tabbar/marketInfo/marketInfo?id=${item.goodsId}&promoteShop=${cacheShopId}"
        var link=""
        var type =0
        // Type 1 shows the cash-offset amount, type 2 shows the give ratio computed against
        // shopPrice, and any other value, null included, maps to type 3 with no label.
        when(item.type){
            1->{
                type =1
                link= "已抵￥${item.maxForCash.showPrice()}"
            }
            2->{
                type =2
                link= "送${item.giveRatio(item.shopPrice?.toDouble())}%"
            }
            else->{
                type =3
                link= ""
            }
        }
        var imgUrl  =item.shareGraph
        // Thumbnail precedence is shareGraph, then originalImg, then goodsBanner; with shareGraph
        // empty and originalImg set, originalImg is used.
        imgUrl=if (imgUrl.isNullOrEmpty()) {
            if(item.originalImg.isNullOrEmpty()){
                item.goodsBanner
            }else {
                item.originalImg
            }
        } else {
            imgUrl
        }

        // The poster prefers the banner and falls back to originalImg; a null result becomes an
        // empty string at the call.
        var bigImgUrl=if (item.goodsBanner.isNullOrEmpty()) {
            item.originalImg
        } else {
            item.goodsBanner
        }

        MobUtils.shareWithPhoto(
              activity,
              path, "一笔钱花三次", imgUrl?:"", null, "推荐↓↓${item.goodsName}"){
            // The QR code encodes a web link with the goods id and the shop id passed through
            // ToolUtils.encode, rendered at 200 by 200.
            val posterDialog: Dialog =
                DialogViews.showPromotePoster(
                    activity,
                    bigImgUrl?:"",
                    item.shopPrice?.toDouble().showPrice(),
                    item.goodsName?:"",
                    link,
                    type,
                    ToolUtils.generateQRCode(activity,"https://app.share-link.example?goods=${item.goodsId}&promoteShop=${ToolUtils.encode(cacheShopId)}", 200,200,true,R.drawable.logo))
            // The poster's decor view is what gets shared and, on save, turned into a bitmap; the
            // !! throws if the dialog has no window.
            MobUtils.shareWithSave(activity, "一笔钱花三次", "", posterDialog.window!!.decorView,item.goodsName.toString()){
                // The description dialog stays up during the permission check and is dismissed in
                // the result callback whatever the outcome; the cast below throws if the activity
                // is not a PermissionActivity.
                var permissionDialog = DialogViews.showPermissionDescDialog(
                    activity,"存储权限使用说明",
                    "用于将二维码图片或者海报保存到相册等")
                (activity as PermissionActivity).checkPermission({ grantResult ->
                    permissionDialog.dismiss()
                    // 0 means the permission was not granted; nothing to save then
                    if (grantResult != 0) {
                        // The toast appends the value returned by savePicUpdateAlbum for the
                        // poster bitmap.
                        ToastUtil.showLongToast("图片已保存至："+
                                FileUtils.savePicUpdateAlbum(activity, ToolUtils.convertViewToBitmap(posterDialog.window!!.decorView)))
                    }
                }, com.jallerex.loginlibrary.R.string.permission_storage,READ_EXTERNAL_STORAGE,WRITE_EXTERNAL_STORAGE)
            }?.setOnDismissListener{
                // Closing the save dialog also closes the poster; the safe call skips this when
                // shareWithSave returns null.
                posterDialog.dismiss()
            }
        }
    }

    /**
     * 分享套餐
     */
    fun shareCombo(activity: Activity,item: PromoteGoodsBean.DataBean){
        val cacheShopId =SpUtils.getInstance().getString(Constants.SHOPID,"")
        // Same flow as shareGoods, but keyed by comboId, priced from price instead of shopPrice,
        // and using an order parameter in the QR link.
        val path ="pages/combo/info/info?id=${item.comboId}&promoteShop=${cacheShopId}"
        var link=""
        var type =0
        // Unlike the share text below, this mapping has no type 3 case, so type 3 reaches the else
        // branch with an empty label.
        when(item.type){
            1->{
                type =1
                link= "已抵￥${item.maxForCash.showPrice()}"
            }
            2->{
                type =2
                link= "送${item.giveRatio(item.price?.toDouble())}%"
            }
            else->{
                type =3
                link= ""
            }
        }

        var imgUrl  =item.originalImg
        // Uses originalImg when non-empty, otherwise comboBanner when non-empty; if both are
        // empty, the empty originalImg stays.
        imgUrl=if (imgUrl.isNullOrEmpty()) {
            if(item.comboBanner.isNullOrEmpty()){
                item.originalImg
            }else {
                item.comboBanner
            }
        } else {
            imgUrl
        }

        var bigImgUrl=if (item.comboBanner.isNullOrEmpty()) {
            item.originalImg
        } else {
            item.comboBanner
        }

      // Type 1 states the cash-offset price, type 2 the price and give ratio, type 3 the integral
      // amount, and other types only the combo name or an empty string.
      var text=  when(item.type){
            1 -> "抵现价${item.price?.toDouble().showPrice()}元【${item?.comboName}】"
            2 -> "仅售${item.price?.toDouble().showPrice()}元，送${item.giveRatio(item.price?.toDouble())}%" +
                "礼金【${item?.comboName}】"
            3 -> {
                "用${item.integral.showPrice()}兑换金免费兑【${item?.comboName}】"
            }
            else -> {
                (item?.comboName ?: "")
            }
        }

        MobUtils.shareWithPhoto(
            activity,
            path, "一笔钱花三次", imgUrl?:"", null, text){
            val posterDialog: Dialog =
                DialogViews.showPromotePoster(
                    activity,
                    bigImgUrl?:"",
                    item.price?.toDouble().showPrice(),
                    item.comboName?:"",
                    link,
                    type,
                    ToolUtils.generateQRCode(activity,"https://app.share-link.example?order=${item.comboId}&promoteShop=${ToolUtils.encode(cacheShopId)}", 200,200,true,R.drawable.logo))
            MobUtils.shareWithSave(activity, "一笔钱花三次", "", posterDialog.window!!.decorView,item.comboName.toString()){
                var permissionDialog = DialogViews.showPermissionDescDialog(
                    activity,"存储权限使用说明",
                    "用于将二维码图片或者海报保存到相册等")
                (activity as PermissionActivity).checkPermission({ grantResult ->
                    permissionDialog.dismiss()
                    // 0 means the permission was not granted; nothing to save then
                    if (grantResult != 0) {
                        ToastUtil.showLongToast("图片已保存至："+
                                FileUtils.savePicUpdateAlbum(activity, ToolUtils.convertViewToBitmap(posterDialog.window!!.decorView)))
                    }
                }, com.jallerex.loginlibrary.R.string.permission_storage,READ_EXTERNAL_STORAGE,WRITE_EXTERNAL_STORAGE)
            }?.setOnDismissListener{
                // Dismissing the save dialog closes the combo poster too.
                posterDialog.dismiss()
            }
        }
    }

}
