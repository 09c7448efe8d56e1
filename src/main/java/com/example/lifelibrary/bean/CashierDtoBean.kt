/*
 * Wraps a response whose nullable data carries one nullable integer, isCashier, starting at 0.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

class CashierDtoBean : BaseBean(), Serializable {
    var data:DataBean? = null
    class DataBean: Serializable {
        var isCashier : Int? = 0
    }
}
