package com.example.lifelibrary.presenter.shop

import com.example.lifelibrary.api.shop.ApiShopModel
import com.example.lifelibrary.bean.shop.GoodsOrderLogisticsBean
import com.example.lifelibrary.ui.shop.GoodsOrderLogisticsActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

/**
 * 获取商品物流
 */
class GoodsOrderLogisticsPresenter : BasePresenter<GoodsOrderLogisticsActivity>() {

    /**
     * 获取商品物流
     */
    fun goodsOrderLogistics(orderId : String){
        mView?.showLoading()
        requestData(ApiShopModel.getInstance().goodsOrderLogistics(orderId), object : Callback<GoodsOrderLogisticsBean>() {
            override fun onSuceess(data: GoodsOrderLogisticsBean) {
                if (data.status == Constants.SUCCESS) {
                    // The result is posted to the view's logisticsData instead of through a direct
                    // view method. If no view is attached or logisticsData is null, the result is dropped.
                    data.data?.let { mView?.logisticsData?.postValue(it) }
                }
            }

        })
    }
}
