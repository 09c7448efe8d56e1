/*
 * Loads cash-register query data for CashQueryActivity. Each method calls showLoading, then sends
 * one ApiLifeModel request through requestData. On a SUCCESS status it passes only the unwrapped
 * payload, not the whole bean, to the view.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.CashierBean
import com.example.lifelibrary.bean.CashierPersonBean
import com.example.lifelibrary.ui.CashQueryActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

//商家端-收银查询
class CashQueryPresenter : BasePresenter<CashQueryActivity?>() {

    fun initBench(startTime: String, endTime: String, cashierPerson: String) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance()
            .initBench(startTime, endTime, cashierPerson),
            object : Callback<CashierBean>() {
                override fun onSuceess(data: CashierBean) {
                    if (data.status == Constants.SUCCESS) {
                        // Even with a SUCCESS status, a null data field makes no view call at all.
                        data.data?.let { mView?.getCashierSuccess(it) }
                    }
                }
            })
    }

    /**
     * Unwraps the datas field rather than data as initBench does, and a null datas likewise
     * produces no callback.
     */
    fun getCashier(shopId: String, cashierId: String) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance()
            .getCashier(shopId,cashierId),
            object : Callback<CashierPersonBean>() {
                override fun onSuceess(data: CashierPersonBean) {
                    if (data.status == Constants.SUCCESS) {
                        data.datas?.let { mView?.getCashierPersonSuccess(it) }
                    }
                }
            })
    }
}
