/*
 * Serializable data holders for goods data, carrying either one item in `data` or a list in
 * `datas`. DataBean gathers product, cart, order, review, shop and seckill fields in one class.
 * Nested beans describe spec options, priced spec combinations and comment counts.
 * DataBean.getSpec joins options to combinations by splitting each combination's specItemKey on
 * "_" and matching by position. vouchRatio and giveRatio turn price fields into rounded
 * percentages, depending on type.
 */
package com.example.lifelibrary.bean

import com.luck.picture.lib.entity.LocalMedia
import com.jallerex.yunlibrary.base.BaseBean
import java.io.Serializable
import kotlin.math.roundToInt

class GoodsListBean : BaseBean(), Serializable {
    var data: DataBean? = null
    var datas: List<DataBean>? = null

    class DataBean : Serializable {
        var comboId: Int? = 0
        var comboName: CharSequence? = ""
        var comboBanner: String? = "" //套餐banner
        var minSimBuy: Int? = 0 //单次最小购买数
        var maxSimBuy: Int? = 0 //单次最大购买数
        var maxTotalBuy: Int? = 0 //最大购买数
        var createTime: String? = ""

        var goodsId: Int? = 0
        var goodsName: String? = ""
        var inventoryCount: Int? = 0 //库存
        var marketPrice: Double? = 0.0
        var shopPrice: Double? = 0.0
        var givingDreamAmount: Double? = 0.0
        var givingForCash: Double? = 0.0
        var maxForCash: Double? = 0.0
        var totalPrice: Double? = 0.0
        var originalImg: String? = ""
        var salesCount: Int? = 0
        var posterDrawing: String? = ""//商品海报主图
        var shareGraph: String? = ""//商品分享图
        var bannerVideo: String? = ""//视频
        var bannerVideoImg: String? = ""//视频封面
        var isCollect: Int? = 0
        var cartCount: Int? = 0 //购物车数量
        var type: Int? = 0
        /**
         * The order of this list must match the order of ids inside each specItemKey, because
         * getSpec compares option ids by list index.
         */
        var filterSpec: MutableList<FilterSpecBean>? = ArrayList()
        var specGoodsPrice: MutableList<SpecGoodsPriceBean>? = ArrayList()
        var isCollected: Int? = 0
        var promoteId: Int? = 0
        var appType: Int? = 0
        var shopBrokerage: Double? = 0.0 //佣金价
        var shopBrokerageRate: Double? = 0.0 //短视频商家分成比例

        //按规格项收集包含该项的规格组合
        fun getSpec() {
            // For the filter spec at index i, each option collects the split key of every
            // combination whose i-th part equals its specItemId. Example: filterSpec [color, size]
            // with keys "1_5" and "2_5" gives color option "1" the list [["1","5"]]. Each split
            // key must have at least as many parts as filterSpec has entries. Each call appends
            // again without clearing specs, so repeated calls add duplicates.
            filterSpec?.forEachIndexed { index, specBean ->
                specBean.specList?.forEach {
                    specGoodsPrice?.forEach { price ->
                        if (price.getSpec()[index] == it.specItemId) {
                            it.specs?.add(price.getSpec())
                        }
                    }
                }
            }
        }

        var userBrokerage: Double? = 0.0 //分销奖励金
        var userBrokerageRate: Double? = 0.0 //短视频会员分成比例
        var givingRate: Double? = 0.0 //点赞返比例
        var collectId: Int? = 0
        var isOnSale: Int? = 0
        var participation: Int? = 0
        var goodsContent: String? = ""
        var shareUrl: String? = ""
        var isJd: Int? = -1//商品来源
        var isImg: Int? = -1

        //购物车
        var carId: String? = ""
        var goodsNumber: Int? = 0
        var selected: Int? = 0
        var specKeyName: String? = ""
        var goodsPrice: Double? = 0.0

        //订单
        var orderGoodsId: String? = ""
        var realPayPrice: Double? = 0.0

        //评价
        var goodsRank: Float? = 0f
        var content: String? = ""
        var commentImg: List<LocalMedia>? = ArrayList()

        var shopDetail: ShopDetailBean? = null

        var commentStatistics: CommentStatisticsBean? = null

        var goodsBanner: MutableList<String>? = null

        var isReturn: Int? = 0
        var seckillId: String? = ""
        var price: Double? = 0.0
        var sales: Int? = 0
        var countdown: Long? = 0

        var integral: Double? = 0.0

        var banner: String? = ""

        var detailInfo: String? = ""

        var dreamAmount: Double? = 0.0//开通vip畅赚送梦想值

        var exchangeAmount: Int? = 0//兑换所需梦想值

        var orderBy: String? = ""//排序

        var specType: String? = "" //规格类型

        var rule: String? = ""//开团规则


        var isCheck = false

        /**
         * Applies only to type 1 and gives maxForCash as a percentage of price plus maxForCash. A
         * null price counts as 0. Example: price 90 and maxForCash 10 give 10*100/100 = 10. When
         * both are 0 the result is NaN, which maps to 0. maxForCash must be non-null when type is
         * 1.
         */
        fun vouchRatio(price: Double?): Int {
            return if (type == 1) {
                val value = maxForCash!! * 100 / ((price ?: 0.0) + maxForCash!!)
                if (value.isNaN()) 0 else value.roundToInt()
            } else 0
        }

        /**
         * Both no-argument overloads use shopPrice as the price.
         */
        fun vouchRatio(): Int {
            return vouchRatio(shopPrice)
        }

        /**
         * Applies only to type 2 and gives the sum of the two giving amounts as a percentage of
         * price, with nulls counted as 0. Example: 5 + 5 over a price of 200 gives 5. Only 0/0 is
         * mapped to 0. A zero price with a positive sum gives Infinity, which roundToInt turns
         * into Int.MAX_VALUE.
         */
        fun giveRatio(price: Double?): Int {
            return if (type == 2) {
                val value = ((givingDreamAmount ?: 0.0) + (givingForCash ?: 0.0)) * 100 / (price
                    ?: 0.0)
                if (value.isNaN()) 0 else value.roundToInt()
            } else 0
        }

        fun giveRatio(): Int {
            return giveRatio(shopPrice)
        }
    }

    class ShopDetailBean : Serializable {
        var shopId: String? = ""
        var contactMobile: String? = ""
        var shopName: String? = ""
        var shopLogo: String? = ""
        var shopRank: String? = ""
        var link: String? = ""
        var goodList: MutableList<DataBean>? = null
    }

    class FilterSpecBean : Serializable {
        var specName: String? = ""
        var specList: MutableList<SpecBean>? = ArrayList()

        class SpecBean : Serializable {
            var specItemId: String? = ""
            var specItemName: String? = ""
            var isHaveSku: Int? = -1
            // Filled by DataBean.getSpec with the split specItemKey of every price combination
            // that contains this option.
            var specs: ArrayList<List<String>>? = ArrayList()
            var isSelect: Boolean? = false
        }
    }

    class SpecGoodsPriceBean : Serializable {
        var specId: List<Int>? = null
        var inventoryCount: Int? = 0
        var keyName: String? = ""
        var marketPrice: Double? = 0.0
        var shopPrice: Double? = 0.0
        var specGoodPriceId: String? = ""
        var specImg: String? = ""
        var specItemKey: String? = ""
        var totalPrice: Double? = 0.0
        var givingDreamAmount: Double? = 0.0
        var givingForCash: Double? = 0.0
        var integral: Double? = 0.0
        var maxForCash: Double? = 0.0
        var settlementPrice: Double? = 0.0
        var isDefault: String? = ""
        var itemNo: String? = "" //规格编码
        var percent: String = "" //佣金占比

        /**
         * Splits a key such as "12_34" into ["12","34"], in the same order as DataBean.filterSpec.
         * specItemKey must be non-null.
         */
        fun getSpec(): List<String> {
            return specItemKey?.split("_")!!
        }
    }

    class CommentStatisticsBean : Serializable {
        var favorableCommentCount: Int? = 0
        var negativeCommentCount: Int? = 0
        var normalCommentCount: Int? = 0
        var totalCommentCount: Int? = 0
    }
}
