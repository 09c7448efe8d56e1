/*
 * Loads one page of the merchant's orders, filtered by status, and passes the list to
 * ShopOrdertemFragment.getSuccess.
 */
package com.example.lifelibrary.presenter.shop

import com.example.lifelibrary.api.shop.ApiShopModel
import com.example.lifelibrary.bean.shop.ShopOrderBean
import com.example.lifelibrary.ui.shop.ShopOrdertemFragment
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

/**
 * 商家订单列表
 */
class ShopOrderLbPresenter : BasePresenter<ShopOrdertemFragment>() {
    /**
     *  获取商家订单列表
     */
    fun orderLb(orderStatus: String, p: Int) {
        mView?.showLoading()
        // orderStatus and the page number p are forwarded as given; neither is checked here.
        requestData(ApiShopModel.getInstance().orderLb(orderStatus,p), object : Callback<ShopOrderBean>() {
            override fun onSuceess(data: ShopOrderBean) {
                if (data.status == Constants.SUCCESS) {
                    // The list is read from datas, not data, and a null list leaves the fragment
                    // with no callback.
                    data.datas?.let { mView?.getSuccess(it) }
                }

            }

        })
    }


}
