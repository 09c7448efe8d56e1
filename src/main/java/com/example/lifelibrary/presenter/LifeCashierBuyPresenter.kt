/*
 * Loads one page of cashier records for LifeCashierBuyFragment, filtered by nickname and a time
 * range, and hands the server's data to the fragment's getSuccess on success.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.LifeCashierBean
import com.example.lifelibrary.ui.LifeCashierBuyFragment
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

class LifeCashierBuyPresenter: BasePresenter<LifeCashierBuyFragment>() {

    fun initCashierPage(p:Int,nickname:String,startTime:String,endTime:String){
        mView?.showLoading()
        // The fixed arguments are an empty first string and the value 2. The meal presenter's call
        // differs from this one only in that second value, which is 1 there.
        requestData(ApiLifeModel.getInstance().initCashierPage("",2,p,nickname,startTime,endTime),object :Callback<LifeCashierBean>(){
            override fun onSuceess(data: LifeCashierBean) {
                if (data.status == Constants.SUCCESS){
                    mView?.getSuccess(data.data)
                }
            }
        })
    }
}
