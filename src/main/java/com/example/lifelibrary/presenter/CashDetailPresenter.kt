/*
 * Loads a page of shop cash details for CashDetailActivity, filtered by start and end values, a
 * cashier id and a tag, and hands the full CashDetailBean to the view on success.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.CashDetailBean
import com.example.lifelibrary.ui.CashDetailActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

class CashDetailPresenter : BasePresenter<CashDetailActivity>() {

    fun initShopAmt(
        page: Int,
        start: String,
        end: String,
        cashierId: Int,
        tag: String
    ) {
        mView?.showLoading()
        // Parameters are forwarded to initShopAmt in declaration order. Only a SUCCESS status
        // reaches cashDetailSuccess; other statuses make no view call.
        requestData(ApiLifeModel.getInstance().initShopAmt(page, start, end, cashierId, tag), object : Callback<CashDetailBean>() {
            override fun onSuceess(data: CashDetailBean) {
                when (data.status) {
                    Constants.SUCCESS -> {
                        mView?.cashDetailSuccess(data)
                    }
                }
            }
        })

    }
}
