package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean
import java.io.Serializable

/**
 * 生活享经营概况: today's figures with their growth, and the today/yesterday curve.
 */
class LifeDataBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        var todayExpectedIncome: String? = "0"
        var expectedIncomeGrowth: String? = null
        var todayTurnover: String? = "0"
        var turnoverGrowth: String? = null
        var todayValidOrderNum: Int? = 0
        var validOrderNumGrowth: String? = null

        /** x-axis labels; today and yesterday hold one value per label */
        var time: List<String> = ArrayList()
        var today: List<Float>? = null
        var yesterday: List<Float>? = null
    }
}
