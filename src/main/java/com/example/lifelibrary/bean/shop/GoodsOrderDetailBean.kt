/*
 * Holds the details of one goods order as nested mutable Serializable beans. The outer bean wraps
 * a nullable DataBean, which carries the order's amounts, status codes, flags and delivery
 * address, plus a ShopBean with the shop's fields and its goods list. Every field is nullable, so
 * readers must null-check even where a default is set.
 */
package com.example.lifelibrary.bean.shop

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

class GoodsOrderDetailBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        var goodsInfo: ShopBean? = null         //店铺信息，使用的是 GoodsOrderDetailBean.ShopBean 中的对象
        var transactionId: String? = null       //交易订单id
        var canInvoice: Int? = 0                //:0 不可开发票  1: 可以支持开发票
        var createTime: String? = ""            //下单时间
        /**
         * An Int, while createTime is a string, so working out a deadline means parsing createTime
         * first.
         */
        var expireTime: Int? = 0                //订单等待支付多长时间
        var goodsPrice: Double? = 0.0           //商品总价格
        var givingDreamAmount: Double? = 0.0    //赠送梦想币
        var givingForCash: Double? = 0.0        //赠送活动金
        var orderId: String? = ""               //主键
        var orderSn: String? = ""               //订单编号
        /**
         * The listed codes are not a sequence: 2 is not among them, and 15 and 16 sit apart. Match
         * exact values rather than ranges.
         */
        var orderStatus: Int? = 0               //0 交易关闭，1待支付，15兑换订单, 16兑换待付款,3待发货，4已退款，5待收货，6已收货
        var shippingPrice: Double? = 0.0        //运费金额
        var totalAmount: Double? = 0.0          //订单总价格
        var userNote: String? = ""              //用户备注
        var shopCouponPrice: Double? = 0.0      //店铺优惠金额

        var addressDto: AddrBean.DataBean? = null          //收货地址
        /**
         * This flag and isJdOrder are Int, not Boolean, so test them against 1.
         */
        var isExchange: Int? = 0                //是否是兑换订单：1 是，0 否
        var isJdOrder: Int? = 0                 //是否是京东订单：1 是，0 否
    }

    class ShopBean : Serializable {
        var goodsList: List<GoodsBean.DataBean>? = null
        var shopId: String? = ""
        var shopLogo: String? = ""
        var shopName: String? = ""
        var contactMobile: String? = ""
    }

}
