/*
 * Holds a bank card list that is read from the top-level datas key.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean
import java.io.Serializable

class BankBean : BaseBean(), Serializable {
    var datas: List<DataBean>? = null

    /**
     * CashInfoBean reuses this class for its shopBankCardReqs, so both share these card fields.
     */
    class DataBean : Serializable {
        var bankId: String? = ""                //银行id
        var bankName: String? = ""              //银行名称
        var bankCardNumber: String? = ""        //银行卡号
    }
}
