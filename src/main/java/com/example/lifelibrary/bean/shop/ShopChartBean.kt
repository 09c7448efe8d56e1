/*
 * Holds chart data as two lists, day strings and Float amounts, in a nullable DataBean.
 */
package com.example.lifelibrary.bean.shop

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

class ShopChartBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        var day: List<String>? = null
        var amount: List<Float>? = null
    }

}
