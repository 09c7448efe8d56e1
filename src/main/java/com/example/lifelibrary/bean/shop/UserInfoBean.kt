/*
 * Holds one user's profile response: a single DataBean, not a list, with avatar, name, id, mobile
 * and two balance values kept as Strings.
 */
package com.example.lifelibrary.bean.shop

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

class UserInfoBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        var headPic: String? = ""
        var username: String? = ""
        var userId: String? = ""
        var dreamAmount: String? = ""
        var forCash: String? = ""
        var mobile: String? = ""
        var miniOpenId: String? = ""
    }
}
