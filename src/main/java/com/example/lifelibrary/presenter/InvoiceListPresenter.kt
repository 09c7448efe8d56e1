/*
 * Fetches cashier data for a start time, end time and cashier person for InvoiceListActivity,
 * showing the view's loading state first and running the ApiLifeModel call through BasePresenter's
 * requestData with a Callback.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.CashierBean
import com.example.lifelibrary.ui.InvoiceListActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

class InvoiceListPresenter:BasePresenter<InvoiceListActivity>() {


    fun initBench(startTime:String,endTime:String,cashierPerson:String){
        mView?.showLoading()
        // Only onSuceess is overridden, so this presenter adds no handling of its own when the
        // request fails.
        requestData(ApiLifeModel.getInstance().initBench(startTime,endTime,cashierPerson),object :Callback<CashierBean>(){
            override fun onSuceess(data: CashierBean) {
                if (data.status == Constants.SUCCESS){
                }
            }
        })
    }

    fun invoiceListDetail(){

    }

}
