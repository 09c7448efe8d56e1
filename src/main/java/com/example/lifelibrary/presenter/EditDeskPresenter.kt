/*
 * Sends add and rename requests for a casher and tells EditDeskActivity when the reply status
 * equals Constants.SUCCESS. Both methods call showLoading before the request, and other statuses
 * make no view call here.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.ui.EditDeskActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

class EditDeskPresenter : BasePresenter<EditDeskActivity>() {

    fun addCasher(name: String) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().addCasher(name), object : Callback<BaseBean>() {
            override fun onSuceess(data: BaseBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.addCasherSuccess()
                }
            }
        })
    }

    /**
     * The id picks the casher that gets casherName. editCasherSuccess carries no data, so the view
     * must keep the new name itself.
     */
    fun editCasher(id: Int, casherName: String) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().editCasher(id, casherName), object : Callback<BaseBean>() {
            override fun onSuceess(data: BaseBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.editCasherSuccess()
                }
            }
        })
    }
}
