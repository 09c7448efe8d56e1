/*
 * Loads about-page data for MyGywmActivity. It shows loading, calls ApiLoginModel.myAbout, and
 * passes the response's data to showSuccess only when the status equals Constants.SUCCESS and data
 * is non-null. Unlike the presenters that take user input, it does not set isRequest.
 */
package com.jallerex.loginlibrary.presenter

import com.jallerex.loginlibrary.api.ApiLoginModel
import com.jallerex.loginlibrary.bean.AboutBean
import com.jallerex.loginlibrary.ui.MyGywmActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

class MyGywmPresenter : BasePresenter<MyGywmActivity>() {
    fun myAbout() {
        mView?.showLoading()
        requestData(ApiLoginModel.getInstance().myAbout(),
            object : Callback<AboutBean>() {
                override fun onSuceess(data: AboutBean) {
                    if (data.status==Constants.SUCCESS){
                        data.data?.let {
                            mView?.showSuccess(it)
                        }
                    }
                }
            }
        )
    }

}
