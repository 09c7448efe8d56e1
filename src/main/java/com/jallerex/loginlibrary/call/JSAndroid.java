/*
 * Exposes three methods to JavaScript running in a WebView: one finishes the hosting activity, one
 * stores a string under the key "js" through ConfigerManagner, and one reads that same key back.
 */
package com.jallerex.loginlibrary.call;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public class JSAndroid {

    private final Activity context;
    private ConfigerManagner configManager;

    public JSAndroid(Activity context) {
        this.context = context;
    }

    /**
     * 关闭当前页面
     */
    @JavascriptInterface
    public void openAndroid(String name) {
        context.finish();
    }

    //写配置文件中
    @JavascriptInterface
    public void writeData(String string) {
        configManager = ConfigerManagner.getInstance(context);

        configManager.setString("js",string);
    }
    //从配置文件中获取数据
    @JavascriptInterface
    public String giveInformation(String string) {
        configManager = ConfigerManagner.getInstance(context);

        // Returns whatever writeData last stored under "js".
        return configManager.getString("js");
    }
}
