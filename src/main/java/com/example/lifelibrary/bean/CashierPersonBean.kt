/*
 * Holds a nullable list under datas, each entry pairing nikeName with cashierId, both non-null
 * strings that start empty.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

class CashierPersonBean : BaseBean(), Serializable {
    var datas:List<DataBean>? = null
    class DataBean : Serializable {
        var nikeName = ""
        var cashierId = ""
    }
}
