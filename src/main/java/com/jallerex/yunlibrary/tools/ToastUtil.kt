/*
 * Shows toasts with the application context from BaseApplication, silently skipping when that
 * context is unset or the message is null or empty.
 */
package com.jallerex.yunlibrary.tools

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.jallerex.yunlibrary.base.BaseApplication

/**
 * 全局Toast（应用context，空内容不显示）
 */
object ToastUtil {
    @JvmStatic
    fun showToast(msg: String?) = show(msg, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showLongToast(msg: String?) = show(msg, Toast.LENGTH_LONG)

    private fun show(msg: String?, duration: Int) {
        val context = BaseApplication.context ?: return
        if (TextUtils.isEmpty(msg)) return
        // Calls from other threads are posted to the main looper, since a Toast must be shown from
        // a looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, duration).show()
        } else {
            Handler(Looper.getMainLooper()).post { Toast.makeText(context, msg, duration).show() }
        }
    }
}
