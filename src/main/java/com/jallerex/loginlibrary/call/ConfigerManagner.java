/*
 * Holds one process-wide wrapper around the "config" SharedPreferences; callers store strings by
 * key and read them back, with an absent key reading as an empty string.
 */
package com.jallerex.loginlibrary.call;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 网页配置数据的存取（JSAndroid 使用）
 */
public class ConfigerManagner {

    private static ConfigerManagner instance;
    private final SharedPreferences sp;

    private ConfigerManagner(Context context) {
        // Keeps the application context, so the singleton holds no activity; the first caller's
        // context decides, and the ones passed later are ignored.
        sp = context.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static synchronized ConfigerManagner getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigerManagner(context);
        }
        return instance;
    }

    public void setString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }
}
