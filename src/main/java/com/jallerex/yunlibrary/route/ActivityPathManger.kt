/*
 * Keeps a process-wide map from route path to activity class, filled by putActivity and read by
 * getActivity through the single instance.
 */
package com.jallerex.yunlibrary.route

/**
 * 描述 ：装载表：key是Activity的路径标识字符串、value是目标Activity的类对象
 */
class ActivityPathManger private constructor() {

    companion object {
        private val activityRouteMap: MutableMap<String, Class<*>> = HashMap()
        val instance: ActivityPathManger = ActivityPathManger()
    }

    /**
     * 将路由路径和目标Activity对应的字节码加入到map
     * @param activityPath 标识Activity的路径（自定义），即key
     * @param activityName 目标Activity的完整类名
     */
    fun putActivity(activityPath: String, activityName: String?) {
        try {
            // A name that fails to load is printed and skipped, and putting an existing path again
            // replaces its class.
            var clazz: Class<*> = Class.forName(activityName)
            activityRouteMap[activityPath] = clazz
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * 根据路径返回对应Activity的字节码
     * @param activityPath 路径标识
     */
    fun getActivity(activityPath: String): Class<*>? {
        return activityRouteMap[activityPath]
    }
}
