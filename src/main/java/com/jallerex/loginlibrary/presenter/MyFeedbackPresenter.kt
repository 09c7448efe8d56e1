/*
 * Submits feedback from MyFeedBackActivity through ApiLoginModel.myFeedBack. A blank content
 * string stops with a toast and no request is sent, while feedbackMobile is passed on without any
 * check. When the response status equals Constants.SUCCESS, the server message is shown and the
 * activity is finished; any other status leads to no action here.
 */
package com.jallerex.loginlibrary.presenter

import com.jallerex.loginlibrary.api.ApiLoginModel
import com.jallerex.loginlibrary.ui.MyFeedBackActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.utils.Constants

class MyFeedbackPresenter : BasePresenter<MyFeedBackActivity>() {

    fun myFeedBack(feedbackContent:String,feedbackMobile:String) {
        if (StringUtils.isSpace(feedbackContent)){
            ToastUtil.showToast("请输入您的留言")
            return
        }
        mView?.isRequest=true
            mView?.showLoading()
        requestData(ApiLoginModel.getInstance().myFeedBack(feedbackContent,feedbackMobile),
            object : Callback<BaseBean>() {
                override fun onSuceess(data: BaseBean) {
                    if (data.status== Constants.SUCCESS){
                        ToastUtil.showToast(data.message)
                        mView?.finish()
                    }
                }
            }
        )
    }
}
