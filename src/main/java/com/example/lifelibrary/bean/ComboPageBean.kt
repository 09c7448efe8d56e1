/*
 * Models a paged response of combo records, where data holds a total count and a nullable list of
 * records whose nullable fields start at 0, empty or false, plus a list of ComNumberDtos per
 * record. The only logic, giveRatio, adds a record's givingDreamAmount and givingForCash and
 * returns that sum as a whole-number percentage of a price the caller supplies, so the caller
 * decides which price the ratio is measured against.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

import kotlin.math.roundToInt

class ComboPageBean : BaseBean(), Serializable {
    var data:DataBean? = null
    class DataBean : Serializable {
        var total:Int? = 0
        var records:List<Records>? = null
        class Records : Serializable {
            /**
             * Both givingDreamAmount and givingForCash must be non-null, or the !! operators throw
             * NullPointerException. Example: 3.0 + 2.0 against a price of 50.0 gives 5 * 100 / 50
             * = 10.
             */
            fun giveRatio(price:Double?) :Int{
                // A null price counts as 0.0, and a positive fee divided by zero gives Infinity,
                // which roundToInt clamps to Int.MAX_VALUE.
                var serviceFee = givingDreamAmount!! + givingForCash!!
                // A NaN ratio (e.g. 0/0) counts as 0
                return (serviceFee*100/(price?: 0.0)).let { if (it.isNaN()) 0 else it.roundToInt() }
            }
            //套餐ID
            var comboId:Int? = 0
            //商家所属分类
            var type:Int? = 0
            //品牌ID
            var branchId:Int? = 0
            //套餐图片
            var banner:String? = ""

            var comboBanner: String? = ""
            //广告语
            var comboDetails:String? = ""
            //套餐名称
            var comboName:String? = ""
            //使用规则
            var useRules:String? = ""
            //原价
            var price:Double? = 0.0
            //结算价
            var settlementPrice:Double? = 0.0
            var comNumberDtos:List<ComNumberDtos>? = null
            //类型
            var voucherStatus:Int? = 0
            //赠送梦想币
            var givingDreamAmount:Double? = 0.0
            //赠送现金
            var givingForCash:Double? = 0.0
            var integral:Double? = 0.0
            //销量
            var sales:Int? = 0
            //库存
            var inventory:Int? = 0
            //排序
            var sort:Int? = 0
            //是否推荐
            var isRecommend:Int? = 0
            //套餐状态
            var comboStatus:Int? = 0
            //套餐有效期
            var periodOfValidity:String? = ""
            //创建时间
            var createTime:String? = ""
            var linePrice:Double? = 0.0
            //店铺名称
            var shopName:String? = ""
            //券抵用上限
            var maxForCash:Double? = 0.0

            var totalPrice: String? = ""

            var isSelected: Boolean? = false
            class ComNumberDtos : Serializable  {
                var type1:Int? = 0
                var type2:Int? = 0
                var type3:Int? = 0
                var type4:Int? = 0
                var type5:Int? = 0
            }
            var refuseReason:String? = ""
        }

    }
}
