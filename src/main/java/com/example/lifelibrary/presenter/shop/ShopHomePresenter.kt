/*
 * Loads the merchant center home data and passes the non-null payload to
 * ShopHomeFragment.getSuccess when the status is Constants.SUCCESS.
 */
package com.example.lifelibrary.presenter.shop

import com.example.lifelibrary.api.shop.ApiShopModel
import com.example.lifelibrary.bean.shop.ShopHomeBean
import com.example.lifelibrary.ui.shop.ShopHomeFragment
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

/**
 * 钱包
 */
class ShopHomePresenter : BasePresenter<ShopHomeFragment>() {
    /**
     *  商家中心首页
     */
    fun home() {
        // No loading indicator is shown before this request, so the fragment gets no busy state
        // while it runs.
        requestData(ApiShopModel.getInstance().home(), object : Callback<ShopHomeBean>() {
            override fun onSuceess(data: ShopHomeBean) {
                if (data.status == Constants.SUCCESS) {
                    data.data?.let { mView?.getSuccess(it) }
                }

            }

        })
    }
}
