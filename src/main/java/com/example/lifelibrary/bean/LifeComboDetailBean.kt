/*
 * Holds a combo package detail response: shop and location fields, banner images, a two-level list
 * of included items with prices, and pricing, brokerage and status values. Two methods turn the
 * pricing fields into whole-number percentages.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean
import java.io.Serializable
import kotlin.math.roundToInt

class LifeComboDetailBean : BaseBean() , Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        var address: String? = null
        var city: String? = null
        var comboBanners: List<String>? = null
        var comboDetails: List<ComboDetailsBean>? = null
        var comboId: Int = 0
        var comboName: String? = null
        var comboPoster: String? = null
        var contactMobile: String? = null
        var district: String? = null
        var givingDreamAmount: Double = 0.0//    赠送梦想账单    Number
        var givingForCash : Double= 0.0//        赠送抵用现金    Number    （评论送抵用现金）
        var inventory: Int = 0
        var isCollect: Int = 0
        var maxForCash: Double = 0.0//        最多可抵用现金
        var periodOfValidity: String? = null
        var province: String? = null
        var sales: Int = 0
        var shareUrl: String? = null
        var shopId: Int = 0
        var shopLogo: String? = null
        var shopName: String? = null
        /**
         * Unlike the numeric fields around it, shopRank defaults to null rather than zero, so
         * readers must handle its absence.
         */
        var shopRank: Float? = null
        var type: Int = 0//0--活动，1--中青年健康，2老人健康，3儿童运动
        var useRules: String? = null

        var averagePrice: Double ?= 0.0  //均价
        var linePrice: Double ?= 0.0 //原价
        var price: Double ?= 0.0 //现价
        var totalPrice: Double ?= 0.0 //总额
        var integral: Double ?= 0.0//    梦想账单
        var comboStatus: Int? = 0//    套餐状态    Number
        var promoteId: Int? = 0//    推广ID    Number        (套餐售卖ID)
        var shopBrokerage: Double? = 0.0//    商家佣金    Number
        var shopBrokerageRate: Double?= 0.0//    商家佣金比例    Number
        var userBrokerage: Double? = 0.0//    用户佣金    Number
        var userBrokerageRate: Double? = 0.0//    用户佣金比例    Number
        var givingRate: Double?= 0.0//    赠送比例
        //收藏
        var collectId: Int? = 0
        //已上架
        var isOnSale: Int? = 0//    是否上架
        //已参与
        var participation: Int? = 0//    是否参与活动

        /**
         * Returns maxForCash as a percentage of price plus maxForCash, counting a null price as 0.
         * For example, maxForCash 20 and price 80 give 2000 / 100 = 20. When both are 0, the
         * division yields NaN, which roundToInt rejects with an exception, so 0 is returned
         * instead.
         */
        fun vouchRatio() : Int{
            val r1 = maxForCash * 100 / ((price ?: 0.0) + maxForCash)
            return if(r1.isNaN()) 0 else r1.roundToInt()
        }

        /**
         * Returns the combined gift amounts as a percentage of price, rounded half up. For
         * example, givingDreamAmount 5 and givingForCash 20 at price 200 give 2500 / 200 = 12.5,
         * which rounds to 13. A zero gift over a zero or null price yields NaN and returns 0.
         */
        fun giveRatio() : Int{
            val r1 = (givingDreamAmount + givingForCash) * 100 / (price ?: 0.0)
            return if(r1.isNaN()) 0 else r1.roundToInt()
        }
    }

    /**
     * Each entry is a labelled group whose children carry their own label and price.
     */
    class ComboDetailsBean : Serializable {
        /**
         * label : 康复关爱服务包
         * children : []
         */
        var label: String? = null
        var children: List<ChildrenBean>? = null

        class ChildrenBean : Serializable {
            /**
             * label : 血液透析
             * price : 1000
             */
            var label: String? = null
            var price: Double? = 0.0//        单品价格    Number    （牙科 门急诊诊金）
        }
    }
}
