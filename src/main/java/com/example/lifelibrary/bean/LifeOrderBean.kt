package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean
import java.io.Serializable

/**
 * Serializable so it can be passed whole; every nested type it holds must also be Serializable, or
 * serializing fails.
 */
class LifeOrderBean : BaseBean(), Serializable {

    var datas: List<DataBean>? = null
    /**
     * datas carries a list and data carries a single order; either may be null, so check the one
     * the caller expects.
     */
    var data: DataBean? = null     //组合套餐订单详情需要子订单

    class DataBean : Serializable {

        var buyNumber: Int? = 0        //购买数量
        var comboBanner: String? = ""  //封面
        var comboName: String? = ""    //名称
        var createTime: String? = ""   //创建时间
        var forCashProportion: Double? = 0.0  //应返现  折现率
        /**
         * Kept as a String, while MerchantOrderBean uses an Int for the same name.
         */
        var orderId: String? = ""  //订单id
        var orderStatus: Int? = 0  //订单状态1:待付款 2:先买后付:待确认(待付款),兑券/组合套券:待使用，3:已完成(已付款),4:已退款,5:已取消,6:订单未支付已过期,7:线上购券待发货,8:线上购券待收货
        var orderType: Int? = 0    //'套餐类型 1兑券类型 ,2.组合套餐,3.先买后付 ,4.钻石返利 , 5.兑券有礼',
        var price: Double? = 0.0    //套餐总额  组合实付金额
        var realPayPrice: Double? = 0.0  //订单实付
        var children: List<Children>? = null //子订单集合
        var userId: String? = ""  //付款人
        var userName: String? = ""//付款人姓名
        var headPic: String? = "" //头像
        var exchangeBill: Double? = 0.0   //订单总额
        var useGift: Double? = 0.0       //使用礼券
        var payablePrice: Double? = 0.0 // 应付 订单总额
        var shopCouponPrice: Double? = 0.0  //  优惠券=使用礼券
        var error: String? = ""
        var couponCode: String? = ""     // 详情需要的核销码
        /**
         * This is a String here, unlike the Int in MerchantOrderBean, so compare it with "1" as
         * text.
         */
        var isTotalCode: String? = ""     //是否有生成核销码 1代表有
        var givingDreamAmount: Double? = 0.0 //梦想补贴
        var givingForCash: Double? = 0.0//应返现补贴
        var orderNo: String? = ""
        var phone: String? = ""
        var type: Int? = 0  // 1代表兑券验券  2代表抽奖验券 3.双阳余额
        var integral: Double? = 0.0 //可转赠的壹钻
        var settlementPrice: Double? = 0.0 //结算
        var dreamType: Int?=0 //0代表4只壹钻梦想核销 1代表必得梦想核销
        var cashierUserName: String? = ""
        var nickname: String? = ""
        //组合套餐
        var writeOffTime: String?=""  //核销时间
        var combination: String?=""  //组合名称
        var combinedConsumption: String?=""  //组合消费 3
        var orderCombination: Int?=0  //组合数量
        var orderTotalAmount: Double?=0.0  //总支付
        var parentNo: String?=""  //父订单号
        var settlementCombination: String?=""  //结算
        var settlementShop: Double?=0.0  //结算
        var totalPrice: Double?=0.0
        var rebateAmount: Double?=0.0  //返利金额
        var rebateType: Int? = 0  //本金   1收益
        class Children : Serializable {
        }
    }
}
