/*
 * Fetches two kinds of merchant statistics for ShopDataFragment: overall figures through shopData
 * and income chart data through shopChart. Each method shows loading, sends its own request
 * through requestData and, on a Constants.SUCCESS status, passes the non-null payload to its own
 * view callback. The two requests share no state, so they can be called in any order.
 */
package com.example.lifelibrary.presenter.shop

import com.example.lifelibrary.api.shop.ApiShopModel
import com.example.lifelibrary.bean.shop.ShopChartBean
import com.example.lifelibrary.bean.shop.ShopDataBean
import com.example.lifelibrary.ui.shop.ShopDataFragment
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

/**
 *  数据统计
 */
class ShopDataPresenter : BasePresenter<ShopDataFragment>() {
    /**
     * 获取商家数据统计
     */
    fun shopData() {
        mView?.showLoading()
        requestData(
            ApiShopModel.getInstance().shopData(),
            object : Callback<ShopDataBean>() {
                override fun onSuceess(data: ShopDataBean) {
                    if (data.status == Constants.SUCCESS) {
                        data.data?.let { mView?.getSuccess(it) }
                    }

                }
            })
    }

    /**
     *  获取商家的收入统计
     */
    fun shopChart(type:Int) {
        mView?.showLoading()
        // type is forwarded to the chart request unchanged; its allowed values are not checked
        // here.
        requestData(
            ApiShopModel.getInstance().shopChart(type),
            object : Callback<ShopChartBean>() {
                override fun onSuceess(data: ShopChartBean) {
                    if (data.status == Constants.SUCCESS) {
                        // Chart results go to getChartSuccess rather than getSuccess, which keeps
                        // chart updates apart from the summary figures in the fragment.
                        data.data?.let { mView?.getChartSuccess(it) }
                    }

                }
            })
    }
}
