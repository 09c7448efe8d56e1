/*
 * Fetches a page of orders for LifeOrderMealItemFragment. It uses the same orderLb request as the
 * order-management presenter, but passes 1 as the second argument.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.LifeOrderBean
import com.example.lifelibrary.ui.LifeOrderMealItemFragment
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

class LifeOrderMealLbPresenter : BasePresenter<LifeOrderMealItemFragment>() {

    /**
     * 订单管理
     */
    fun orderLb(orderStatus: String, p: Int) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().orderLb(orderStatus, 1, p),
                object : Callback<LifeOrderBean>() {
                    override fun onSuceess(data: LifeOrderBean) {
                        if (data.status == Constants.SUCCESS) {
                            // A non-success status or a null datas skips the view call entirely,
                            // so the fragment receives nothing for that request.
                            data.datas?.let { mView?.getSuccess(it) }
                        }
                    }
                })
    }

}
