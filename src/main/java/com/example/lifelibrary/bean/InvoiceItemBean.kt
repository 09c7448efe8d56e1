/*
 * Models a list of invoice records. The bean wraps a DataBean whose records each carry an amount,
 * a status, an invoice number, courier details and an attached image or file.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean
import java.io.Serializable

class InvoiceItemBean : BaseBean(), Serializable {

    var data: DataBean? = null

    class DataBean : Serializable {
        var records: List<Records>? = null

        class Records : Serializable {
            var amountWrittenOff: Double? = 0.0
            var createTime: String? = ""
            var delFlag: Int? = 0
            var expressageName: String? = ""
            var expressageNumber: String? = ""
            /**
             * Defaults to null rather than 0, so an unset file type stays distinct from any
             * number.
             */
            var fileType: Int? = null
            var invoiceImg: String? = ""
            var invoiceStatus: Int? = 0
            var invoiceSn: String? = ""
            var shopId: Int? = 0
            var fileName: String? =""
            var fileSize: String? = ""
        }
    }
}
