/*
 * Fetches the life-share dashboard, its user figures and its goods figures for LifeDataFragment.
 * Each method shows the view's loading state and hands an ApiLifeModel request to the base
 * requestData. Its callback forwards the payload only when status equals Constants.SUCCESS and the
 * payload is non-null. Any other response reaches no view method from here.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.LifeDataBean
import com.example.lifelibrary.bean.LifeDataGoodsBean
import com.example.lifelibrary.bean.LifeDataUserBean
import com.example.lifelibrary.ui.LifeDataFragment
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.utils.Constants

class LifeDataPresenter : BasePresenter<LifeDataFragment>() {

    /**
     * 生活享数据
     */
    fun lifeData() {
        // Loading is shown before the request is sent, and nothing in this class hides it again.
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().lifeData(),
            object : com.jallerex.yunlibrary.net.Callback<LifeDataBean>() {
                override fun onSuceess(data: LifeDataBean) {
                    if (data.status == Constants.SUCCESS) {
                        data.data?.let { mView?.getSuccess(it) }
                    }
                }
            })
    }

    /**
     * 生活享用户信息
     */
    fun lifeDataUser(type: Int) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().lifeDataUser(type),
            object : com.jallerex.yunlibrary.net.Callback<LifeDataUserBean>() {
                override fun onSuceess(data: LifeDataUserBean) {
                    if (data.status == Constants.SUCCESS) {
                        // The type argument goes to the API unchanged, and only the data field is
                        // passed on, never the wrapping bean.
                        data.data?.let { mView?.getUserSuccess(it) }
                    }
                }
            })
    }

    /**
     * 生活享商品数据
     */
    fun lifeDataGoods(type: Int) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().lifeDataGoods(type),
            object : com.jallerex.yunlibrary.net.Callback<LifeDataGoodsBean>() {
                override fun onSuceess(data: LifeDataGoodsBean) {
                    if (data.status == Constants.SUCCESS) {
                        // Goods are read from the plural datas field, not from data as in the
                        // other two responses.
                        data.datas?.let { mView?.getGoodsSuccess(it) }
                    }
                }
            })
    }
}
