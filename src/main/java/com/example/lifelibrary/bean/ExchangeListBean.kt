/*
 * Models a paged response of exchange records, with a total count and a nullable list of records
 * holding an order number, prices, a status and a type.
 */
package com.example.lifelibrary.bean

import com.google.gson.annotations.SerializedName
import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

class ExchangeListBean : BaseBean(), Serializable {
    var data:DataBean? = null
    class DataBean : Serializable {
        var total:Int? = 0
        var records:List<Records>? = null

        class Records : Serializable {
            //订单号
            var sourceParam:String? = ""
            //结算价
            var settlementPrice:Double? = 0.0
            //所得
            @SerializedName("val")
            var value = 0.0
            //创建时间
            var createTime:String? = ""
            //备注
            var note:String? = ""
            //变现状态
            var status:Int? = 0
            //类型
            var type:Int? = 2
        }
    }
}
