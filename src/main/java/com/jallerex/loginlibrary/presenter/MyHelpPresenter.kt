/*
 * Requests help entries for MyHelpActivity, passing the integer p unchanged to
 * ApiLoginModel.myHelp. The datas value reaches getSuccess only when the status equals
 * Constants.SUCCESS and datas is non-null. Otherwise the view receives nothing from this
 * presenter.
 */
package com.jallerex.loginlibrary.presenter

import com.jallerex.loginlibrary.api.ApiLoginModel
import com.jallerex.loginlibrary.bean.HelpBean
import com.jallerex.loginlibrary.ui.MyHelpActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

class MyHelpPresenter : BasePresenter<MyHelpActivity>() {

    fun myHelp(p:Int) {
        mView?.showLoading()
        requestData(ApiLoginModel.getInstance().myHelp(p),
            object : Callback<HelpBean>() {
                override fun onSuceess(data: HelpBean) {
                    if (data.status==Constants.SUCCESS){
                        data.datas?.let {
                            mView?.getSuccess(it)
                        }
                    }
                }
            }
        )
    }

}
