/*
 * Carries a response whose nullable data holds two nullable amounts, issuedBrokerage and
 * toBeIssuedBrokerage, both starting at 0.0.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

class CommissionDetailAllBean : BaseBean(), Serializable {
    var data:DataBean? = null
    class DataBean : Serializable {
        var issuedBrokerage:Double? = 0.0
        var toBeIssuedBrokerage:Double? = 0.0
    }
}
