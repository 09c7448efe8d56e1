/*
 * Holds a response whose nullable data has a shop ID, a string field also named data, and the
 * settlementNotWrittenOff amount.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

class FreeSettleableBalanceBean : BaseBean(), Serializable {
    var data:DataBean? = null
    class DataBean : Serializable {
        var shopId:Int? = 0
        var data:String? = ""
        var settlementNotWrittenOff:Double? = 0.0
    }
}
