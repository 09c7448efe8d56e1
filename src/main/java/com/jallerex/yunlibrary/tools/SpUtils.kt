/*
 * Keeps one SpUtils instance over the yun_sp preferences file, opened through
 * BaseApplication.context, which must be set before any call. Values are written with their own
 * type and read back by converting whatever type is stored, so a key written as Int can still be
 * read with getString.
 */
package com.jallerex.yunlibrary.tools

import android.content.Context
import android.content.SharedPreferences
import com.jallerex.yunlibrary.base.BaseApplication

/**
 * SharedPreferences工具：按值的类型保存，读取时按需要的类型转换
 */
class SpUtils private constructor() {

    companion object {
        internal const val NAME = "yun_sp"
        @JvmField val instance = SpUtils()
        @JvmStatic fun getInstance() = instance
    }

    private fun sp(): SharedPreferences =
        BaseApplication.context!!.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    // null 删除该键
    fun save(key: String, value: Any?) {
        val editor = sp().edit()
        // Types without a case below, such as Double, are stored as their toString text, so 1.5 is
        // saved as "1.5".
        when (value) {
            null -> editor.remove(key)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply writes to disk asynchronously; the new value is visible to reads right away.
        editor.apply()
    }

    /**
     * Any stored type comes back as text, e.g. Int 3 as "3"; def is used only when the key is
     * missing.
     */
    fun getString(key: String, def: String): String? = sp().all[key]?.toString() ?: def

    /**
     * Longs and floats are truncated by toInt; strings like "12" parse, while other strings and
     * types give def.
     */
    fun getInt(key: String, def: Int): Int = when (val v = sp().all[key]) {
        is Number -> v.toInt()
        is String -> v.toIntOrNull() ?: def
        else -> def
    }

    fun clear() {
        // Removes every key in the file, including the language keys read by MultiLanguageUtils.
        sp().edit().clear().apply()
    }
}
