/*
 * Fetches page p of ExchangeListBean entries for the startDay to endDay range and passes it to the
 * fragment's onSuccess when the status equals Constants.SUCCESS.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.ExchangeListBean
import com.example.lifelibrary.ui.ExchangeDetailItemFragment
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

class ExchangeDetailPresenter : BasePresenter<ExchangeDetailItemFragment>() {

    /**
     * Unlike most requests in these presenters, this one calls no showLoading before it starts.
     */
    fun freeConversionDetailPage(startDay: String, endDay: String, p: Int) {
        requestData(ApiLifeModel.getInstance().freeConversionDetailPage(startDay, endDay, p), object : Callback<ExchangeListBean>() {
            override fun onSuceess(data: ExchangeListBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.onSuccess(data)
                }
            }
        })
    }
}
