/*
 * Presenter for ShopPayOrderDetailActivity that shows the loading state and requests order details
 * with the caller's map. On Constants.SUCCESS it passes the response's inner data to
 * getDetailSuccess.
 */
package com.example.lifelibrary.presenter

import android.annotation.SuppressLint
import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.OrderDetailBean
import com.example.lifelibrary.ui.ShopPayOrderDetailActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

import java.util.HashMap

class ShopPayOrderDetailPresenter : BasePresenter<ShopPayOrderDetailActivity>() {
    /**查询订单*/
    fun orderDetails(hashMap: HashMap<String,Any>){
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().orderDetails(hashMap), object : Callback<OrderDetailBean>() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuceess(data: OrderDetailBean) {
                if (data.status == Constants.SUCCESS) {
                    // Only data.data is handed over, not the bean, so the status check stays here
                    // in the presenter.
                    mView?.getDetailSuccess(data.data)
                }
            }
        })
    }
}
