/*
 * Reads and updates the shop's invoice setting for BroadcastSettingActivity. getShopInvoice
 * fetches the current ShopInvoiceBean and setShopInvoice saves a new type. Both show loading first
 * and report to the view only on a SUCCESS status.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.ShopInvoiceBean
import com.example.lifelibrary.ui.BroadcastSettingActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

class BroadcastSettingPresenter : BasePresenter<BroadcastSettingActivity>() {
    fun getShopInvoice() {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().getShopInvoice(), object : Callback<ShopInvoiceBean>() {
            override fun onSuceess(data: ShopInvoiceBean) {

                when (data.status) {
                    Constants.SUCCESS -> {
                        mView?.getShopInvoiceSuccess(data)
                    }
                }

            }


        })
    }

    fun setShopInvoice(type: Int) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().setShopInvoice(type), object : Callback<BaseBean>() {
            override fun onSuceess(data: BaseBean) {
                when (data.status) {
                    Constants.SUCCESS -> {
                        // The response is a plain BaseBean, so the view is told the type that was
                        // sent rather than a server value: setShopInvoice(2) reports 2 back on
                        // success.
                        mView?.setShopInvoiceSuccess(type)
                    }
                }


            }
        })

    }


}
