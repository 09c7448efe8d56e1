/*
 * Holds a message summary with two sections, order and system notifications, which share the
 * ItemBean shape of count, time, read flag and title.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean
import java.io.Serializable

class MessageBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        var orderNotificationDto: ItemBean? = null
        var systemNotificationDto: ItemBean? = null
    }

    class ItemBean : Serializable {
        /**
         * An Int count, defaulting to 0 when absent.
         */
        var amount: Int? = 0
        var createTime: String? = ""
        var isRead: Int? = 0
        var noticeTitle: String? = ""
    }
}
