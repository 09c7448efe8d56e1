/*
 * Holds the withdrawable amount and the bound bank cards used for a cash-out.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean
import java.io.Serializable

class CashInfoBean : BaseBean(), Serializable {
    var data : DataBean ?= null
    class DataBean : Serializable {
        /**
         * Reuses BankBean.DataBean, so each card carries id, bank name and number.
         */
        var shopBankCardReqs : List<BankBean.DataBean> ?= null      //银行卡集合
        var cashableAmount : String ?= ""                   //可提现金额
    }
}
