/*
 * Wraps a nullable list of strings under datas, serializable with the bean.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean
import java.io.Serializable

class ImgsBean : BaseBean(), Serializable{
    var datas: List<String>? = null
}
