/*
 * Requests order details with the caller's parameter map through ApiLifeModel.orderDetails. When
 * the response status equals Constants.SUCCESS, the bean's data field goes to
 * NewOrderDetailsActivity.getDetailSuccess.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.OrderDetailBean
import com.example.lifelibrary.ui.NewOrderDetailsActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

import java.util.HashMap

class NewOrderDetailsPresenter : BasePresenter<NewOrderDetailsActivity>() {

    fun orderDetails(hashMap: HashMap<String, Any>) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().orderDetails(hashMap),
            object : Callback<OrderDetailBean>() {
                override
                    fun onSuceess(data: OrderDetailBean) {
                        if (data.status.equals(Constants.SUCCESS)) {

                            // data.data is passed without a null check, unlike the datas guard in
                            // the order-list presenter.
                            mView?.getDetailSuccess(data.data)


                        }
                    }
                }) }

}
