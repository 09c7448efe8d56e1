/*
 * Holds goods data as a BaseBean with either a list or a single DataBean, each a Serializable
 * holder of many nullable fields with defaults. Two DataBean methods, vouchRatio and giveRatio,
 * turn maxForCash or the giving amounts into whole percentages of a price, defaulting to
 * shopPrice, and return 0 unless type is 1 or 2 respectively. The other nested classes hold spec
 * options, per-spec prices, comment counts and shop details; ShopDetailBean nests a DataBean list,
 * so the types can recurse.
 */
package com.example.lifelibrary.bean.shop

import com.luck.picture.lib.entity.LocalMedia
import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

import kotlin.math.roundToInt

/**
 * Description：goods detail
 */
class GoodsBean : BaseBean(), Serializable {
    var datas: List<DataBean>? = null
    var data: DataBean? = null


    class DataBean : Serializable {
        var createTime: String? = ""
        var goodsId: Int? = 0
        var goodsName: String? = ""
        var inventoryCount: Int? = 0
        var marketPrice: Double? = 0.0
        var shopPrice: Double? = 0.0
        var givingDreamAmount: Double? = 0.0
        var givingForCash: Double? = 0.0
        var maxForCash: Double? = 0.0
        var totalPrice: Double? = 0.0
        var originalImg: String? = ""
        var salesCount: Int? = 0
        var bannerVideo: String? = ""

        var bannerVideoImg: String? = ""
        var isCollect: Int? = 0
        var isOnSale: Int? = 0
        var cartCount: Int? = 0
        var type: Int? = 0
        var filterSpec: List<FilterSpecBean>? = ArrayList()
        var specGoodsPrice: List<SpecGoodsPriceBean>? = ArrayList()
        var goodsContent: String? = ""
        var shareUrl: String? = ""

        var carId: String? = ""
        var goodsNumber: Int? = 0
        var selected: Int? = 0
        var specKeyName: String? = ""
        var goodsPrice: Double? = 0.0
        var orderGoodsId: String? = ""
        var realPayPrice: Double? = 0.0
        var goodsRank: Float? = 0.0f
        var content: String? = ""
        /**
         * Stores LocalMedia objects from the picture library, not strings like the img list in
         * CommentBean.DataBean.
         */
        var commentImg: List<LocalMedia> = ArrayList()
        var isReturn: Int? = 0

        var shopDetail: ShopDetailBean? = null
        var commentStatistics: CommentStatisticsBean? = null
        var commentList: List<CommentBean.DataBean>? = null

        var seckillId: String? = ""
        var price: Double? = 0.0
        var sales: Int? = 0
        var countdown: Long? = 0L

        var integral: Double? = 0.0
        var banner: String? = ""
        var detailInfo: String? = ""
        var dreamAmount: Double? = 0.0
        var exchangeAmount: Int? = 0

        var orderBy: String? = ""
        var specType: String? = ""
        var rule: String? = ""
        var goodsBanner: List<String>? = null


        var isCheck = false


        /**
         * @describe 至尊抵扣比例
         */
        fun vouchRatio(price: Double?): Int {
            var vouchRatio = 0
            if (type != null && (type == 1)) {
                // Share of maxForCash in price plus maxForCash, as a percent: maxForCash 20 and
                // price 80 give 2000 / 100 = 20. A null price counts as 0, and maxForCash must be
                // non-null here or !! throws.
                val ratio = (maxForCash !!* 100) / ((price ?: 0.0) + maxForCash !!)
                // Only 0/0 gives NaN, e.g. price 0 with maxForCash 0, and that maps to 0.
                vouchRatio = if (ratio.isNaN()) {
                    0
                } else {
                    ratio.roundToInt()
                }
            }
            return vouchRatio
        }

        fun vouchRatio(): Int {
            return vouchRatio(shopPrice)
        }

        /**
         * @describe 至尊加赠比例
         */
        fun giveRatio(price: Double?): Int {
            var giveRatio = 0
            if (this.type == 2) {
                // Sum of both giving amounts as a percent of price: 5 + 5 over 100 gives 10. Both
                // must be non-null or !! throws; a null price counts as 0.
                val ratio = (this.givingDreamAmount !!+ this.givingForCash !!) * 100 / (price ?: 0.0)
                // NaN arises only from 0/0; a zero price with a nonzero sum yields Infinity, which
                // roundToInt turns into Int.MAX_VALUE rather than 0.
                giveRatio = if (ratio.isNaN()) {
                    0
                } else {
                    ratio.roundToInt()
                }
            }
            return giveRatio
        }

        fun giveRatio(): Int {
            return giveRatio(shopPrice)
        }
    }


    class FilterSpecBean : Serializable {
        var specId: String = ""
        var specName: String = ""
        var specList: MutableList<SpecBean> = ArrayList()


        class SpecBean : Serializable {
            var specItemId: String = ""
            var specItemName: String = ""
            var isSelect: Boolean? = false
        }
    }

    class SpecGoodsPriceBean : Serializable {
        var inventoryCount: Int?=0
        var keyName: String = ""
        var marketPrice: Double? =0.0
        var shopPrice: Double? =0.0
        var specGoodPriceId: String = ""
        var specImg: String = ""
        var specItemKey: String = ""
    }

    class CommentStatisticsBean : Serializable {
        var favorableCommentCount: Int? = 0
        var negativeCommentCount: Int? = 0
        var normalCommentCount: Int? = 0
        var totalCommentCount: Int? = 0
    }

    class ShopDetailBean : Serializable {
        /**
         * Each entry is a full DataBean, so it can carry its own shopDetail.
         */
        var goodList: List<DataBean>? = null
        var shopId: String = ""
        var contactMobile: String = ""
        var shopLogo: String = ""
        var shopName: String = ""
        var shopRank: String = ""
    }
}
