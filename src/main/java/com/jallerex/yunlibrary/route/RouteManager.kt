/*
 * Routes string paths to activities. init scans the app's declared activities once for the
 * ClassPath annotation and records each path in ActivityPathManger. A Builder then collects the
 * path, extras, state and request code, and start resolves the class and launches it. With a
 * current activity it launches through that activity's PermissionActivity helpers; otherwise it
 * launches from the stored application context with NEW_TASK. init must run before start, or start
 * only shows a toast.
 */
package com.jallerex.yunlibrary.route

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.jallerex.yunlibrary.manager.ActivityController
import com.jallerex.yunlibrary.permission.PermissionActivity
import com.jallerex.yunlibrary.tools.ClickUtils
import com.jallerex.yunlibrary.tools.ToastUtil

/**
 * 描述 ：路由管理者
 */
class RouteManager private constructor() {
    /**
     * Application context saved by init; while it is null, start refuses to route.
     */
    private var mContext: Context? = null

    companion object {
        @JvmField val instance: RouteManager = RouteManager()
        fun getInstance() = instance
    }

    fun init(application: Application) {
        mContext = application.applicationContext
        val pm = application.packageManager
        val packageName = application.packageName
        try {
            //获取所有的Activity
            val activities =
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).activities
            // The try wraps the whole loop, so the first exception, such as a class that fails to
            // load, stops registration of every activity after it.
            for (activityInfo in activities) {
                //Activity的完整包名类名信息
                val activityName = activityInfo.name
                //通过反射构建出Class对象
                val clazz = Class.forName(activityName)
                //从Class对象中获取该Activity上注解的地址信息
                if (clazz != null && clazz.isAnnotationPresent(ClassPath::class.java)) {
                    //获取注解对象
                    val classPath = clazz.getAnnotation(ClassPath::class.java)
                    //获取该Activity的路由注解路径
                    val path = classPath.path
                    //加入映射map
                    ActivityPathManger.instance.putActivity(path, activityName)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun builder(): Builder {
        return Builder()
    }

    class Builder {
        /** 活动状态 1. activtiy 方式不同 2. 是否返回值 true false  */
        private var route: String? = null
        private var bundle: Bundle? = null
        private var state = 0//0代表普通方式，1代表singleTask方式
        private var requsetCode = -1//-1代表不需有返回值


        /** 设置路由路径  */
        fun setRoute(route: String?): Builder {
            this.route = route
            return this
        }

        fun setState(state: Int): Builder {
            this.state = state
            return this
        }

        /** 参数  */
        fun setParms(bundle: Bundle?): Builder {
            this.bundle = bundle
            return this
        }

        /** 设置请求码  */
        fun setRequestCode(code: Int): Builder {
            requsetCode = code
            return this
        }

        /** 开始跳转  */
        @Synchronized
        fun start() {
            // Continues only when ClickUtils.isFastClick() returns true; otherwise the call is
            // dropped silently.
            if (!ClickUtils.isFastClick()) return
            val mContext = instance.mContext ?: run {
                ToastUtil.showToast("Route 未初始化")
                return
            }
            // A null route does nothing and shows no toast.
            route?.let {
                //根据Route路径获取对应的Activity字节码对象
                val clazz: Class<*> = ActivityPathManger.instance.getActivity(it) ?: run {
                    ToastUtil.showToast("路由未找到 路径是否正确")
                    return
                }
                // The current activity is cast to PermissionActivity, so its isStartActivity guard
                // applies and a second start before it resumes is ignored.
                ActivityController.getCurrActivity()?.let { a ->
                    val intent = Intent(a, clazz)
                    bundle?.let {
                        intent.putExtras(it)
                    }
                    // Assignment replaces any flags on the intent; with a current activity, state
                    // 1 only sets NEW_TASK, and other values start in the same task.
                    if (state == 1) {
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    // Only whether the code differs from -1 matters: the value is not put on the
                    // intent, and results go to the activity's activityResult.
                    if (requsetCode != -1) {
                        (a as PermissionActivity).toActivityResult(intent)
                    } else {
                        (a as PermissionActivity).toActivity(intent)
                    }
                } ?: run {
                    val intent = Intent(mContext, clazz)
                    bundle?.let {
                        intent.putExtras(it)
                    }
                    // From the application context, NEW_TASK is set in both branches, as Android
                    // requires when starting an activity from a non-activity context. State 1 adds
                    // CLEAR_TOP, and the request code has no effect here.
                    if (state == 1) {
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    } else {
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    //mContext 是 Application 的 Context，直接用它启动
                    mContext.startActivity(intent)
                }
            }
        }
    }
}
