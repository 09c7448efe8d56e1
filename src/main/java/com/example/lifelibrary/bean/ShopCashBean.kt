/*
 * Carries shop cash and order summary figures under data, all as nullable strings defaulting to
 * empty, so a caller must parse them before any arithmetic.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

class ShopCashBean: BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean: Serializable {
        var cashAmount: String? = "" //返现金额
        var cashSettlment: String? = "" //返现待结算
        var dreamAmount: String? = "" //梦券金额
        var dreamSettlement: String? = "" //梦券待结算
        var forCashAmt: String? = "" //返现券
        var totalAmount: String? = ""
        var totalSettlement: String? = ""
        var order4Combo : String? = ""
        var order4InShop: String? = ""
        var orderTotal: String? = ""
    }
}
