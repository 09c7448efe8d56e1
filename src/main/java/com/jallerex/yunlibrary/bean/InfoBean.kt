/*
 * Response whose nullable data carries a token or a saved path, on top of the inherited status and
 * message.
 */
package com.jallerex.yunlibrary.bean

import com.jallerex.yunlibrary.base.BaseBean
import java.io.Serializable

/**
 * 通用返回：新的token或上传后保存的路径
 */
class InfoBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        var token: String? = null
        var savaPath: String? = null
    }
}
