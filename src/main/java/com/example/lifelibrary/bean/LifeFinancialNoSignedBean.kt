/*
 * Holds a balance, a frozen amount and an integer settlement status under an optional data object,
 * all defaulting to zero.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean
import java.io.Serializable

class LifeFinancialNoSignedBean :BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean  : Serializable {
        var balance: Double? = 0.0
        var freezeMoney: Double?  = 0.0
        var settlement: Int?  = 0//状态值 1签订 0 没有签订
    }
}
