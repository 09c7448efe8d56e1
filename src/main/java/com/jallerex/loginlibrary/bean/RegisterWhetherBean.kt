/*
 * Holds the phone-number registration check as one status code inside a nullable data object.
 */
package com.jallerex.loginlibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

/**
 * 手机号注册判断
 * */
class RegisterWhetherBean : BaseBean(), Serializable {

    /**
     * 1所有信息都没有用完，可以登陆或者注册商家 退出登录登陆时需要的参数
     * 2手机号无法注册/登陆 请使用其他手机号登陆注册
     * 3全部信息已入驻
     * 4已存在shopCode，此吗本不存在
     * */
    var data: DataBean? = null

    class DataBean : Serializable {
        /**
         * Defaults to 0, which is outside the documented codes 1 to 4.
         */
        var status: Int? = 0
    }
}
