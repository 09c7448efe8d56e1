/*
 * Holds two nullable double amounts, ableV and freezeV, defaulting to zero, under optional data.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean
import java.io.Serializable

class LifeFinancialSignedBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        var ableV: Double? = 0.0
        var freezeV: Double?  = 0.0
    }
}
