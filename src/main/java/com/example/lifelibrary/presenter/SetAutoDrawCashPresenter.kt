/*
 * Presenter for SetAutoDrawCashActivity that sends the auto-withdraw switch and starting amount
 * through ApiLifeModel. It tells the activity when the server reports Constants.SUCCESS.
 */
package com.example.lifelibrary.presenter

import android.annotation.SuppressLint
import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.ui.SetAutoDrawCashActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

class SetAutoDrawCashPresenter : BasePresenter<SetAutoDrawCashActivity>() {
    /**开关/自动提现*/
    fun updateOnOff(onOff:Int,withdrawStartAmt:String){
        mView?.showLoading()
        // onOff and withdrawStartAmt go to the API as given. The amount stays a String, and no
        // parsing or range check is done here.
        requestData(ApiLifeModel.getInstance().updateOnOff(onOff,withdrawStartAmt), object : Callback<BaseBean>() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuceess(data: BaseBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.updateOnOffSuccess()
                }
            }
        })
    }
}
