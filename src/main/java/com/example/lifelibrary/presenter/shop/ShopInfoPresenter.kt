/*
 * Reads the merchant profile and uploads a new merchant logo for ShopInfoActivity. Both methods
 * show loading, send their request through requestData and report back only on a Constants.SUCCESS
 * status. The profile payload goes to getSuccess, and the uploaded image's savaPath goes to
 * getLogoSuccess.
 */
package com.example.lifelibrary.presenter.shop

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.shop.ShopInfoBean
import com.example.lifelibrary.ui.shop.ShopInfoActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.bean.InfoBean
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

import java.io.File

/**
 *  商家信息
 */
class ShopInfoPresenter : BasePresenter<ShopInfoActivity>() {
    /**
     *   获取商家信息
     */
    fun shopInfo() {
        mView?.showLoading()
        requestData(
            ApiLifeModel.getInstance().shopInfo(),
            object : Callback<ShopInfoBean>() {
                override fun onSuceess(data: ShopInfoBean) {
                    if (data.status == Constants.SUCCESS) {
                        data.data?.let { mView?.getSuccess(it) }
                    }

                }
            })
    }

    /**
     * 上传商家头像
     */
    fun shopLogo(file: File?) {
        mView?.showLoading()
        requestData(
            ApiLifeModel.getInstance().shopLogo(file),
            object : Callback<InfoBean>() {
                override fun onSuceess(data: InfoBean) {
                    if (data.status == Constants.SUCCESS) {
                        data.data?.let {
                            // Both the data object and its savaPath must be non-null; if either is
                            // missing, the view is never told that the upload finished.
                            it.savaPath?.let { savaPath -> mView?.getLogoSuccess(savaPath) }
                        }
                    }
                }
            })
    }
}
