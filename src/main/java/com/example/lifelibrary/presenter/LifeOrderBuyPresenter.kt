/*
 * Loads one page of the order list for LifeOrderBuyFragment. It shows loading first and forwards
 * the non-null datas list to getSuccess when status equals Constants.SUCCESS.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.LifeOrderBean
import com.example.lifelibrary.ui.LifeOrderBuyFragment
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.utils.Constants

class LifeOrderBuyPresenter : BasePresenter<LifeOrderBuyFragment>() {

    /**
     * 订单列表
     */
    fun orderLb(page: Int) {
        mView?.showLoading()
        // The first two arguments are fixed at an empty string and 2, so only the page number
        // changes from call to call.
        requestData(ApiLifeModel.getInstance().orderLb("", 2, page),
            object : com.jallerex.yunlibrary.net.Callback<LifeOrderBean>() {
                override fun onSuceess(data: LifeOrderBean) {
                    if (data.status == Constants.SUCCESS) {
                        data.datas?.let { mView?.getSuccess(it) }
                    }
                }
            })
    }
}
