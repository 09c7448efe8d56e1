/*
 * Stores the application context and version code in companion fields for global use, then starts
 * routing. umInit reads the stored context and does nothing until onCreate has set it.
 */
package com.jallerex.yunlibrary.base

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.jallerex.yunlibrary.change.AccountInfo
import com.jallerex.yunlibrary.route.RouteManager
import com.umeng.commonsdk.UMConfigure

/**
 * Application基类：保存全局context和版本号，初始化路由
 */
open class BaseApplication : Application() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        var context: Context? = null

        // 当前版本号，检查更新时上传
        @JvmField
        var VerCode: Int = 0

        // 友盟统计，同意隐私协议后才初始化
        @JvmStatic
        fun umInit() {
            context?.let {
                UMConfigure.init(it, AccountInfo.UM_AppKey, "official", UMConfigure.DEVICE_TYPE_PHONE, "")
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        // Falls back to 0 if the package lookup throws, so VerCode is 0 both before onCreate and
        // on failure.
        VerCode = try {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(packageName, 0).versionCode
        } catch (e: Exception) {
            0
        }
        RouteManager.getInstance().init(this)
    }
}
