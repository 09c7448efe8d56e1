/*
 * Feeds CashRecordActivity with cash-record totals and the cashier list. Both methods call
 * showLoading before starting the request. They forward the payload only when the status equals
 * Constants.SUCCESS and the unwrapped field is non-null. getCashier repeats the same request and
 * unwrapping as in CashQueryPresenter, with only the receiving view type changed.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.CashierPersonBean
import com.example.lifelibrary.bean.ShopCashBean
import com.example.lifelibrary.ui.CashRecordActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

//商家端-收银记录
class CashRecordPresenter : BasePresenter<CashRecordActivity?>() {

    //收银明细 统计
    fun findShopDataTotal(startTime: String, endTime: String, cashierPerson: String) {
        // The time range and cashier filter go to the server as raw strings, with no format check
        // here.
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance()
            .findShopDataTotal(startTime, endTime, cashierPerson),
            object : Callback<ShopCashBean>() {
                override fun onSuceess(data: ShopCashBean) {
                    if (data.status == Constants.SUCCESS) {
                        // Only a non-null data field reaches getShopCashSuccess, so a SUCCESS
                        // reply with no payload leaves the view uncalled.
                        data.data?.let { mView?.getShopCashSuccess(it) }
                    }
                }
            })
    }

    fun getCashier(shopId: String, cashierId: String) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance()
            .getCashier(shopId,cashierId),
            object : Callback<CashierPersonBean>() {
                override fun onSuceess(data: CashierPersonBean) {
                    if (data.status == Constants.SUCCESS) {
                        data.datas?.let { mView?.getCashierPersonSuccess(it) }
                    }
                }
            })
    }


}
