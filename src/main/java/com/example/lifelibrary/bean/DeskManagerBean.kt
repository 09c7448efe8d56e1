/*
 * Models a response whose nullable data wraps a nullable list of cashier account records, each
 * with nullable IDs, a status, createTime and updateTime kept as strings, and username and
 * password strings.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

class DeskManagerBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        var records: List<Records>? = null

        class Records : Serializable {
            var createTime: String? = ""
            var delFlag: Int? = 0
            var casherName: String? = ""
            var cashierId: Int? = 0
            var password: String? = ""
            var shopId: Int? = 0
            var shopRoleId: Int? = 0
            var status: Int? = 0
            var updateTime: String? = ""
            var username: String? = ""
        }
    }


}
