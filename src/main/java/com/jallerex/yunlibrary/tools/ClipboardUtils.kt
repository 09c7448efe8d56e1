/*
 * Puts text on the system clipboard as a plain-text clip labelled text, storing null as an empty
 * string, then shows a success toast through ToastUtil.
 */
package com.jallerex.yunlibrary.tools

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardUtils {
    // 复制文本并提示
    @JvmStatic
    fun copyTextSuccess(context: Context, text: String?) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
        ToastUtil.showToast("复制成功")
    }
}
