/*
 * Loads a merchant order's details and confirms its write-off for the write-off coupon screen.
 * merchantOrderDetails reports only successful responses that carry data. confirmWrite2 reports
 * every response it receives, which leaves the success decision to the screen.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.ConfirmWriteBean
import com.example.lifelibrary.bean.MerchantOrderBean
import com.example.lifelibrary.ui.WriteOffCouponActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

import java.util.HashMap

class WriteOffCouponPresenter : BasePresenter<WriteOffCouponActivity>() {
    fun merchantOrderDetails(hashMap: HashMap<String, Any>) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().merchantOrderDetails(hashMap),
                object : Callback<MerchantOrderBean>() {
                    override fun onSuceess(data: MerchantOrderBean) {
                        if (data.status == Constants.SUCCESS) {
                            // A success status whose data is null produces no callback, so the
                            // screen keeps whatever it showed before.
                            data.data?.let { mView?.merchantOrderDetailsSuccess(it) }
                        }
                    }
                })
    }

    fun confirmWrite2(hashMap: HashMap<String, Any>) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().confirmWrite2(hashMap),
                object : Callback<ConfirmWriteBean>() {
                    override fun onSuceess(data: ConfirmWriteBean) {
                        // The status is forwarded as is, the message falls back to an empty string
                        // when null, and data.data is passed even when null, so the screen
                        // receives both outcomes of the write-off through this one method.
                        mView?.confirmWrite2Complete(data.status, data.message ?: "", data.data)
                    }
                })
    }
}
