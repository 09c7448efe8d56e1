/*
 * Loads an order's details and confirms its write-off for LifeOrderDetailActivity. Both calls show
 * loading and then go through requestData. The detail result is forwarded to getSuccess, while a
 * confirmed write-off closes the screen.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.LifeOrderBean
import com.example.lifelibrary.ui.LifeOrderDetailActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.utils.Constants

class LifeOrderDetailPresenter : BasePresenter<LifeOrderDetailActivity>() {

    /**
     * 订单详情
     */
    fun orderDetail(orderId: String, couponCode: String) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().orderDetail(orderId, couponCode),
            object : com.jallerex.yunlibrary.net.Callback<LifeOrderBean>() {
                override fun onSuceess(data: LifeOrderBean) {
                    if (data.status == Constants.SUCCESS) {
                        data.data?.let { mView?.getSuccess(it) }
                    }
                }
            })
    }

    /**
     * 确认核销
     */
    fun confirmWrite(orderId: String, couponCode: String, isTotalCode: String, shopAdminId: Int) {
        mView?.showLoading()
        // isTotalCode is a String and shopAdminId is an Int, and all four values are passed
        // through unchanged.
        requestData(
            ApiLifeModel.getInstance().confirmWrite(orderId, couponCode, isTotalCode, shopAdminId),
            object : com.jallerex.yunlibrary.net.Callback<BaseBean>() {
                override fun onSuceess(data: BaseBean) {
                    if (data.status == Constants.SUCCESS) {
                        // On success the server's message is shown as a toast and then the
                        // activity is finished. Any other status leaves the screen open, with no
                        // toast from here.
                        ToastUtil.showToast(data.message)
                        mView?.finish()
                    }
                }
            })
    }

}
