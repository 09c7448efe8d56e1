/*
 * Holds a list of message entries, each with a message id, a notice id, title, description,
 * creation time and read flag.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean
import java.io.Serializable

class MessageLbBean : BaseBean(), Serializable {

    var datas: List<DataBean>? = null

    class DataBean : Serializable {
        var createTime:String?= "" //创建时间
        var isRead:Int? = 0 //是否已读  0未读
        var messageId:String? = ""
        var introduction:String? = "" //描述
        var noticeTitle:String? = ""
        var noticeId:String? = ""

    }
}
