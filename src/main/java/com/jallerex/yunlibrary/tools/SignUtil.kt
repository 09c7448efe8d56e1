/*
 * Builds random strings from 62 letters and digits using SecureRandom; a length of zero or less
 * yields an empty string.
 */
package com.jallerex.yunlibrary.tools

import java.security.SecureRandom

object SignUtil {
    private const val CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
    private val random = SecureRandom()

    // 指定长度的随机字母数字串
    @JvmStatic
    fun getRandomString(length: Int): String =
        (1..length).map { CHARS[random.nextInt(CHARS.length)] }.joinToString("")
}
