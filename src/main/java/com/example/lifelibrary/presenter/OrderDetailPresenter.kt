/*
 * Requests order details with the caller's parameter map through ApiLifeModel.orderDetails. When
 * the response status equals Constants.SUCCESS, the bean's data field goes to
 * OrderDetailActivity.getDetailSuccess.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.OrderDetailBean
import com.example.lifelibrary.ui.OrderDetailActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

import java.util.HashMap

class OrderDetailPresenter : BasePresenter<OrderDetailActivity>() {

    fun orderDetails(hashMap: HashMap<String, Any>) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().orderDetails(hashMap),
            object : Callback<OrderDetailBean>() {
                override
                    fun onSuceess(data: OrderDetailBean) {
                        if (data.status.equals(Constants.SUCCESS)) {

                            // data.data is forwarded as is, with no null check of its own; any
                            // other status skips the view entirely.
                            mView?.getDetailSuccess(data.data)


                        }
                    }
                }) }

}
