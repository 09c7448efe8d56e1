/*
 * Handles the cash-withdrawal screen for LifeCashActivity: it loads account cash info, asks the
 * server for the actual amount for an entered price, sends an SMS code and submits the withdrawal.
 * Each call goes through requestData and reaches the view only when the status equals
 * Constants.SUCCESS. The submit call ends the screen with RESULT_OK.
 */
package com.example.lifelibrary.presenter

import android.app.Activity
import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.CashInfoBean
import com.example.lifelibrary.bean.shop.ActualAmountBean
import com.example.lifelibrary.ui.LifeCashActivity
import com.jallerex.loginlibrary.api.ApiLoginModel
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.tools.RegexUtils
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.utils.Constants

class LifeCashPresenter:BasePresenter<LifeCashActivity>() {


    fun cashInfo(){
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().cashInfo(),object :Callback<CashInfoBean>(){
            override fun onSuceess(data: CashInfoBean) {
                if (data.status == Constants.SUCCESS){
                    // A null data field skips getSuccess, so the view is not updated.
                    data.data?.let { mView?.getSuccess(it) }

                }
            }
        })
    }

    /**
     * No loading state is shown here, and the possibly-null data is passed straight to
     * getActualAmountSuccess without a null check.
     */
    fun actualAmount(price: String){
        requestData(ApiLifeModel.getInstance().actualAmount(price),object :Callback<ActualAmountBean>(){
            override fun onSuceess(data: ActualAmountBean) {
                if (data.status == Constants.SUCCESS){
                    mView?.getActualAmountSuccess(data.data)
                }
            }
        })
    }


    /**
     * The same checks as the bank-add code request apply: a blank mobile is always rejected, and
     * the format check applies only to area code "86".
     */
    fun sendCode(type: Int, areaCode: String, mobile: String) {
        if (StringUtils.isSpace(mobile)) {
            ToastUtil.showToast("手机号码不能为空!")
            return
        }
        if (areaCode == "86") {
            if (!RegexUtils.isMobile(mobile)) {
                ToastUtil.showToast("请输入正确的手机号码")
                return
            }
        }
        mView?.isRequest = true
        mView?.showLoading()
        requestData(ApiLoginModel.getInstance().sendCode(type, areaCode, mobile), object : Callback<BaseBean>() {
            override fun onSuceess(data: BaseBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.time()
                }
            }
        })
    }

    fun reflectSign(price: String,username: String){
        mView?.isRequest = true
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().reflectSign(price,username),object :Callback<BaseBean>(){
            override fun onSuceess(data: BaseBean) {
                if (data.status == Constants.SUCCESS){
                    ToastUtil.showToast(data.message)
                    // setResult must come before finish() so that the activity that started this
                    // one receives RESULT_OK. The toast shows the server's message.
                    mView?.setResult(Activity.RESULT_OK)
                    mView?.finish()
                }
            }
        })
    }

}
