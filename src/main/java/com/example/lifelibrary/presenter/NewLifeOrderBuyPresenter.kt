/*
 * Loads one page of orders for NewLifeOrderBuyFragment. orderLb is called with two fixed leading
 * arguments and the caller's p, and on success the datas field of the LifeOrderBean goes to
 * getSuccess.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.LifeOrderBean
import com.example.lifelibrary.ui.NewLifeOrderBuyFragment
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

class NewLifeOrderBuyPresenter : BasePresenter<NewLifeOrderBuyFragment>() {

    fun orderLb(p: Int) {
        mView?.showLoading()
        // Only p varies between calls; the first two arguments are fixed here.
        requestData(ApiLifeModel.getInstance().orderLb("",2,p),
            object : Callback<LifeOrderBean>() {
                override
                fun onSuceess(data: LifeOrderBean) {
                    // There are two guards: status must equal Constants.SUCCESS and datas must be
                    // non-null. Failing either leaves the view untouched, so getSuccess never
                    // receives null.
                    if (data.status.equals(Constants.SUCCESS)) {
                        val datas = data.datas
                        if (datas!=null) {
                            mView?.getSuccess(datas)
                        }
                    }
                }
            }) }

}
