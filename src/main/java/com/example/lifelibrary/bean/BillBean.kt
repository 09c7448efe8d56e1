/*
 * Holds a top-level list of balance bill entries with coded status, category and transfer method.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean
import java.io.Serializable

class BillBean :BaseBean(), Serializable {
    var datas:List<DataBean> ?= null
    class DataBean : Serializable {
        var balanceId : String ?= ""        //账单编号
        var createTime : String ?= ""       //创建时间
        var note : String ?= ""             //备注
        var payWay : String ?= ""           //支付单号
        var sourceParam : String ?= ""      //来源
        /**
         * All three code fields start at 1, so the default 0 matches none of the listed values.
         */
        var status : Int ?= 0               //转账状态，1-初始化，2-转账完成，3-转账失败
        var type : Int ?= 0                 //类别，1-转账提现，2-微信提现，3-支付宝提现，4-银行卡提现
        /**
         * The amount is kept as text and is not converted here.
         */
        var priceVal : String ?= ""         //零钱总和
        var way : Int ?= 0                  //转账方式，1-微信转账，2-支付宝转账，3-银行卡转账

    }
}
