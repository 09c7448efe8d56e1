/*
 * Navigation helpers: opening the in-app web page, external links and a notice dialog, turning
 * parts of a TextView into tappable links, and broadcasting a logout event. The agreement links
 * route through intoWeb, which starts WebviewActivity only when ClickUtils.isFastClick() returns
 * true; the external-link helpers use the same check, so a call does nothing whenever it returns
 * false. The span helpers replace the TextView's text, so they must run after that text is set.
 */
package com.jallerex.yunlibrary.tools

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jallerex.yunlibrary.R
import com.jallerex.yunlibrary.base.WebviewActivity
import com.jallerex.yunlibrary.change.AccountInfo
import com.jallerex.yunlibrary.change.ApiDefine
import com.jallerex.yunlibrary.utils.Constants
import com.jallerex.yunlibrary.view.DialogViews
import org.greenrobot.eventbus.EventBus

object IntoUtils {

    /**
     * Passes the page title and address under the extra keys title and url.
     */
    fun intoWeb(
        activity: Context,
        title: String,
        url: String,
    ) {
        if (ClickUtils.isFastClick()) {
            activity.startActivity(
                Intent(
                    activity, WebviewActivity::class.java
                ).putExtra("title", title).putExtra("url", url)
            )
        }
    }

    fun intoRule(
        activity: Context,
        title: String,
        lastInfo: String,
    ) {
        // The agreement address is the API base url plus a fixed path plus lastInfo; e.g. lastInfo
        // abc gives the base url followed by /cloud-account/api/text/common/agreement/abc.
        intoWeb(
            activity, title, ApiDefine.getBaseUrl() + "/cloud-account/api/text/common/agreement/" + lastInfo
        )
    }

    fun intoRule(
        activity: Activity,
        rule: TextView
    ) {
        // Links the privacy-policy and merchant-agreement titles in the trimmed text of rule, each
        // to its own constant page. Only the first occurrence of each is linked, and the text must
        // contain both because the ranges come straight from indexOf.
        val colorId = R.color.font1

        val tmsg = rule.text.toString().trim()
        val spannableString = SpannableString(tmsg)
        val intoMsg5 = "《隐私政策》"
        var startIndex: Int = tmsg.indexOf(intoMsg5)
        // updateDrawState colours each link with font1 and removes the default underline.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                intoWeb(activity, "隐私政策", Constants.PLATFORM_AGREEMENT)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(activity, colorId)
                ds.isUnderlineText = false
            }
        }, startIndex, startIndex + intoMsg5.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val intoMsg6 = "《商户服务协议》"
        startIndex = tmsg.indexOf(intoMsg6)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                intoWeb(activity, "商户服务协议", Constants.USER_AGREEMENT)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(activity, colorId)
                ds.isUnderlineText = false
            }
        }, startIndex, startIndex + intoMsg6.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        rule.text = spannableString
        /** set below to make link able to click */
        rule.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the background colour a tapped span would otherwise show.
        rule.highlightColor = Color.TRANSPARENT
    }

    /**
     * Same linking as intoRule for one caller-chosen phrase, colour resource and tap action. The
     * text is trimmed before the search, so the span offsets refer to the trimmed string that
     * replaces the view's text.
     */
    fun intoSpan(
        mContext: Context,
        tvInto: TextView,
        intoInfo: String,
        colorId: Int,
        function: () -> Unit
    ) {
        val tmsg = tvInto.text.toString().trim()
        val spannableString = SpannableString(tmsg)
        val intoMsg = intoInfo
        val startIndex: Int = tmsg.indexOf(intoMsg)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                function.invoke()

            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(mContext, colorId)
                ds.isUnderlineText = false
            }
        }, startIndex, startIndex + intoMsg.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvInto.text = spannableString

        /** 设置文本可点击 */
        tvInto.movementMethod = LinkMovementMethod.getInstance()
        tvInto.highlightColor = Color.TRANSPARENT
    }


    /**
     * A type of 1 shows the shop back-office address; any other value shows the life address.
     */
    fun showShopAddr(
        activity: Activity,
        type: Int, title: String
    ) {
        DialogViews.showDialogHint(
            activity,
            "温馨提示",
            "${title}需要在PC上登录商家后台进行操作管理 商家后台地址：${if (type == 1) AccountInfo.getPcShopAddr() else AccountInfo.getPcLifeAddr()}",
            "再想想",
            "确定"
        ) {
        }
    }

    /**
     * Opens a fixed chat link with whatever app handles ACTION_VIEW for it, behind the same click
     * check as intoWeb.
     */
    fun intoChat(activity: Context) {
        if (ClickUtils.isFastClick()) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://imh5.feige.cn/?id=YOUR_FEIGE_CHAT_ID")
            activity.startActivity(intent)
        }
    }

    /**
     * Same as intoChat but with a caller-supplied link.
     */
    fun newIntoChat(activity: Context, link: String) {
        if (ClickUtils.isFastClick()) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(link)
            activity.startActivity(intent)
        }
    }

    /**
     * Posts a MessageEvent carrying logout on the default EventBus, so every subscriber registered
     * for that event type receives it.
     */
    fun logout(){
        EventBus.getDefault().post(
            MessageEvent(
                "logout"
            )
        )
    }

}
