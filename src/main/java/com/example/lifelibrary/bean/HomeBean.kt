/*
 * Carries a home summary: DataBean holds shop identity, counts kept as strings, money amounts kept
 * as Double, and a list of notices. Several metrics appear as a triple of fields that share a base
 * name, with Divide and Way suffixes. NoticeBean sits beside DataBean rather than inside it, yet
 * it is the element type of announcementReqs.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean
import java.io.Serializable

class HomeBean : BaseBean(), Serializable{
    var data: DataBean? = null

    class DataBean : Serializable {

        var comment: String? = ""
        var numberVisitors: String? = ""
        var pendingPayment: String? = ""
        var salesVolume: String? = ""
        var toBeUsed: String? = ""
        var way: Int? = 0
        var mobile: String? = ""
        var closed: String? = ""
        var settlementPrice: Double? = 0.0
        var settlementPriceDivide: Double? = 0.0
        var settlementPriceWay: Int? = 0
        var realPayPrice: Double? = 0.0
        var realPayPriceDivide: Double? = 0.0
        var realPayPriceWay: Int? = 0

        var shopId: String? = ""
        var shopLogo: String? = ""
        var shopName: String? = ""
        var shopQRcode : String? = ""
        var amount: Double? = 0.0
        var amountDivide: Double? = 0.0
        var amountWay: Int? = 0
        var salesWay: Int? = 0
        var salesVolumeDivide : String? = ""
        var numberVisitorsDivide: String? = ""

        var givingCashGift: Double? = 0.0
        var givingDreamAmount: Double? = 0.0
        var givingForCash: Double? = 0.0

        var announcementReqs: List<NoticeBean>? = null
    }
    class NoticeBean : Serializable {
        /**
         * announcementId and detalieUrl are inferred as non-null String from their initializers,
         * unlike the nullable fields around them.
         */
        var announcementId = ""// 公告id
        var content: String? = ""
        var title: String? = ""
        var detalieUrl = ""// 详情界面
    }

}
