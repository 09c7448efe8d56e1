/*
 * Binds mottSn to the casher with id casherId, calling showLoading before the request. It calls
 * addMottSuccess only when the reply status equals Constants.SUCCESS; any other status, or a null
 * mView, makes no view call.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.ui.EditMottActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

class EditMottPresenter : BasePresenter<EditMottActivity>() {

    fun bangMott(casherId: Int, mottSn: String) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().bangMott(casherId, mottSn), object : Callback<BaseBean>() {
            override fun onSuceess(data: BaseBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.addMottSuccess()
                }
            }
        })
    }
}
