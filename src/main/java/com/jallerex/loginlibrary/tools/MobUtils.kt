/*
 * Wraps ShareSDK for WeChat. granted sets up MobSDK and submits privacy consent. login runs WeChat
 * authorization and turns the stored profile into a ThridBean. The share methods send a webpage, a
 * screenshot image or a mini-program card to WeChat friends or Moments. The dialog methods build
 * ImgName option lists, show them through DialogViews.showDialogFun, and route the tapped index to
 * share, shareImage, miniShareUrl or a caller callback. Each sending method fills
 * Platform.ShareParams, sets a listener that only logs the outcome, and calls Platform.share.
 */
package com.jallerex.loginlibrary.tools

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View

import androidx.appcompat.app.AlertDialog

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.mob.MobSDK
import com.jallerex.yunlibrary.R
import com.jallerex.yunlibrary.bean.ThridBean
import com.jallerex.yunlibrary.change.AccountInfo
import com.jallerex.yunlibrary.tools.LogUtil
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.utils.ImgName
import com.jallerex.yunlibrary.view.DialogViews

import java.util.ArrayList
import java.util.HashMap

object MobUtils {
    //初始化MobSDK并提交隐私协议授权结果
    fun granted(context: Context) {
        // The key and secret come from AccountInfo, and consent is submitted as granted every time
        // this runs.
        MobSDK.init(context, AccountInfo.getMob_AppKey(), AccountInfo.getMob_AppSecret())
        MobSDK.submitPolicyGrantResult(true)
    }

    /**
     * 第三方登录
     * @param CallSuccessBack 登录成功后返回的信息
     */
    fun login(type: Int, CallSuccessBack: (ThridBean) -> Unit) {
        val plat = ShareSDK.getPlatform(Wechat.NAME)

        // Any still-valid authorization is removed first, so showUser performs a fresh WeChat
        // authorization instead of reusing the stored account.
        if (plat.isAuthValid) {
            plat.removeAccount(true)
        }
        // The listener is assigned before showUser so the authorization result is delivered to it.
        plat.platformActionListener = object :PlatformActionListener {
            // The openid, nickname and avatar are read from the platform's stored db fields, not
            // from hashMap, and are then passed to CallSuccessBack.
            override fun onComplete(platform: Platform, action: Int, hashMap: HashMap<String, Any?>) {
                LogUtil.e("第三方登录成功")
                val bean = ThridBean().apply {
                    setOpenid( plat.db.userId)
                    setNickname(plat.db.userName)
                    setHeadPic(plat.db.userIcon)
                }
                CallSuccessBack(bean)
            }

            // Errors and cancellation are only logged; CallSuccessBack is not called, so the
            // caller gets no signal for these outcomes.
            override fun onError(platform: Platform, action: Int, throwable: Throwable) {
                LogUtil.e("微信登录失败"+platform.name + ","+action+ "," + throwable.message)
                throwable.printStackTrace()
            }

            override fun onCancel(platform: Platform, action: Int) {
                LogUtil.e("微信登录取消"+platform.name+ "," + action)
            }
        }
        //使用SSO授权，通过客户端授权，不使用SSO则通过网页授权
        plat.SSOSetting(false)
        // showUser starts authorization and fetches the profile; passing null asks for the
        // authorizing user's own account, and the result arrives at the listener set above.
        plat.showUser(null)
    }


    /**
     * 分享链接
     * @param fx_link 打开的链接
     * @param textInfo 描述信息
     * @param photo 分享图标的网址
     */
    fun share(
        activity: Activity,
        type: Int,
        fx_link: String,
        textInfo: String,
        photo: String,
        photo1: Bitmap?,
        titleInfo: String
    ) {
        val list = ArrayList<ImgName>()
        list.add(ImgName(R.drawable.wechat02, "微信好友"))
        // Moments is listed only when type is 1, so every other type shows WeChat friends alone.
        if (type == 1) {
            list.add(ImgName(R.drawable.wechatmoments, "朋友圈"))
        }
        DialogViews.showDialogFun(activity, "分享到", list, false, { which: Int ->
            run {
                // The branch follows type, not the tapped index. Type 0 always sends a
                // mini-program card. Any other type passes which to share, where 0 means friends
                // and 1 means Moments.
                if (type == 0) {
                    miniShareUrl(fx_link, textInfo, photo, photo1, titleInfo)
                } else {
                    share(which, fx_link, textInfo, photo, photo1, titleInfo)
                }
            }
        })
    }

    /**
     * 分享图片和链接
     */
    fun shareWithPhoto(
        activity: Activity,
        fx_link: String,
        textInfo: String,
        photo: String,
        photo1: Bitmap?,
        titleInfo: String,
        CallBack: () -> Unit
    ) {
        val list = ArrayList<ImgName>()
        list.add(ImgName(R.drawable.wechat02, "微信好友"))
        list.add(ImgName(R.drawable.generate_pic, "生成海报"))
        DialogViews.showDialogFun(activity, "分享到", list, false, { which: Int ->
            run {
                // Index 0 is WeChat friends and sends a mini-program card; index 1 is the poster
                // option and runs CallBack instead of sharing.
                if (which == 0) {
                    miniShareUrl(fx_link, textInfo, photo, photo1, titleInfo)
                } else {
                    CallBack.invoke()
                }
            }
        })
    }

    /**
     * 分享图片和链接带保存功能
     */
    fun shareWithSave(
        activity: Activity,
        textInfo: String,
        photo: String,
        view: View?,
        titleInfo: String,
        CallBack: () -> Unit
    ): AlertDialog? {
        val list = ArrayList<ImgName>()
        list.add(ImgName(R.drawable.wechat02, "微信好友"))
        list.add(ImgName(R.drawable.wechatmoments, "朋友圈"))
        list.add(ImgName(R.drawable.save_pic, "保存图片"))
        // The AlertDialog from DialogViews is returned to the caller. Indices 0 and 1 share the
        // screenshot to friends and Moments; 2 runs CallBack to save.
        return DialogViews.showDialogFun(activity, "分享到", list, true, { which: Int ->
            run {
                when (which) {
                    0 -> shareImage(0, textInfo, photo, view, titleInfo)
                    1 -> shareImage(1, textInfo, photo, view, titleInfo)
                    2 -> CallBack.invoke()
                }
            }
        })
    }

    /**
     * @param type 0：微信好友，其他：微信朋友圈
     * @param fx_link 打开的链接
     * @param textInfo 描述信息
     * @param photo 分享图标的网址
     */
    fun share(
        type: Int,
        fx_link: String,
        textInfo: String,
        photo: String,
        photo1: Bitmap?,
        titleInfo: String
    ) {
        val platformName: String
        // Only 0 selects WeChat friends; any other value, such as 1 or 2, goes to Moments.
        if (type == 0) {
            platformName = Wechat.NAME
        } else {
            platformName = WechatMoments.NAME
        }
        val params = Platform.ShareParams()
        params.shareType = (Platform.SHARE_WEBPAGE)
        // imageUrl is set only for a non-blank photo. photo1 is attached as image data whenever it
        // is non-null, so the same params may carry both.
        if (!StringUtils.isSpace(photo)) {
            params.imageUrl = (photo)
        }
        if (platformName == WechatMoments.NAME || platformName == Wechat.NAME) {
            params.title = (titleInfo)
            params.url = (fx_link)
            params.text = (textInfo)
        }
        if (photo1 != null) {
            //分享图片
            params.setImageData(photo1)
        }
        val platform = ShareSDK.getPlatform(platformName)
        // The listener only logs success, error or cancel; callers of share learn nothing about
        // the result.
        platform.platformActionListener = object : PlatformActionListener {
            override fun onComplete(platform: Platform, action: Int, hashMap: HashMap<String, Any?>) {
                LogUtil.e("分享----------ok", "ok")
            }

            override fun onError(platform: Platform, action: Int, throwable: Throwable) {
                LogUtil.e("分享----------no", "no" + action + throwable.message)
            }

            override fun onCancel(platform: Platform, action: Int) {
                LogUtil.e("分享----------no", "no" + action)
            }

        }
        platform.share(params)
    }

    /**
     * 分享截屏图片
     */
    fun shareImage(type: Int, textInfo: String, photo: String, view: View?, titleInfo: String) {
        val platformName: String
        if (type == 0) {
            platformName = Wechat.NAME
        } else {
            platformName = WechatMoments.NAME
        }
        val params = Platform.ShareParams()
        // This is an image share with no url set, so title and text accompany the picture only.
        params.setShareType(Platform.SHARE_IMAGE)
        if (!StringUtils.isSpace(photo)) {
            params.setImageUrl(photo)
        }
        if (platformName == WechatMoments.NAME || platformName == Wechat.NAME) {
            params.setTitle(titleInfo)
            params.setText(textInfo)
        }
        // The view is rendered to a bitmap at call time. If view is null and photo is blank, no
        // image is attached at all.
        if (view != null) {
            //将view转换成bitmap
            val bitmap = ToolUtils.convertViewToBitmap(view)
            //分享图片
            params.setImageData(bitmap)
        }
        val platform = ShareSDK.getPlatform(platformName)
        platform.platformActionListener = object : PlatformActionListener {
            override fun onComplete(platform: Platform, action: Int, hashMap: HashMap<String, Any?>) {
                LogUtil.e("分享----------ok", "ok")
            }

            override fun onError(platform: Platform, action: Int, throwable: Throwable) {
                LogUtil.e("分享----------no", "no" + action + throwable.message)
            }

            override fun onCancel(platform: Platform, action: Int) {
                LogUtil.e("分享----------no", "no" + action)
            }

        }
        platform.share(params)
    }

    /**
     * 分享小程序URL
     * @param miniShareUrl 小程序页面路径
     * @param textInfo 描述信息
     * @param photo 分享图标的网址
     */
    fun miniShareUrl(
        miniShareUrl: String,
        textInfo: String,
        photo: String,
        photo1: Bitmap?,
        titleInfo: String
    ) {
        val sp = Platform.ShareParams()
        //小程序分享
        sp.setShareType(11)

        if (!StringUtils.isSpace(photo)) {
            sp.setImageUrl(photo)
        }
        if (photo1 != null) {
            sp.setImageData(photo1)
        }
        sp.setTitle(titleInfo)
        sp.setText(textInfo)
        //微信小程序类型：0正式，1测试，2体验，按构建类型选择
        var wxMiniProgramType = 0
        // The build name is matched by prefix: dev gives 1, check gives 2, anything else keeps 0.
        // For "prod_release" neither prefix matches, so 0 is sent.
        if ("prod_release".startsWith("dev")) {
            wxMiniProgramType = 1
        } else if ("prod_release".startsWith("check")) {
            wxMiniProgramType = 2
        }
        sp.setWxMiniProgramType(wxMiniProgramType)
        sp.setUrl("https://open.weixin.qq.com")
        //小程序页面路径
        sp.setWxPath(miniShareUrl)
        //小程序原始ID
        sp.setWxUserName("gh_xxxxxxxxxxxx")
        // This asks WeChat to return a share ticket along with the card.
        sp.setWxWithShareTicket(true)

        // Mini-program cards always go to the WeChat friends platform; Moments is never used here.
        val platform = ShareSDK.getPlatform(Wechat.NAME)
        platform.platformActionListener = object : PlatformActionListener {
            override fun onComplete(platform: Platform, action: Int, hashMap: HashMap<String, Any?>) {
                LogUtil.e("分享----------ok", "ok")
            }

            override fun onError(platform: Platform, action: Int, throwable: Throwable) {
                LogUtil.e("分享----------no", "no" + action + throwable.message)
            }

            override fun onCancel(platform: Platform, action: Int) {
                LogUtil.e("分享----------no", "no" + action)
            }

        }
        platform.share(sp)
    }
}
