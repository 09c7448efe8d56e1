/*
 * Ordered registry of live activities: add removes and then appends, so each activity appears once
 * and the newest sits last.
 */
package com.jallerex.yunlibrary.manager

import android.app.Activity

/**
 * 打开中的界面（BaseActivity 创建时加入、销毁时移除），最后加入的为当前界面
 */
object ActivityController {
    private val activities = ArrayList<Activity>()

    @JvmStatic
    fun add(activity: Activity) {
        activities.remove(activity)
        activities.add(activity)
    }

    @JvmStatic
    fun remove(activity: Activity) {
        activities.remove(activity)
    }

    @JvmStatic
    fun getCurrActivity(): Activity? = activities.lastOrNull { !it.isFinishing }

    @JvmStatic
    fun finishAll() {
        // Finishes from a copy of the list, so removals while finishing cannot disturb the loop.
        ArrayList(activities).forEach { if (!it.isFinishing) it.finish() }
        activities.clear()
    }

    // 关闭除类名为tag之外的所有界面
    @JvmStatic
    fun finishIgnoreTag(tag: String) {
        ArrayList(activities).forEach {
            // Compares the full class name and, unlike finishAll, leaves each entry in the list
            // until that activity is removed.
            if (it.javaClass.name != tag && !it.isFinishing) it.finish()
        }
    }
}
