/*
 * Loads a category list for GoodsPromotionFragment from one of two endpoints. It calls showLoading
 * first and passes the CategoryBean on when the reply status equals Constants.SUCCESS.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.CategoryBean
import com.example.lifelibrary.ui.GoodsPromotionFragment
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

class GoodsPresenter : BasePresenter<GoodsPromotionFragment>() {

    /**
     * This method and promotionGoodsCategories both report to promotionGoodsCategoriesSuccess. The
     * fragment handles either list the same way and can't tell from the callback which endpoint
     * answered.
     */
    fun findAppComboCategories() {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().findAppComboCategories(), object : Callback<CategoryBean>() {
            override fun onSuceess(data: CategoryBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.promotionGoodsCategoriesSuccess(data)
                }
            }
        })
    }

    fun promotionGoodsCategories() {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().promotionGoodsCategories(), object : Callback<CategoryBean>() {
            override fun onSuceess(data: CategoryBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.promotionGoodsCategoriesSuccess(data)
                }
            }
        })
    }
}
