/*
 * Carries one withdrawal's figures for a user: requested and practical amounts, service charge,
 * tax, status and withdrawal number.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

/**
 * 默认比例
 */
class UserDefaultPayRateBean : BaseBean(), Serializable {
    var data: DataBean? = null

    /**
     * Every field here defaults to null rather than zero or an empty string, so callers must treat
     * each amount and the status as possibly absent.
     */
    class DataBean : Serializable {
        /**
         * 申请提现金额
         */
        var moneyAmount: Double? = null

        /**
         * 用户昵称
         */
        var nickname: String? = null

        /**
         * 实际提现金额
         */
        var practicalMoneyAmount: Double? = null

        /**
         * 服务费
         */
        var serviceCharge: Double? = null

        /**
         * 提现状态
         */
        var status: Int? = null

        /**
         * 完税税
         */
        var taxesDues: Double? = null
        var withdrawNo: String? = null
    }
}
