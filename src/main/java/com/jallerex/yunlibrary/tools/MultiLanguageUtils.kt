/*
 * Wraps a context in the saved locale, reading the same preferences file as SpUtils.
 */
package com.jallerex.yunlibrary.tools

import android.content.Context
import android.content.res.Configuration
import com.jallerex.yunlibrary.utils.Constants
import java.util.Locale

object MultiLanguageUtils {
    /**
     * 使用保存的语言（SP_LANGUAGE / SP_COUNTRY），未保存时沿用系统语言
     */
    @JvmStatic
    fun attachBaseContext(base: Context): Context {
        val sp = base.getSharedPreferences(SpUtils.NAME, Context.MODE_PRIVATE)
        val language = sp.getString(Constants.SP_LANGUAGE, null)
        // With saved language en and country US the locale becomes en_US; a missing country gives
        // a language-only locale.
        if (language.isNullOrEmpty()) return base
        val locale = Locale(language, sp.getString(Constants.SP_COUNTRY, "") ?: "")
        // The configuration is copied so the base context's own resources stay unchanged.
        val config = Configuration(base.resources.configuration)
        config.setLocale(locale)
        return base.createConfigurationContext(config)
    }
}
