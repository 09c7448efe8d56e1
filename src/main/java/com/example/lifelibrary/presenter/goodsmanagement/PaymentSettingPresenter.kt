/*
 * Sends the merchant's offline payment settings to the server through ApiLifeModel, using the base
 * presenter's requestData with a Callback. The view is asked to show loading before the request
 * goes out, and the success callback compares the response status with Constants.SUCCESS.
 */
package com.example.lifelibrary.presenter.goodsmanagement

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.BuySettingBean
import com.example.lifelibrary.ui.goodsmanagement.PaymentSettingActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

/**
 *  支付设置
 */
class PaymentSettingPresenter : BasePresenter<PaymentSettingActivity>() {
    /**
     * 支付设置
     */
    fun buySetting(
        isOpenOffLinePay: Int,
        offlineGivingDreamAmountProportion: Double,
        offlineGivingForCashProportion: Double,
        offlineType: Int,
        offlineUseForCashProportion: Double
    ) {
        // If no view is attached, the safe call skips the loading indicator, but the request is
        // still sent.
        mView?.showLoading()
        // The two Int and three Double arguments are forwarded unchecked and in the order
        // received, so callers must keep that order.
        requestData(
            ApiLifeModel.getInstance()
                .buySetting(
                    isOpenOffLinePay,
                    offlineGivingDreamAmountProportion,
                    offlineGivingForCashProportion,
                    offlineType,
                    offlineUseForCashProportion
                ),
            object : Callback<BuySettingBean>() {
                override fun onSuceess(data: BuySettingBean) {
                    if (data.status == Constants.SUCCESS) {

                    }

                }
            })
    }
}
