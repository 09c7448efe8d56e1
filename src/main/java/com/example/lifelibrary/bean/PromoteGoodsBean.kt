/*
 * Holds a list of goods entries under datas, each carrying pricing, brokerage, stock, shop and
 * combo fields as nullable values with non-null defaults. The only behaviour is giveRatio, which
 * turns an entry's two giving amounts into a whole-number percentage of a price the caller
 * supplies, and only when type is 2.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

import kotlin.math.roundToInt

class PromoteGoodsBean : BaseBean(), Serializable {
    var datas: List<DataBean>? = null

    class DataBean : Serializable {
        var branchId: Int? = 0
        var bannerVideo: String? = ""
        var createTime: String? = ""
        var displayPosition: Int? = 0
        var explosiveOrNot: Int? = 0
        var forcedReason: String? = ""
        var givingDreamAmount: Double? = 0.0
        var givingForCash: Double? = 0.0
        var goodsBanner: String? = ""
        var goodsContent: String? = ""
        var goodsName: String? = ""
        var goodsId: Int? = 0
        var hasSpec: Int? = 0
        var promoteId: Int? = 0
        var integral: Double? = 0.0
        var inventoryCount: Int? = 0
        var marketPrice: String? = ""
        var maxForCash: Double? = 0.0
        var originalImg: String? = ""
        var platformCategoryId: Int? = 0
        var refuseReason: String? = ""
        var salesCount: Int? = 0
        var settlementPrice: Double? = 0.0
        var shopBrokerage: Double? = 0.0
        var shopBrokerageRate: Double? = 0.0
        var shopCategoryId: Int? = 0
        var shopName: String? = ""
        var shopPrice: String? = ""
        var skuId: Int? = 0
        var sort: Int? = 0
        var totalPrice: String? = ""
        var type: Int? = 0
        var userBrokerage: Double? = 0.0
        var userBrokerageRate: Double? = 0.0
        var bonusMobile: String? = ""
        var comboBanner: String? = ""
        var comboId: Int? = 0
        var comboName: String? = ""
        var distance: Int? = 0
        var distance1: String? = ""
        var givingRate: Double? = 0.0
        var linePrice: String? = ""
        var price: String? = ""
        var sales: Int? = 0
        var shopId: Int? = 0
        var isCollect: Int? = 0
        var collectId: Int? = 0
        var promotionId: Int? = 0
        var recommend: Int? = 0 //是否是推荐爆品
        var isOnSale: Int? = 0//是否上架
        var participation: Int? = 0
        var shareGraph: String? = "" //分享图

        // 赠送金额占价格的百分比，仅 type == 2 时计算
        fun giveRatio(price: Double?): Int {
            // Any other type, including null, takes the else branch and yields 0.
            return if (type?.toInt() == 2) {
                // Null amounts count as zero, so a missing giving value simply drops out of the
                // sum.
                val givingMcoin = givingDreamAmount ?: 0.0
                val givingCoupon = givingForCash ?: 0.0
                // Example: 5.0 plus 3.0 over price 40.0 gives 20.0. A null or zero price becomes a
                // 0.0 divisor, where a zero sum gives NaN and a positive sum gives Infinity.
                val ratio = (givingMcoin + givingCoupon) * 100 / (price ?: 0.0)
                // The NaN check is needed because roundToInt throws on NaN; ties round up, so 12.5
                // becomes 13, and Infinity clamps to Int.MAX_VALUE.
                if (ratio.isNaN()) 0 else ratio.roundToInt()
            } else {
                0
            }
        }
    }
}
