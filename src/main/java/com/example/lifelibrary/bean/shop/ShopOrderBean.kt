/*
 * Holds a shop order list response: a list of orders, each with buyer details, status flags, a
 * total amount and its own list of goods lines with price, stock, spec and cash-related amounts.
 * All three classes are Serializable, so the beans can go through Java serialization such as a
 * Bundle extra; the nested classes must stay Serializable or serializing the outer bean fails.
 */
package com.example.lifelibrary.bean.shop

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

class ShopOrderBean : BaseBean(), Serializable {
    var datas: List<DataBean>? = null

    class DataBean : Serializable {
        var goodsList: List<GoodsBean>? = null
        var shopNextGoodsNumber: String? = ""
        var totalAmount: Double? = 0.0
        var userId: String? = ""
        var nickname: String? = ""
        var headPic: String? = ""
        var isExchange: Int? = 0
        var orderStatus: Int? = 0
        var orderId: String? = ""
        var orderSn: String? = ""
    }

    class GoodsBean : Serializable {
        var type: Int? = 0

        var goodsId: String? = ""
        var specKeyName: String? = ""
        var goodsName: String? = ""
        var carId: String? = ""
        var inventoryCount: Int? = 0
        var marketPrice: Double? = 0.0
        var goodsPrice: Double? = 0.0
        /**
         * Quantity is kept as text, unlike the Double price fields, so it must be parsed before
         * any arithmetic.
         */
        var goodsNumber: String? = ""
        var orderGoodsId: String? = ""
        var realPayPrice: Double? = 0.0
        var isOnSale: String? = ""
        var originalImg: String? = ""
        var specKey: String? = ""
        var specGoodPriceId: String? = ""
        var integral: Double? = 0.0
        var givingForCash: Double? = 0.0
        var givingDreamAmount: Double? = 0.0
        var selected: String? = ""
        var maxForCash: Double? = 0.0

    }
}
