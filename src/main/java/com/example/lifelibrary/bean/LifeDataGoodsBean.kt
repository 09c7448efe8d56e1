/*
 * Holds a list of goods entries under datas rather than data, with sales figures kept as strings.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean
import java.io.Serializable

class LifeDataGoodsBean : BaseBean() , Serializable {
    var datas: List<DataBean>? = null

    class DataBean : Serializable {
        var name: String = ""
        var saleroom: String = ""
        var sales: String = ""
    }
}
