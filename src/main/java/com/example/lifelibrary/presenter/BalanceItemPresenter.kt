/*
 * Loads one page of free conversion audit records for BalanceDetailItemFragment and passes the
 * whole FreeBalanceBean to the view when the status is SUCCESS.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.FreeBalanceBean
import com.example.lifelibrary.ui.BalanceDetailItemFragment
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

class BalanceItemPresenter : BasePresenter<BalanceDetailItemFragment>() {
    fun freeConversionDetailPage(status: Int, type: Int, startDay: String, endDay: String, page: Int) {
        // Unlike the other presenters here, this does not call showLoading first. The five
        // arguments go to the API in the order they arrive, so status, type and the day range
        // together filter each page.
        requestData(ApiLifeModel.getInstance().getFreeConversionAuditPage(status, type , startDay, endDay, page), object : Callback<FreeBalanceBean>() {
            override fun onSuceess(data: FreeBalanceBean) {
                when(data.status){
                    Constants.SUCCESS->{
                        mView?.onSuccess(data)
                    }
                }
            }
        })
    }
}
