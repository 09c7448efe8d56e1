/*
 * Wraps a page of cashier accounts: data holds a records list, and each record carries the admin
 * and shop ids plus login names; every field is nullable and starts null.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

/**
 * One page of cashiers (cloud-shop/api/casher/cashierPage).
 */
class CashierPageBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        var records: List<Records>? = null

        class Records : Serializable {
            var shopAdminId: Int? = null
            var shopId: Int? = null
            var nickname: String? = null
            var username: String? = null
            var password: String? = null
        }
    }
}
