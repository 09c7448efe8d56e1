/*
 * Holds lazily built lookup tables that turn refund, logistics and order status codes into display
 * labels, plus a fixed list of return reasons. It also exposes location values read from SpUtils
 * preferences, each with a built-in default. A code missing from a table gives null on lookup.
 */
package com.example.lifelibrary.tools

import com.jallerex.yunlibrary.tools.SpUtils

object ShopUtils {
//    refundState  退款状态 -1:用户取消 1:待商家处理 2:寄回商品 3:待商户收货 4:退款完成 5:商家拒绝 6:平台介入 7:平台拒绝
    val refundStateMap: HashMap<Int, String> by lazy {
        hashMapOf(
            -1 to "用户取消",
            1 to "待商家处理",
            2 to "寄回商品",
            3 to "待商户收货",
            4 to "退款完成",
            5 to "商家拒绝",
            6 to "平台介入",
            7 to "平台拒绝"
        )
    }

    //    退货原因
    val orderRefundReason: ArrayList<String> by lazy {
        arrayListOf(
            "不喜欢/不想要了",
            "未按约定时间送到",
            "快递/物流无跟踪记录",
            "货物破损或者没有标签", "空包裹"
        )
    }
    //    物流状态
//    0	在途
//    1	揽收
//    2	疑难
//    3	签收
//    4	退签
//    5	派件
//    6	退回
//    7	转单
//    10	待清关
//    11	清关中
//    12	已清关
//    13	清关异常
//    14	收件人拒签
    val logisticsStateMap: HashMap<String, String> by lazy {
        // Keys are strings, so an integer code must be converted with toString before lookup; "8"
        // and "9" have no entry.
        hashMapOf(
            "0" to "在途",
            "1" to "揽收",
            "2" to "疑难",
            "3" to "签收",
            "4" to "退签",
            "5" to "派件",
            "6" to "退回",
            "7" to "转单",
            "10" to "待清关",
            "11" to "清关中",
            "12" to "已清关",
            "13" to "清关异常",
            "14" to "收件人拒签",
        )
    }

    //订单状态  0待付款 1待发货 2待收货 3待评价 4已完成 5已取消
    val stateMap: HashMap<Int, String> by lazy {
        hashMapOf(
            0 to "待付款",
            1 to "待发货",
            2 to "待收货",
            3 to "待评价",
            4 to "已完成",
            5 to "已取消",
        )
    }
    /**
     * Each getter reads preferences on every access rather than caching, so a value saved later is
     * seen at once. The elvis fallback repeats the default in case getString returns null.
     */
    val city: String
        get() {
            return SpUtils.instance.getString("city", "北京") ?: "北京"
        }

    val cityCode: String
        get() {
            return SpUtils.instance.getString("cityCode", "010") ?: "010"
        }
    val latitude: String
        get() {
            return SpUtils.instance.getString("latitude", "39.988752") ?: "39.988752"
        }
    val longitude: String
        get() {
            return SpUtils.instance.getString("longitude", "116.333222") ?: "116.333222"
        }
}
