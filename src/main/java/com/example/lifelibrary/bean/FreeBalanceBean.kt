/*
 * Models a paged response of withdrawal records, with a total count and a nullable list of records
 * holding order and serial numbers, bank details, audit and creation times as strings, a status
 * and several amounts.
 */
package com.example.lifelibrary.bean

import com.google.gson.annotations.SerializedName
import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

class FreeBalanceBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        var total: Int? = 0
        var records: List<Records>? = null

        class Records : Serializable {
            //订单号
            var orderNo: String? = ""

            //银行卡
            var backCardNo: String? = ""

            //审核时间
            var auditTime: String? = ""

            //提现状态
            var status: Int? = 0

            //我的所得
            var actualAmount: Double? = 0.0

            //实际提现
            var withdrawalAmount: Double? = 0.0

            //银行名
            var backName: String? = ""

            //消耗
            var settlementPrice: Double? = 0.0

            //创建时间
            var createTime: String? = ""

            //所得
            @SerializedName("val")
            var value = 0.0

            //流水号
            var playingNo: String? = ""
        }
    }
}
