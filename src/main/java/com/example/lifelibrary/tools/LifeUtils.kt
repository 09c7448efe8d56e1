/*
 * Maps integer status codes for orders, refunds, bills, withdrawals and shop orders to their
 * Chinese display labels; each map is built on first access through lazy.
 */
package com.example.lifelibrary.tools

object LifeUtils {
    /**
     * Codes start at 1 here but at 0 in shopStateMap, so the two order maps can't be swapped; a
     * code that isn't listed, such as 0 here, gives null from get.
     */
    val stateMap by lazy {
        hashMapOf(
            Pair(1,"待付款"),
            Pair(2,"待使用"),
            Pair(3,"待评价"),
            Pair(4,"已完成"),
            Pair(5,"已关闭"),
            Pair(6,"已退款")
        )
    }
    /**
     * Refund codes reuse numbers from the other maps but not their meanings: 6 means refund
     * completed here, yet platform intervention in shopRefundStateMap.
     */
    val refundStateMap by lazy {
        hashMapOf(
            Pair(-1,"用户取消"),
            Pair(6,"退款完成"),
            Pair(7,"待商家处理"),
            Pair(8,"寄回商品"),
            Pair(9,"待商户收货"),
            Pair(11,"商家拒绝"),
            Pair(12,"平台介入"),
            Pair(13,"平台拒绝")
        )
    }
    val billStateMap by lazy {
        hashMapOf(
            Pair(0,"已付款"),
            Pair(1,"已完成"),
            Pair(-1,"已退款")
        )
    }
    val cashStateMap by lazy {
        hashMapOf(
            Pair(0,"提现中"),
            Pair(1,"提现成功"),
            Pair(-1,"提现失败")
        )
    }
    val shopStateMap by lazy {
        hashMapOf(
            Pair(0,"待付款"),
            Pair(1,"待发货"),
            Pair(2,"待收货"),
            Pair(3,"待评价"),
            Pair(4,"已完成"),
            Pair(5,"已取消")
        )
    }
    val shopRefundStateMap by lazy {
        hashMapOf(
            Pair(-1,"用户取消"),
            Pair(1,"待商家处理"),
            Pair(2,"寄回商品"),
            Pair(3,"带商户收货"),
            Pair(4,"退款完成"),
            Pair(5,"商家拒绝"),
            Pair(6,"平台介入"),
            Pair(7,"平台拒绝")
        )
    }
}
