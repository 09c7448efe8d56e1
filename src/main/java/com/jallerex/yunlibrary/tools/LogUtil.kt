/*
 * Logs at error level under tag yun or a given tag, writing null messages as the text null.
 */
package com.jallerex.yunlibrary.tools

import android.util.Log

object LogUtil {
    private const val TAG = "yun"

    @JvmStatic
    fun e(msg: String?) {
        Log.e(TAG, msg ?: "null")
    }

    @JvmStatic
    fun e(tag: String, msg: String?) {
        Log.e(tag, msg ?: "null")
    }
}
