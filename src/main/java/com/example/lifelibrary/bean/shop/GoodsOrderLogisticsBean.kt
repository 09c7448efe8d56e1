/*
 * Holds a logistics tracking result. The outer bean wraps a DataBean of state strings and a list
 * of LogisticsBean entries, each with a context text and two time strings.
 */
package com.example.lifelibrary.bean.shop

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

class GoodsOrderLogisticsBean : BaseBean(), Serializable {

    var data: DataBean? = null

    class DataBean : Serializable {
        var com: String? = ""
        var nu: String? = ""
        var ischeck: Int? = 0
        var condition: String? = ""
        var message: String? = ""
        var state: String? = ""
        var status: String? = ""
        /**
         * Shares the name data with the outer field, so callers reach it through data?.data.
         */
        var data: List<LogisticsBean>? = null
    }

    class LogisticsBean : Serializable {
        var context: String? = ""
        var ftime: String? = ""
        var time: String? = ""
    }

}
