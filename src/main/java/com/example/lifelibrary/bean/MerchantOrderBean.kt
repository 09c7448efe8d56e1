/*
 * Carries one merchant order detail in data, with coupon codes as plain string lists and, for
 * combination coupon orders, a list of coupon entries that each carry a selection flag.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean
import java.io.Serializable

class MerchantOrderBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {


        //商家订单详情
        var couponList: List<String>? = null
        var coupons: List<String>? = null


        var buyNumber: Int? = 0
        var comboBanner: String? = ""
        var comboName: String? = ""
        var contactMobile: String? = ""
        var couponCode: String? = ""
        var createTime: String? = ""
        /**
         * Typed Int here, while LifeOrderBean.DataBean declares isTotalCode as a String.
         */
        var isTotalCode: Int? = 0
        /**
         * Typed Int here, while LifeOrderBean.DataBean holds orderId as a String.
         */
        var orderId: Int? = 0
        var orderNo: String? = ""
        var orderStatus: Int? = 0  //1:待付款 2:先买后付:待确认(待付款),兑券:待使用，3:已完成(兑券:已核销),4:已退款,5:已取消,6:订单未支付已过期,7:线上购券待发货,8:线上购券待收货
        var orderType: Int? = 0  // 1.兑券类型 ,2.组合套餐,3.先买后付 ,4.钻石返利 , 5.兑券有礼
        var phone: String? = ""
        var givingDreamAmount: Double? = 0.0
        var givingForCash: Double? = 0.0

        var price: Double? = 0.0  //总额

        var integral: Double? = 0.0  //梦想值
        var realPayPrice: Double? = 0.0  //券价
        var shopId: Int? = 0
        var type: Int? = 0 // 1代表兑券验券  2代表抽奖验券

        //组合套券
        var couponInfoList: MutableList<couponInfo>? = null

        class couponInfo : Serializable {
            var couponCode: String? = ""
            /**
             * Defaults to true, so every coupon starts selected unless the data sets it to false.
             */
            var isSelected: Boolean? = true  //是否选中
        }

    }
}
