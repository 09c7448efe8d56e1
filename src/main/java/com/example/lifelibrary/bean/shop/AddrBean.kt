/*
 * The outer class has no fields of its own; DataBean holds one address with id, receiver, phone
 * and region parts, each defaulting to an empty string.
 */
package com.example.lifelibrary.bean.shop

import java.io.Serializable

/**
 * 收货地址
 */
class AddrBean : Serializable {

    class DataBean : Serializable {
        var addressId: String? = ""
        var consignee: String? = ""     //收货人
        var mobile: String? = ""
        var province: String? = ""
        var city: String? = ""
        var district: String? = ""
        var detailAddress: String? = "" //详细地址
    }
}
