/*
 * Creates or updates a shop staff account for EditCashierActivity. addCashier sends no id, while
 * editCashier adds shopAdminId to pick the record. Each calls showLoading first and reports
 * success through its own argument-less view method, and only when the status equals
 * Constants.SUCCESS.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.ui.EditCashierActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

//商家端-店员添加-编辑
class EditCashierPresenter : BasePresenter<EditCashierActivity?>() {

    /**
     * Nickname, username and password are forwarded as plain strings exactly as given, with no
     * checking of them in this method.
     */
    fun addCashier(nickname: String, username: String, password: String) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance()
            .addCashier(nickname, username, password),
            object : Callback<BaseBean>() {
                override fun onSuceess(data: BaseBean) {
                    if (data.status == Constants.SUCCESS) {
                        mView?.addCashierSuccess()
                    }
                }
            })
    }

    /**
     * A failing status makes no view call, so editCashierSuccess firing is the only sign the edit
     * went through.
     */
    fun editCashier(shopAdminId: Int, nickname: String, username: String, password: String) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance()
            .editCashier(shopAdminId, nickname, username, password),
            object : Callback<BaseBean>() {
                override fun onSuceess(data: BaseBean) {
                    if (data.status == Constants.SUCCESS) {
                        mView?.editCashierSuccess()
                    }
                }
            })
    }
}
