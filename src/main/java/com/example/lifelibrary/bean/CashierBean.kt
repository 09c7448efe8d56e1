/*
 * Holds cashier income totals and order counts. Amounts are Doubles and counts are Ints.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean
import java.io.Serializable

class CashierBean: BaseBean(),Serializable {
    var data : DataBean ?= null
    class DataBean : Serializable {
        /**
         * All fields default to zero rather than null, though they stay nullable if the response
         * sends null.
         */
        var cashAllowanceIncome : Double ?= 0.00
        var cashIncome : Double ?= 0.00
        var exchangeIncome : Double ?= 0.00
        var grossReceipts : Double ?= 0.00
        var payOrderNum : Int ?= 0
        var setOrderNum : Int ?= 0
        var totalOrderNum : Int ?= 0
    }
}
