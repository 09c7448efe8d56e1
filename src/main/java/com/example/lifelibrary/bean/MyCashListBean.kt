/*
 * Holds a list of brokerage records plus a total count under data, each record carrying buyer,
 * beneficiary, shop, order and brokerage amounts; every class is Serializable, so the whole tree
 * serializes together.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

class MyCashListBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean: Serializable {
        /**
         * records stays null until filled, so callers must null-check it as well as data before
         * reading any entry.
         */
        var records: List<Records>? = null
        var total: Int? = 0

        class Records : Serializable {
            var beneficiaryName: String? = ""
            var beneficiaryPhone: String? = ""
            var brokerage: Double? = 0.0
            var brokerageStatus: Int? = 0
            var buyerName: String? = ""
            var buyerPhone: String? = ""
            var createTime: String? = ""
            var comName: String? = ""
            var goodName: String? = ""
            var id: Int? = 0
            var issuedBrokerage: Double? = 0.0
            var orderNo: String? = ""
            var serviceTypeId: Int? = 0
            var shopId: Int? = 0
            var shopLogo: String? = ""
            var shopName: String? = ""
            var toBeIssuedBrokerage: Double? = 0.0
            var updateTime: String? = ""
        }
    }
}
