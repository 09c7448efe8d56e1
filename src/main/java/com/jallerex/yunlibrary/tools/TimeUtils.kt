/*
 * Formats the current time as yyyy-MM-dd HH:mm:ss in the default time zone, with a new formatter
 * per call.
 */
package com.jallerex.yunlibrary.tools

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    // 当前时间 yyyy-MM-dd HH:mm:ss
    @JvmStatic
    fun getCurTimeString(): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
}
