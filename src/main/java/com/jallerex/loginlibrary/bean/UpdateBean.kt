package com.jallerex.loginlibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

/**
 * 版本更新
 * */
class UpdateBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        var versionNum: String? = ""//新版本号
        var downUrl: String? = ""
        /**
         * This text shows when the response gives no note.
         */
        var note: String? = "新版本升级了"//新版本应用介绍
        /**
         * Defaults to 0, so a missing field reads as no new version.
         */
        var code: Int? = 0//是否升级 //1 有新的版本更新 0没有
        var isForcedUpdating: Int? = 0//1 立即更新 跳转应用市场 0没有 跳转应用内置浏览器
        // 既不是紧急更新也不是 提示升级的可以，select单选按钮接口返回0,且这个接口这个接口不会有单选按钮，否则会误显示
        var isNow: Int? = 0//是否强制更新
        var isUpdate: Int? = 0//是否更新：如果是1，userId在标签内，不更新 其他情况就更新
        var isUrgent: Int? = 0
        var market: String? = ""
    }
}
