/*
 * Requests update information through ApiModel. On a status equal to Constants.SUCCESS with
 * non-null data, it passes the data to MainShopActivity.updateSuccess, the same flow as
 * MainLifePresenter.update but bound to the shop activity.
 */
package com.milanix.cn.presenter

import com.milanix.cn.api.ApiModel
import com.milanix.cn.ui.MainShopActivity
import com.jallerex.loginlibrary.bean.UpdateBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

class MainShopPresenter : BasePresenter<MainShopActivity>() {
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
}
