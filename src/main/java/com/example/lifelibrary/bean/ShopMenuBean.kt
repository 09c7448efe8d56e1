/*
 * A menu tree: each DataBean may nest child DataBeans of its own type, so walking it recurses with
 * a null check on children.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

class ShopMenuBean : BaseBean(), Serializable {
    var datas: List<DataBean>? = null

    class DataBean : Serializable {
        var children: List<DataBean>? = null
        var component: String? = ""
        var id: Int? = 0
        var menuTitle: String? = ""
        var selectedIcon: String? = ""
        var unselectedIcon: String? = ""
    }
}
