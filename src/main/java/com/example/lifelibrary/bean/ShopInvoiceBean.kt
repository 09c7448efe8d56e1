/*
 * Response bean whose data is a single nullable integer defaulting to 0.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

class ShopInvoiceBean:BaseBean(), Serializable {
    var data: Int? = 0
}
