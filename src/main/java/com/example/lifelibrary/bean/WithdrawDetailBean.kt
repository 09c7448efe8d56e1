/*
 * Carries a shop withdrawal's fee breakdown as nullable strings rather than numbers, so parsing or
 * formatting is left to callers.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

/**
 * 店家提现费用详情bean类
 */
class WithdrawDetailBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        var serviceCharge: String? = ""
        var transferFee: String? = ""
        var arrivalAmount: String? = ""
    }
}
