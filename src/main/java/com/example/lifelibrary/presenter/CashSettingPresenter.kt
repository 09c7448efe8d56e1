/*
 * Reads and writes one shop's cashier setting for CashSettingActivity. findIsCashierDto fetches it
 * and forwards the whole CashierDtoBean on SUCCESS. upIsCashierDto sends a new value and reports
 * success with no body, so a refreshed value can only come from another findIsCashierDto call.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.CashierDtoBean
import com.example.lifelibrary.ui.CashSettingActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

//商家端-收银设置
class CashSettingPresenter : BasePresenter<CashSettingActivity?>() {

    fun findIsCashierDto(shopId: Int) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance()
            .findIsCashierDto(shopId),
            object : Callback<CashierDtoBean>() {
                override fun onSuceess(data: CashierDtoBean) {
                    if (data.status == Constants.SUCCESS) {
                        mView?.findIsCashierDtoSuccess(data)
                    }
                }
            })
    }

    /**
     * isCashier is sent as the Int given, and no range check is made here.
     */
    fun upIsCashierDto(shopId: Int, isCashier: Int) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance()
            .upIsCashierDto(shopId, isCashier),
            object : Callback<BaseBean>() {
                override fun onSuceess(data: BaseBean) {
                    if (data.status == Constants.SUCCESS) {
                        // The reply body is not passed on, so the view learns only that the update
                        // succeeded.
                        mView?.upIsCashierDtoSuccess()
                    }
                }
            })
    }

}
