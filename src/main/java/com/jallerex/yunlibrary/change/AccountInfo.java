/*
 * Static final String constants are inlined into callers at compile time, so changing one requires
 * the callers to be rebuilt. Five have getters for Java callers; UM_AppKey has none and is read
 * directly by BaseApplication.umInit.
 */
package com.jallerex.yunlibrary.change;

/**
 * 第三方平台账号与后台地址（占位值，发布时替换为自己的配置）
 */
public class AccountInfo {
    public static final String WX_AppId = "wx_placeholder_app_id";
    public static final String Mob_AppKey = "mob_placeholder_key";
    public static final String Mob_AppSecret = "mob_placeholder_secret";
    public static final String UM_AppKey = "um_placeholder_key";
    public static final String PcShopAddr = "https://shop-admin.example.com";
    public static final String PcLifeAddr = "https://life-admin.example.com";

    public static String getWX_AppId() {
        return WX_AppId;
    }

    public static String getMob_AppKey() {
        return Mob_AppKey;
    }

    public static String getMob_AppSecret() {
        return Mob_AppSecret;
    }

    public static String getPcShopAddr() {
        return PcShopAddr;
    }

    public static String getPcLifeAddr() {
        return PcLifeAddr;
    }
}
