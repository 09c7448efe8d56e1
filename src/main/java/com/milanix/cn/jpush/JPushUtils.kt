/*
 * Wraps the JPush SDK. init turns off debug mode, starts the SDK and grants collection consent.
 * The push alias is the shop ID saved in SpUtils. isNotification re-sends that alias first, then
 * prompts the user to open the system notification settings when the SDK reports that
 * notifications are off.
 */
package com.milanix.cn.jpush

import android.app.Activity
import android.content.Context

import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface

import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.utils.Constants
import com.jallerex.yunlibrary.view.DialogViews

object JPushUtils {
    @JvmStatic
    fun init(context: Context) {
        JPushInterface.setDebugMode(false)
        JPushInterface.init(context)
        JCollectionAuth.setAuth(context, true)
    }

    @JvmStatic
    fun setalias(context: Context) {
        val shopId: String = SpUtils.getInstance().getString(Constants.SHOPID, "").toString()
        // An empty stored ID, which is also the default when none is saved, skips the call, so no
        // blank alias is registered.
        if (shopId.length > 0) {
            JPushInterface.setAlias(context, 0, shopId)
        }
    }

    fun clearNotification(context: Context) {
        JPushInterface.clearAllNotifications(context)
    }

    fun deleteAlias(context: Context) {
        JPushInterface.deleteAlias(context, 0)
    }
    fun setBadgeNumber(context: Context,num:Int) {
        JPushInterface.setBadgeNumber(context, num)
    }

    fun isNotification(context: Context) {
        setalias(context)
        if (JPushInterface.isNotificationEnabled(context) != 1) {
            // The context must be an Activity; any other Context fails the cast with
            // ClassCastException.
            DialogViews.showDialogHint(
                context as Activity, "权限通知",
                "请开启系统通知权限！", "取消", "去开启"
            ) {
                // Only a callback value of 1 opens the app's notification settings; any other
                // value just closes the prompt.
                if (it == 1) {
                    JPushInterface.goToAppNotificationSettings(context)
                }
            }
        }
    }
}
