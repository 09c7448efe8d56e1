/*
 * Holds the result of an actual-payment request: a BaseBean whose optional DataBean carries the
 * amount and two strings.
 */
package com.example.lifelibrary.bean.shop

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

/**
 * Description：实际支付
 */
class ActualAmountBean :BaseBean(), Serializable {
    var data: DataBean? = null


    class DataBean : Serializable {
        var actualAmount: Double? = 0.0
        var signStatement: String = ""
        var data: String = ""
    }
}
