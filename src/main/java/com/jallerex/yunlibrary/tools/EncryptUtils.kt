/*
 * Converts strings to and from Base64 of their UTF-8 bytes; encoding uses NO_WRAP so the output
 * has no line breaks, and decoding throws IllegalArgumentException on malformed input.
 */
package com.jallerex.yunlibrary.tools

import android.util.Base64

/**
 * 团单提交内容与扫码内容的编码：UTF-8 文本 <-> Base64（可逆，与服务端约定一致）
 */
object EncryptUtils {
    @JvmStatic
    fun encryptToBase64(data: String): String =
        Base64.encodeToString(data.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    @JvmStatic
    fun decryptFromBase64(data: String): String =
        String(Base64.decode(data, Base64.DEFAULT), Charsets.UTF_8)
}
