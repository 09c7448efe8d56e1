/*
 * Redeems a life-service coupon code and routes the outcome. On success the order data is handed
 * back to the verify screen. On any other status the verify screen is replaced by a result screen
 * that is given the server's message.
 */
package com.example.lifelibrary.presenter

import android.os.Bundle

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.LifeOrderBean
import com.example.lifelibrary.ui.CodeResultActivity
import com.example.lifelibrary.ui.VerifyCodeActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

class VerifyCodePresenter : BasePresenter<VerifyCodeActivity>() {
    /**
     * 核销生活服务券码
     */
    fun validationCode(couponCode: String) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().validationCode(couponCode),
                object : Callback<LifeOrderBean>() {
                    override fun onSuceess(data: LifeOrderBean) {
                        if (data.status == Constants.SUCCESS) {
                            // A success status with a null data field produces no callback at all,
                            // so the screen keeps its current state.
                            data.data?.let {
                                mView?.getValidationSuccess(it)
                            }
                        } else {
                            // Failure is passed as success=false plus the server message, which
                            // may itself be null; finishing after starting the result screen drops
                            // the verify screen, so going back does not return to it.
                            val bundle = Bundle()
                            bundle.putBoolean("success", false)
                            bundle.putString("message", data.message)
                            mView?.toActivity(CodeResultActivity::class.java, bundle)
                            mView?.finish()
                        }
                    }
                })
    }
}
