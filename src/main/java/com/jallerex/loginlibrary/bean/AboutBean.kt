/*
 * Holds the about-us response: a nullable data object whose company fields are all nullable
 * strings that start empty rather than null.
 */
package com.jallerex.loginlibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

/**
 * 关于我们
 * */
class AboutBean : BaseBean(), Serializable {

    /**
     * Null until assigned, so callers must check it before reading.
     */
    var data: DataBean? = null

    class DataBean : Serializable {
        var companyLogo: String? = ""//公司logo
        var companyName: String? = ""//公司名称
        var wechat: String? = ""
        var telephone: String? = ""
        var email: String? = ""
        var introduce: String? = ""//公司简介
    }
}
