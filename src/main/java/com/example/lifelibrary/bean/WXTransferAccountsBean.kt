/*
 * Carries a WeChat transfer's result in a nullable data payload: bill numbers, state, failure
 * reason, package info and create and update times.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

/**
 * 微信转账的dean
 */
class WXTransferAccountsBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        /**
         * Times stay as strings here; this class does no parsing.
         */
        var createTime: String? = ""
        var failReason: String? = ""
        var outBillNo: String? = ""
        var packageInfo: String? = ""

        /**
         * 单号状态
         */
        var state: String? = ""
        var transferBillNo: String? = ""
        var updateTime: String? = ""
    }
}
