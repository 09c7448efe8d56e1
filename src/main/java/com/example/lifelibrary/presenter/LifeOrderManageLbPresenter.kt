/*
 * Fetches a page of orders for LifeOrderManageItemFragment: orderLb shows the loading state,
 * queries ApiLifeModel, and hands the datas list to the fragment only when the status equals
 * Constants.SUCCESS.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.LifeOrderBean
import com.example.lifelibrary.ui.LifeOrderManageItemFragment
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

class LifeOrderManageLbPresenter : BasePresenter<LifeOrderManageItemFragment>() {

    /**
     * 订单管理
     */
    fun orderLb(orderStatus: String, p: Int) {
        mView?.showLoading()
        // The fixed 0 is the only difference from LifeOrderMealLbPresenter, which sends 1.
        // orderStatus and p pass through unchanged.
        requestData(ApiLifeModel.getInstance().orderLb(orderStatus, 0, p),
                object : Callback<LifeOrderBean>() {
                    override fun onSuceess(data: LifeOrderBean) {
                        if (data.status == Constants.SUCCESS) {
                            data.datas?.let {
                                mView?.getSuccess(it)
                            }
                        }
                    }
                })
    }

}
