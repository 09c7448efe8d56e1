/*
 * Models a response whose nullable data wraps a nullable list of cashier desk records; unlike most
 * beans here, every record field is non-null and starts at 0 or an empty string.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

class CashierDeskBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        var records: List<Records>? = null

        class Records : Serializable {
            var id = 0
            var isCurrCasher = 0
            var casherName = ""
            var createTime = ""
            var delFlag = ""
            var mottId = ""
            var mottSn = ""
            var shopId = ""
        }
    }
}
