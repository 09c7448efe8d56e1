/*
 * Holds new and old customer counts as nullable floats defaulting to zero, under optional data.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean
import java.io.Serializable

class LifeDataUserBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        var newCustomerNum: Float? = 0f
        var oldCustomerNum: Float?= 0f
    }
}
