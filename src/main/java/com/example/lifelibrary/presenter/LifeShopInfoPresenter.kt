/*
 * Reads and updates the merchant profile for LifeShopInfoActivity. shopInfo loads the ShopInfoBean
 * data into getSuccess, and shopLogo uploads a file and reports the stored path through
 * getLogoSuccess. Both show loading first and call the view only when the status equals
 * Constants.SUCCESS.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.shop.ShopInfoBean
import com.example.lifelibrary.ui.LifeShopInfoActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.bean.InfoBean
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

import java.io.File

class LifeShopInfoPresenter : BasePresenter<LifeShopInfoActivity>() {

    /**
     * 商家信息
     */
    fun shopInfo() {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().shopInfo(),
                object : Callback<ShopInfoBean>() {
                    override fun onSuceess(data: ShopInfoBean) {
                        if (data.status == Constants.SUCCESS) {
                            data.data?.let {
                                mView?.getSuccess(it)
                            }
                        }
                    }
                })
    }

    /**
     * 商家Logo
     */
    fun shopLogo(file: File?) {
        // file may be null and is passed to ApiLifeModel.shopLogo as is, with no check in this
        // method.
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().shopLogo(file),
                object : Callback<InfoBean>() {
                    override fun onSuceess(data: InfoBean) {
                        if (data.status == Constants.SUCCESS) {
                            // Either a null data or a null savaPath skips getLogoSuccess, so the
                            // activity only ever receives a non-null path.
                            data.data?.savaPath?.let { mView?.getLogoSuccess(it) }
                        }
                    }
                })
    }

}
