/*
 * Verifies a coupon code from CaptureActivity. On success the order data goes back to the capture
 * screen. On any other status it opens CodeResultActivity with a failure flag and the server
 * message, then finishes the capture screen.
 */
package com.example.lifelibrary.presenter

import android.os.Bundle

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.LifeOrderBean
import com.example.lifelibrary.ui.CaptureActivity
import com.example.lifelibrary.ui.CodeResultActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

class CapturePresenter : BasePresenter<CaptureActivity>() {

    /**
     * 验券
     */
    fun validationCode(couponCode: String) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().validationCode(couponCode), object : Callback<LifeOrderBean>() {
            override fun onSuceess(data: LifeOrderBean) {
                when (data.status) {
                    Constants.SUCCESS -> {
                        // let skips the view call when data.data is null, so a SUCCESS with no
                        // body leaves the screen unchanged.
                        data.data?.let { mView?.getValidationSuccess(it) }
                    }
                    else -> {
                        // The keys "success" and "message" must match what CodeResultActivity
                        // reads. For example, any status other than SUCCESS yields success=false
                        // plus the server's message text.
                        val bundle = Bundle()
                        bundle.putBoolean("success", false)
                        bundle.putString("message", data.message)
                        mView?.toActivity(CodeResultActivity::class.java,bundle)
                        // Finishing after toActivity removes the capture screen, leaving the
                        // result page in its place.
                        mView?.finish()
                    }
                }
            }
        })
    }

}
