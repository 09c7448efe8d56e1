/*
 * Holds one account summary for a shop user: balances, contact numbers, a password flag and shop
 * identity.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean
import java.io.Serializable

class MyBean : BaseBean(), Serializable {

    var data: DataBean? = null

    class DataBean : Serializable {
        /**
         * Money amounts here are Strings, so they must be parsed before any arithmetic.
         */
        var balance: String? = ""
        var cashableAmount: String? = ""
        var consumerHotline: String? = ""
        var freezeMoney: String? = ""
        var mobile: String? = ""
        /**
         * An Int flag that defaults to 0.
         */
        var isPassWord: Int? = 0
        var shopId: String? = ""
        var shopLogo: String? = ""
        var shopName: String? = ""

    }

}
