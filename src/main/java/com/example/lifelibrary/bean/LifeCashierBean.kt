/*
 * Holds a cashier order-list response: an optional data object wraps a list of order records, each
 * a flat set of mutable order, buyer, amount and write-off properties with no logic of its own.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean
import java.io.Serializable

class LifeCashierBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        var records: List<Records>? = null
        /**
         * Each nested level implements Serializable because serializing the outer bean also
         * serializes the records in the list.
         */
        class Records : Serializable {
            /**
             * Defaults are non-null, so unset values read as zero or empty, but null can still be
             * assigned.
             */
            var buyNumber: Int ?= 0
            var comboBanner: String?= ""
            var comboName: String?= ""
            var createTime: String?= ""
            var forCashProportion: Double?= 0.0//抵用现金比列
            var exchangeBill: Double?= 0.0//兑换梦想账单
            var orderId: String?= ""
            var orderStatus: Int ?= 0
            var orderType: Int ?= 0
            var price: Double?= 0.0
            var realPayPrice: Double?= 0.0
            var userId: String?= ""
            var username: String?= ""
            var headPic: String?= ""
            var couponCode: String?= ""
            var isTotalCode: String?= ""//是否是总订单码，Y表示是，N表示不是
            var givingDreamAmount: Double?= 0.0//实际赠送梦想账单
            var givingForCash: Double?= 0.0//赠送订单抵用现金
            var orderNo: String?= ""
            var phone: String?= ""
            var type: Int ?= 0
            var integral: Double?= 0.0//梦想账单

            var dreamType: Int ?= 0
            var cashierUserName: String?= ""
            var nickname: String?= ""
            var writeOffTime: String?= ""
        }
    }
}
