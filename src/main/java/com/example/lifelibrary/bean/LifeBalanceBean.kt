/*
 * data wraps a total count and a records list. Within a record, numbers default to 0 or 0.0 and
 * strings to empty, while data and records themselves start null.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean
import java.io.Serializable

/**
 * 收入明细 (balance log) page.
 */
class LifeBalanceBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        var total: Int? = 0
        var records: List<Records>? = null

        class Records : Serializable {
            /** 交易类型 */
            var note: String? = ""
            /** 1 已完成, 0 已付款, -1 已退款 */
            var status: Int? = 0
            var createTime: String? = ""
            /** 交易金额 */
            var value: Double? = 0.0
            /** 结算金额 */
            var actualVal: Double? = 0.0
            /** 来源单号 */
            var sourceParam: String? = ""
        }
    }
}
