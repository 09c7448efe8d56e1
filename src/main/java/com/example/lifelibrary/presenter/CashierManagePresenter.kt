/*
 * Lists and deletes shop staff for CashierManageActivity. Both methods call showLoading before
 * their ApiLifeModel request and act only on a SUCCESS status. The page number is forwarded
 * unchanged.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.CashierPageBean
import com.example.lifelibrary.ui.CashierManageActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

//商家端-店员管理
class CashierManagePresenter : BasePresenter<CashierManageActivity?>() {

    fun cashierPage(page: Int) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance()
            .cashierPage(page),
            object : Callback<CashierPageBean>() {
                override fun onSuceess(data: CashierPageBean) {
                    if (data.status == Constants.SUCCESS) {
                        // The whole CashierPageBean goes to the view unwrapped.
                        mView?.cashierPageSuccess(data)
                    }
                }
            })
    }

    fun delCashier(cashierId: Int) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance()
            .delCashier(cashierId),
            object : Callback<BaseBean>() {
                override fun onSuceess(data: BaseBean) {
                    if (data.status == Constants.SUCCESS) {
                        // The id given to the view is the method argument, not anything read from
                        // the reply. This tells the view which cashier was deleted even though
                        // only a BaseBean comes back.
                        mView?.delCashierSuccess(cashierId)
                    }
                }
            })
    }
}
