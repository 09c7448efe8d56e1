/*
 * Wraps a response whose nullable data holds an onOff integer and a withdrawStartAmt amount, both
 * nullable and starting at 0.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

class FindOnOffBean : BaseBean(), Serializable {
    var data:DataBean? = null
    class DataBean : Serializable {
        var onOff:Int? = 0
        var withdrawStartAmt:Double? = 0.0
    }
}
