/*
 * Holds one page of bank card records. DataBean gives a total and this page's Records, each with
 * the holder, bank, card type, branch, number and creation time.
 */
package com.example.lifelibrary.bean.shop

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

class ShopBankPageBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        /**
         * Kept apart from records, so it need not equal records.size.
         */
        var total: Int? = 0
        var records: List<Records>? = null

        class Records : Serializable {
            var id: Int? = 0
            var cardholderName: String? = ""
            var bankName: String? = ""
            var bankCardType: String? = ""
            var subBranch: String? = ""
            var bankCardNumber: String? = ""
            var createTime: String? = ""
        }
    }
}
