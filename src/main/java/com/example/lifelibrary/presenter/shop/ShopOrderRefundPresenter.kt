/*
 * Loads one page of the refund orders the merchant handles and hands the list to
 * ShopOrderRefundFragment.getSuccess.
 */
package com.example.lifelibrary.presenter.shop

import com.example.lifelibrary.api.shop.ApiShopModel
import com.example.lifelibrary.bean.shop.ShopOrderRefundBean
import com.example.lifelibrary.ui.shop.ShopOrderRefundFragment
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

/**
 * 商家订单退款列表
 */
class ShopOrderRefundPresenter : BasePresenter<ShopOrderRefundFragment>() {
    /**
     *  获取商家承接退款的订单列表
     */
    fun orderLb(p: Int) {
        mView?.showLoading()
        // Although the method is named orderLb, it calls orderRefundLb and passes only the page
        // number p.
        requestData(ApiShopModel.getInstance().orderRefundLb(p),
            object : Callback<ShopOrderRefundBean>() {
                override fun onSuceess(data: ShopOrderRefundBean) {
                    if (data.status == Constants.SUCCESS) {
                        // As with the order list, the result is read from datas and dropped when
                        // it is null or when the status is not Constants.SUCCESS.
                        data.datas?.let { mView?.getSuccess(it) }
                    }

                }

            })
    }


}
