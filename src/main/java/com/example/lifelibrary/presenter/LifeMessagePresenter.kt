/*
 * Loads the message summary for LifeMessageFragment without showing loading. It forwards the
 * non-null data field to getSuccess only when status equals Constants.SUCCESS, and any other
 * response makes no view call here.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.MessageBean
import com.example.lifelibrary.ui.LifeMessageFragment
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.utils.Constants

class LifeMessagePresenter : BasePresenter<LifeMessageFragment>() {

    /**
     * 消息
     */
    fun message() {
        requestData(ApiLifeModel.getInstance().message(),
            object : com.jallerex.yunlibrary.net.Callback<MessageBean>() {
                override fun onSuceess(data: MessageBean) {
                    if (data.status == Constants.SUCCESS) {
                        data.data?.let { mView?.getSuccess(it) }
                    }
                }
            })
    }

}
