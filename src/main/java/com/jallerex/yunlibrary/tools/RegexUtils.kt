/*
 * Accepts exactly 11 digits starting with 1 then 3-9, such as 13812345678; null is rejected.
 */
package com.jallerex.yunlibrary.tools

object RegexUtils {
    private val MOBILE = Regex("^1[3-9]\\d{9}$")

    // 大陆手机号
    @JvmStatic
    fun isMobile(input: CharSequence?): Boolean = input != null && MOBILE.matches(input)
}
