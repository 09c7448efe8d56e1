/*
 * Requests page p of balance log entries for IncomeDetailItemFragment, sending status, type,
 * startDay and endDay to balanceLog. When the reply status equals Constants.SUCCESS, it passes the
 * LifeBalanceBean to getIncomeListSuccess. No showLoading is called.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.LifeBalanceBean
import com.example.lifelibrary.ui.IncomeDetailItemFragment
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

class IncomeItemPresenter : BasePresenter<IncomeDetailItemFragment>() {

    fun balanceLog(status: String, type: Int, startDay: String, endDay: String, p: Int) {
        requestData(ApiLifeModel.getInstance().balanceLog(status, type, startDay, endDay, p), object : Callback<LifeBalanceBean>() {
            override fun onSuceess(data: LifeBalanceBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.getIncomeListSuccess(data)
                }
            }
        })
    }
}
