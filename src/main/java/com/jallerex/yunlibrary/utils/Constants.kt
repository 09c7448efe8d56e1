/*
 * Shared constants: app-market names with their market package names, SharedPreferences keys for
 * merchant profile and login state, numeric result codes, and agreement or rule page URLs. The URL
 * values call ApiDefine.getBaseUrl() once, when the Constants object is first initialized. A later
 * change to the base URL therefore leaves them as they were.
 */
package com.jallerex.yunlibrary.utils

import com.jallerex.yunlibrary.change.ApiDefine

/**
 * 定义跟http请求有关的常量
 */


object Constants {

    /**
     * Each name pairs with the package that has the same suffix, such as MARKET_NAME_XM with
     * MARKET_PACKAGE_XM; MARKET_PACKAGE_UNKNOWN has no matching name.
     */
    const val MARKET_NAME_HONOR = "honor"
    const val MARKET_NAME_HW = "huawei"
    const val MARKET_NAME_OPPO = "oppo"
    const val MARKET_NAME_VIVO = "vivo"
    const val MARKET_NAME_XM = "xiaomi"
    const val MARKET_NAME_YYB = "yingyongbao"
    const val MARKET_PACKAGE_HONOR = "com.hihonor.appmarket"
    const val MARKET_PACKAGE_HW = "com.huawei.appmarket"
    const val MARKET_PACKAGE_OPPO = "com.heytap.market"
    const val MARKET_PACKAGE_UNKNOWN = "unknown"
    const val MARKET_PACKAGE_VIVO = "com.bbk.appstore"
    const val MARKET_PACKAGE_XM = "com.xiaomi.market"
    const val MARKET_PACKAGE_YYB = "com.tencent.android.qqdownloader"
    const val RANDOM_NUM = "random_num"

    @JvmField val SP_LANGUAGE = "SP_LANGUAGE"
    @JvmField val SP_COUNTRY = "SP_COUNTRY"

    /**
     * The only mutable member; its value is shared by all callers for the life of the process.
     */
    @JvmField var ISRELOGIN = false //是否需要重登陆
    @JvmField val SUCCESS = 200
    @JvmField val RELOGIN = 401
    @JvmField val FAIL = 404

    //商户信息
    @JvmField val CASHIER = "isNotCashier" //是否收银员
    @JvmField val SHOPDMINID = "shopAdminId"  //商户id
    @JvmField val USERNAME = "userId"  //用户名
    @JvmField val NICJKNAME = "nickName"  //昵称
    @JvmField val SHOPNAME = "shopName"   //商铺名
    @JvmField val AREACODE = "areaCode"   //区号
    @JvmField val MOBILE = "mobile"
    @JvmField val SHOPID = "shopId"
    /**
     * intoLogin reads this key and treats a stored 1 as logged in.
     */
    @JvmField val ISLOGIN = "isLogin"
    @JvmField val Token = "token"
    @JvmField val ServiceTypeId = "serviceTypeId"

    //协议和规则
    @JvmField val RULE = "rule"
    @JvmField val IGNORE_VERSION_CODE = "ignore_version_code"
    /**
     * PLATFORM_AGREEMENT and USER_AGREEMENT add a page name to this prefix; Cash_Rule and
     * PROMOTE_RULE build their own paths from the base URL.
     */
    val RULE_URL = ApiDefine.getBaseUrl()+"/cloud-account/api/text/common/agreement/"
    val PLATFORM_AGREEMENT = RULE_URL + "merchantsPrivacyPolicy" //隐私协议
    val USER_AGREEMENT = RULE_URL + "merchantsUserAgreement" //用户协议
    val Cash_Rule = ApiDefine.getBaseUrl()+"/cloud-account/api/text/userAgreement"  //提现规则
    val PROMOTE_RULE = (ApiDefine.getBaseUrl()) + "/cloud-account/api/text/ruleDescription"

}
