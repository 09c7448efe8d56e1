/*
 * Asks ApiLoginModel.update for update data. When the status equals Constants.SUCCESS and data is
 * non-null, it hands that data to updateSuccess on MyLifeTellerSettingActivity. It is the only
 * presenter in this group that neither shows loading nor sets isRequest before the request.
 */
package com.jallerex.loginlibrary.presenter

import com.jallerex.loginlibrary.api.ApiLoginModel
import com.jallerex.loginlibrary.bean.UpdateBean
import com.jallerex.loginlibrary.ui.MyLifeTellerSettingActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

class MySettingPresenter : BasePresenter<MyLifeTellerSettingActivity>() {

    fun update() {
        requestData(ApiLoginModel.getInstance().update(),
            object : Callback<UpdateBean>() {
                override fun onSuceess(data: UpdateBean) {
                    if (data.status== Constants.SUCCESS){
                        data.data?.let {
                            mView?.updateSuccess(it)
                        }
                    }
                }
            }
        )
    }

}
