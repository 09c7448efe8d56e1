/*
 * Holds a paged list of cashier receipt records. Each record holds the order number and id, the
 * cashier, the payment type, the amounts, the time and an avatar URL.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean
import java.io.Serializable

class CashDetailBean : BaseBean(), Serializable {
    var data: DataBean? = null;

    class DataBean : Serializable {
        /**
         * This stays null when the response has no records.
         */
        var records :List<Records> ?= null
        class Records : Serializable {
            var cashierName: String? = ""//收银员名称
            var couponCode: String? = ""
            var forCash:String ?= ""
            var orderNo: String? = ""//订单编号
            /**
             * The numeric codes here have no documented meaning in this class.
             */
            var preferentialType: Int? = 0
            /**
             * Money values arrive as Strings, so any arithmetic needs parsing first.
             */
            var realPayPrice: String? = ""//金额
            var realPayPrice1: String? = ""//线下
            var shopId: Int? = 0
            var updateTime: String? = ""//收款时间
            var dreamAmt: String? = ""
            var flag: String? = ""
            var orderType: String? = ""//支付方式
            var pic: String? = ""//头像地址
            var orderId: String? = ""//订单id
        }
    }
}
