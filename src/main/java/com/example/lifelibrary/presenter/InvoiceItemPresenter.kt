/*
 * Fetches page p of invoices for InvoiceDetailItemFragment and calls showLoading first. It passes
 * the InvoiceItemBean to onSuccess only when the reply status equals Constants.SUCCESS.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.InvoiceItemBean
import com.example.lifelibrary.ui.InvoiceDetailItemFragment
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

class InvoiceItemPresenter : BasePresenter<InvoiceDetailItemFragment>() {

    /**
     * Replies with any other status make no view call here, so this code does not close the
     * loading view started below.
     */
    fun initInvoice(invoiceStatus: String, shopId: Int, p: Int, startDay: String, endDay: String) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().initInvoice(invoiceStatus, shopId, p, startDay, endDay), object : Callback<InvoiceItemBean>() {
            override fun onSuceess(data: InvoiceItemBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.onSuccess(data)
                }
            }
        })
    }
}
