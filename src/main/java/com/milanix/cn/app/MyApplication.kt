/*
 * Application that stores itself in companion fields and starts umInit, JPushUtils and MobUtils
 * only when the saved Constants.RULE value is "1"; otherwise it turns JCollection auth off. It
 * also counts started activities. When the count reaches zero it marks the app as backgrounded and
 * may show KeepAliveFloatView, and the first start after that removes the view.
 */
package com.milanix.cn.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.provider.Settings

import cn.jiguang.api.utils.JCollectionAuth

import com.milanix.cn.jpush.JPushUtils
import com.jallerex.loginlibrary.tools.MobUtils
import com.jallerex.yunlibrary.base.BaseApplication
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.utils.Constants
import com.jallerex.yunlibrary.view.KeepAliveFloatView

class MyApplication : BaseApplication() {

    companion object {
        lateinit var instance: MyApplication
        /**
         * When true at the next move to the background, the float view is not shown and the flag
         * is reset to false.
         */
        var isExit = false
        lateinit var context: Context

        fun instance(): MyApplication {
            return instance
        }

        /**
         * Reads context, so it must run only after onCreate has assigned it; an earlier call
         * throws UninitializedPropertyAccessException.
         */
        fun init() {
            umInit()
            JPushUtils.init(context)
            MobUtils.granted(context)
        }
    }

    override fun onCreate() {
        super.onCreate()
        //注册activitylifecycleCallbacks
        registerActivityManager()


        // Assigned before init() runs, because init() needs context.
        instance = this
        context = this
        val isShow = SpUtils.getInstance().getString(Constants.RULE, "")
        // The empty default means a missing value takes the else branch.
        if (isShow=="1"){
            init()
        }else{
            JCollectionAuth.setAuth(context, false)
        }

    }

    private var countActivity = 0
    var isBackground = false

    private fun registerActivityManager() {
        this.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {
                // The count is started minus stopped activities. Going from A to B starts B (count
                // 2) before stopping A (count 1), so a screen change is not mistaken for going to
                // the background.
                countActivity++
                if (countActivity == 1 && isBackground) {
                    KeepAliveFloatView.getInstance(context).remove()
                    isBackground = false
                }
            }

            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {
                countActivity--
                if (countActivity <= 0 && !isBackground) {
                    if (!isExit) {
                        if (ToolUtils.shouldKeepAlive()) {
                            // The float view is shown only when the overlay permission is granted.
                            if(Settings.canDrawOverlays(context)){
                                KeepAliveFloatView.getInstance(context).show()
                            }
                        }
                    }
                    if(isExit){
                        isExit = false
                    }
                    isBackground = true
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

}
