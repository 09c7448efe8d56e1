/*
 * Serializable response bean whose data holds amounts as strings that default to empty, plus an
 * optional list of image and text pairs in knowXiangMais.
 */
package com.milanix.cn.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

class HomeBean :BaseBean(), Serializable{


    var data: DataBean? = null

    class DataBean:Serializable {

        var surpassUser:String="" //超越了X%的用户
        var userDreamAmount:String="" //商城金额
        var userForCash:String="" //可提现金额
        var userDreamAmountTodayIncome:String="" //实时商城余额
        var userForCashTodayIncome:String="" //实时账户余额
        var totalSpare:String="" //总备件
        var knowXiangMais:List<KnowBean>?=null
    }

    class KnowBean:Serializable{
        var img:String=""
        var text:String=""
    }
}
