/*
 * Loads the detail of one goods order by id and hands the payload to GoodsOrderDetailActivity
 * through getSuccess, showing loading first.
 */
package com.example.lifelibrary.presenter.shop

import com.example.lifelibrary.api.shop.ApiShopModel
import com.example.lifelibrary.bean.shop.GoodsOrderDetailBean
import com.example.lifelibrary.ui.shop.GoodsOrderDetailActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

/**
 * 商品订单详情
 */
class GoodsOrderDetailPresenter : BasePresenter<GoodsOrderDetailActivity>() {

    /**
     * 获取商品订单详情
     */
    fun goodsOrderDetail(orderId : String){
        mView?.showLoading()
        requestData(ApiShopModel.getInstance().goodsOrderDetail(orderId), object : Callback<GoodsOrderDetailBean>() {
            override fun onSuceess(data: GoodsOrderDetailBean) {
                if (data.status == Constants.SUCCESS) {
                    // Only a response whose status is Constants.SUCCESS and whose data field is
                    // non-null reaches the view; in any other case, or with no view attached, the
                    // result is dropped.
                    data.data?.let { mView?.getSuccess(it) }
                }
            }

        })
    }
}
