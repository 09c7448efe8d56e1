/*
 * Holds a distributor's withdrawal records inside a nullable data payload. The payload pairs a
 * total with a nullable list of Records, and each record carries amount, status, phone numbers,
 * times, profile details and an order number.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

/**
 * 分销员提现记录bean类
 */
class UserDistributionWithdrawBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        /**
         * Total is stored apart from records and is not derived from the list's size.
         */
        var total: Int? = 0
        var records: List<Records>? = null

        /**
         * Record fields are non-null with zero or empty-string defaults, so reading a record needs
         * no null checks. The wrapper's total and records fields above are still nullable.
         */
        class Records : Serializable {
            /**
             * 提现金额
             */
            var moneyAmount: Double = 0.0

            /**
             * 提现状态
             */
            var status: Int = 0

            /**
             * 绑定的手机号
             */
            var bindingPhone: String = ""

            /**
             * 创建时间
             */
            var createTime: String = ""

            /**
             * 修改时间
             */
            var updateTime: String = ""

            /**
             * 分销员的头像
             */
            var headPic: String = ""

            /**
             * 分销员的手机号
             */
            var mobile: String = ""

            /**
             * 昵称
             */
            var nickname: String = ""

            /**
             * 提现订单号
             */
            var withdrawNo: String = ""
        }
    }
}
