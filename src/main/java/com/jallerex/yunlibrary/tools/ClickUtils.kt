/*
 * Throttles clicks with one timestamp shared by every caller; true means the click is accepted and
 * becomes the new reference time.
 */
package com.jallerex.yunlibrary.tools

object ClickUtils {
    private const val MIN_DELAY_TIME = 500L
    private var lastClickTime = 0L

    /**
     * 防重复点击：距上次有效点击超过500ms时返回true（允许点击）
     */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        // Clicks at 0, 300 and 600 ms: the first and third pass, because the rejected 300 ms click
        // does not move the timestamp.
        if (now - lastClickTime >= MIN_DELAY_TIME) {
            lastClickTime = now
            return true
        }
        return false
    }
}
