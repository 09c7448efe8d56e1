/*
 * Holds the shared payment-submit response; its nested data carries gift amounts and payment
 * parameters such as appid, prepayid and sign, all nullable strings defaulting to empty.
 */
package com.jallerex.loginlibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

/**
 * 支付提交公共的接口返回
 * */
class PayBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        /**
         * A nested string also named data, separate from the outer data property.
         */
        var data: String? = ""
        var givingDreamAmount: String? = ""//赠送梦想
        var givingForCash: String? = ""//赠送现金

        var appid: String? = ""//应用id
        var noncestr: String? = ""//随机生成的随机字符串
        var packagestr: String? = ""//扩展字段
        var partnerid: String? = ""//商家向财付通申请的商家id
        var prepayid: String? = ""//预支付交易会话id
        var timestamp: String? = ""//时间戳
        var sign: String? = ""//签名
    }

}
