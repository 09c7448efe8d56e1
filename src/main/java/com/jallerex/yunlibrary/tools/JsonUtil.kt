/*
 * Parses JSON into a given class through one shared Gson instance, turning null, empty or
 * malformed input into null and logging the parse error.
 */
package com.jallerex.yunlibrary.tools

import com.google.gson.Gson

object JsonUtil {
    private val gson = Gson()

    // 解析失败或为空时返回null
    @JvmStatic
    fun <T> parseJsonToBean(json: String?, clazz: Class<T>): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            LogUtil.e(e.message)
            null
        }
    }
}
