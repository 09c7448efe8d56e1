/*
 * Wraps a nullable data payload on a Serializable BaseBean subclass, typed as the DataBean nested
 * in GoodsOrderLogisticsBean.
 */
package com.example.lifelibrary.bean

import com.example.lifelibrary.bean.shop.GoodsOrderLogisticsBean
import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

class UsedNotUsedBean : BaseBean(), Serializable {
    var data: GoodsOrderLogisticsBean.DataBean? = null

    class DataBean : Serializable {
        var status: String? = ""
    }
}
