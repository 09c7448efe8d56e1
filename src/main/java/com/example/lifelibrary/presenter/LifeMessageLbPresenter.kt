/*
 * Loads paged order or system messages for LifeMessageActivity and marks a single message as read.
 * Both results reach the view only when status equals Constants.SUCCESS.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.MessageLbBean
import com.example.lifelibrary.ui.LifeMessageActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.utils.Constants

class LifeMessageLbPresenter : BasePresenter<LifeMessageActivity>() {

    /**
     * 消息管理  type 1:订单消息  其他:系统消息
     */
    fun message(type: Int, page: Int) {
        // Only type 1 selects order messages. Every other value, including 0 and negatives,
        // selects system messages, and both paths share MessageLbBean and getSuccess.
        requestData(if (type == 1) ApiLifeModel.getInstance().messageOrder(page)
        else ApiLifeModel.getInstance().messageSystem(page),
            object : com.jallerex.yunlibrary.net.Callback<MessageLbBean>() {
                override fun onSuceess(data: MessageLbBean) {
                    if (data.status == Constants.SUCCESS) {
                        data.datas?.let { mView?.getSuccess(it) }
                    }
                }
            })
    }

    /**
     * 消息管理已读
     */
    fun messageRead(position: Int, messageId: String) {
        // The view flag is set before the request is sent and is never cleared in this class.
        mView?.isRequest = true
        requestData(ApiLifeModel.getInstance().messageRead(messageId),
            object : com.jallerex.yunlibrary.net.Callback<BaseBean>() {
                override fun onSuceess(data: BaseBean) {
                    if (data.status == Constants.SUCCESS) {
                        // The callback captures the caller's position and hands it back unchanged.
                        mView?.getReadSuccess(position)
                    }
                }
            })
    }

}
