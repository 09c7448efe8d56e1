/*
 * Sends four network requests through BasePresenter.requestData, each built by an ApiModel call.
 * Each Callback overrides only onSuceess, and it acts only when the response status equals
 * Constants.SUCCESS. It then hands the unwrapped payload to the attached MainLifeActivity. Because
 * mView is nullable, results that arrive with no attached view are dropped. A null payload is
 * skipped the same way.
 */
package com.milanix.cn.presenter

import com.example.lifelibrary.bean.CashierDeskBean
import com.milanix.cn.api.ApiModel
import com.milanix.cn.ui.MainLifeActivity
import com.jallerex.loginlibrary.bean.MqttBean
import com.jallerex.loginlibrary.bean.UpdateBean
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

class MainLifePresenter : BasePresenter<MainLifeActivity>() {
    fun update() {
        requestData(
            ApiModel.getInstance().update(),
            object : Callback<UpdateBean>() {
                override fun onSuceess(data: UpdateBean) {
                    if (data.status == Constants.SUCCESS) {
                        data.data?.let { mView?.updateSuccess(it) }
                    }
                }


            }
        )
    }

    /**
     * Sends both ids to the switch endpoint; no view method is called from this request's result.
     */
    fun swithCasher(casherId: Int,cashierId: Int) {
        requestData(
            ApiModel.getInstance().swithCasher(casherId,cashierId),
            object : Callback<BaseBean>() {
                override fun onSuceess(data: BaseBean) {
                    if (data.status == Constants.SUCCESS) {

                    }
                }


            }
        )
    }

    fun casherList(cashierId: Int) {
        requestData(
            ApiModel.getInstance().casherList(cashierId),
            object : Callback<CashierDeskBean>() {
                override fun onSuceess(data: CashierDeskBean) {
                    if (data.status == Constants.SUCCESS) {
                        // Only the records list is passed on; a null data or records leaves the
                        // view untouched.
                        data.data?.records?.let { mView?.updateDeskSuccess(it) }
                    }
                }


            }
        )
    }

    fun initShopMott(imei:String) {
        requestData(
            ApiModel.getInstance().initShopMott(imei),
            object : Callback<MqttBean>() {
                override fun onSuceess(data: MqttBean) {
                    if (data.status == Constants.SUCCESS) {
                        // Delivers the MQTT settings returned for the given imei through
                        // getMqttSuccess.
                        data.data?.let { mView?.getMqttSuccess(it) }
                    }
                }


            }
        )
    }
}
