/*
 * Holds shop payment and refund sums and amounts, and the same four figures under the yest prefix.
 * All are strings, so they must be parsed before any arithmetic or comparison.
 */
package com.example.lifelibrary.bean.shop

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

class ShopDataBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        var paymentSum: String? = ""
        var paymentAmount: String? = ""
        var refundSum: String? = ""
        var refundAmount: String? = ""
        var yestPaymentSum: String? = ""
        var yestPaymentAmount: String? = ""
        var yestRefundSum: String? = ""
        var yestRefundAmount: String? = ""
    }

}
