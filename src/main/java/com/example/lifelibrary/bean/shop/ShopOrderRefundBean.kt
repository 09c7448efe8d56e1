/*
 * Holds a refund list response: each entry pairs a refunded goods item and its spec with the
 * buyer, the refund amount, a status and a platform flag. Unlike ShopOrderBean, prices and amounts
 * here are Strings and need parsing before arithmetic.
 */
package com.example.lifelibrary.bean.shop

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

class ShopOrderRefundBean : BaseBean(), Serializable {
    var datas: List<DataBean>? = null

    class DataBean : Serializable {
        var goodsId: String? = ""
        var goodsName: String? = ""
        var refundId: String? = ""
        var specGoodPriceId: String? = ""
        var goodsNumber: String? = ""
        var goodsPrice: String? = ""
        var marketPrice: String? = ""
        var originalImg: String? = ""
        var specKeyName: String? = ""
        var headPic: String? = ""
        var nickname: String? = ""
        var refundMoney: String? = ""
        var status: Int? = 0
        var isPlatform: Int? = 0

        var userId: String? = ""
        var totalPrice: String? = ""

    }
}
