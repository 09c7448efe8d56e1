/*
 * Loads merchant bill pages for LifeShopBillActivity. shopBill shows the loading state, forwards
 * type and p to ApiLifeModel.shopBill, and passes the BillBean datas to the activity's getSuccess.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.BillBean
import com.example.lifelibrary.ui.LifeShopBillActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

class LifeShopBillPresenter : BasePresenter<LifeShopBillActivity>() {

    /**
     * 商家账单
     */
    fun shopBill(type: Int, p: Int) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().shopBill(type, p),
                object : Callback<BillBean>() {
                    override fun onSuceess(data: BillBean) {
                        // Only a Constants.SUCCESS status with a non-null datas reaches the
                        // activity. Any other response is dropped without a callback.
                        if (data.status == Constants.SUCCESS) {
                            data.datas?.let {
                                mView?.getSuccess(it)
                            }
                        }
                    }
                })
    }

}
