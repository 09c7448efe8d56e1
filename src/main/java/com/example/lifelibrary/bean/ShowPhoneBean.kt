/*
 * Carries a shop's contact display data (shop id, username, head picture and mobile) inside a
 * nullable data payload. Empty strings are the defaults.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

class ShowPhoneBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        var shopId: Int? = 0
        var extensionBeneficiary: String? = ""
        var username: String? = ""
        var headPic: String? = ""
        var mobile: String? = ""
    }
}
