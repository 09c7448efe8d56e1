/*
 * Sends the account cancellation request and shows the server message when the status equals
 * Constants.SUCCESS.
 */
package com.jallerex.loginlibrary.presenter

import com.jallerex.loginlibrary.api.ApiLoginModel
import com.jallerex.loginlibrary.ui.LogOffActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.utils.Constants

/**
 * 注销控制器
 */
class LogOffPresenter : BasePresenter<LogOffActivity>() {
    //注销
    fun logoff() {
        mView?.showLoading()
        requestData(ApiLoginModel.getInstance().logoff(),
            object : Callback<BaseBean>() {
                override fun onSuceess(data: BaseBean) {
                    // Nothing else happens on success: no view method is called, so any screen
                    // change after cancellation is outside this presenter.
                    if (data.status == Constants.SUCCESS) {
                        ToastUtil.showToast(data.message)
                    }
                }
            })
    }
}
