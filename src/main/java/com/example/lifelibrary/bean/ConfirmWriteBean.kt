package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean
import java.io.Serializable

/**
 * 确认核销 (confirmWrite2) result: how many coupon codes were written off, and which.
 */
class ConfirmWriteBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        var num: Int? = 0
        var codes: List<String>? = null
    }
}
