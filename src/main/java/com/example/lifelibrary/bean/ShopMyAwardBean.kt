/*
 * Holds a shop's reward totals in a nullable data payload on a Serializable BaseBean subclass. The
 * money, exchange and cash rewards each have an all, withdrawn and can-withdraw amount.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

class ShopMyAwardBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        /**
         * Every field is nullable but starts at zero, so a fresh instance reads as zero until set.
         * Callers still need null checks once a value is assigned.
         */
        var shopId: Int? = 0
        var moneyAwardAll: Double? = 0.0
        var moneyAwardWithdrawn: Double? = 0.0
        var moneyAwardCanWithdraw: Double? = 0.0
        var exchangeAwardAll: Double? = 0.0
        var exchangeAwardWithdrawn: Double? = 0.0
        var exchangeAwardCanWithdraw: Double? = 0.0
        var cashAwardAll: Double? = 0.0
        var cashAwardWithdrawn: Double? = 0.0
        var cashAwardCanWithdraw: Double? = 0.0
        var moneyBalance: Double? = 0.0
        var stayMoneyWithdrawn: Double? = 0.0
        var moneyBalanceMax: Double? = 0.0
    }
}
