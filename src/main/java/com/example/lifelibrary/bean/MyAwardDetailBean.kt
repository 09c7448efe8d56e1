/*
 * data wraps a records list; each record carries an order number, an update time, type and status
 * codes and three separate brokerage amounts, which default to empty, 0 or 0.0.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

/**
 * One page of award records (cloud-shop/appshop/center/shopMyAwardDetail).
 */
class MyAwardDetailBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        var records: List<Records>? = null

        class Records : Serializable {
            var orderNo: String? = ""
            var updateTime: String? = ""
            var type: Int? = 0                      //1 到店买单，2 购买团单
            var status: Int? = 0                    //1 待发放
            var moneyCommissionBrokerage: Double? = 0.0
            var exchangeCommissionBrokerage: Double? = 0.0
            var cashCommissionBrokerage: Double? = 0.0
        }
    }
}
