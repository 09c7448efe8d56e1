/*
 * Holds two gift totals, dreamAmount and forCash, as strings in a nullable DataBean.
 */
package com.example.lifelibrary.bean.shop

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

class ShopGiftCountBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        var dreamAmount: String? = ""
        var forCash: String? = ""
    }

}
