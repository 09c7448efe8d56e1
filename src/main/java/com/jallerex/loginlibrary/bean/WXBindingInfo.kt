/*
 * All four strings in data default to empty, so a DataBean built without a reply reads as unbound
 * by the appOpenId rule.
 */
package com.jallerex.loginlibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

/**
 * 微信绑定情况
 * */
class WXBindingInfo : BaseBean(), Serializable {

    var data: DataBean? = null

    class DataBean : Serializable {
        var appOpenId: String? = ""//为空表示未绑定
        var nickname: String? = ""//微信昵称
        var userPhone: String? = ""//已绑定的响买账号
        var bindingShopId: String? = ""//已绑定的商家id
    }
}
