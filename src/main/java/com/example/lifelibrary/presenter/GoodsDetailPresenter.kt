/*
 * Sends GoodsDetailActivity's network requests through requestData. Each has a Callback that acts
 * only when the reply status equals Constants.SUCCESS, and results reach the view through the
 * nullable mView. Two of the calls take a HashMap built by the caller, whose keys and values go to
 * the API as given.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.GoodsListBean
import com.example.lifelibrary.bean.ShowPhoneBean
import com.example.lifelibrary.ui.GoodsDetailActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants
import java.util.HashMap

class GoodsDetailPresenter : BasePresenter<GoodsDetailActivity>() {

    fun shopBeneficiaryPhone(hashMap: HashMap<String, Any>) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().shopBeneficiaryPhone(hashMap), object : Callback<ShowPhoneBean>() {
            override fun onSuceess(data: ShowPhoneBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.getPhoneSuccess(data)
                }
            }
        })
    }

    /**
     * isCollect is not sent to the server; it is echoed to promoteGoodsCollectSuccess so the view
     * learns which way the caller asked to set it.
     */
    fun promoteGoodsCollect(hashMap: HashMap<String, Any>, isCollect: Boolean) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().promoteGoodsCollect(hashMap), object : Callback<BaseBean>() {
            override fun onSuceess(data: BaseBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.promoteGoodsCollectSuccess(isCollect)
                }
            }
        })
    }

    /**
     * isPop only decides whether showLoading runs, so goodsDetail(false, id) loads without the
     * loading view. The API's second argument is fixed at 2. The view call needs both a matching
     * status and non-null data.data, so a success reply with null data makes no view call.
     */
    fun goodsDetail(isPop: Boolean, goodsId: String) {
        if (isPop) {
            mView?.showLoading()
        }
        requestData(ApiLifeModel.getInstance().goodsDetail(goodsId, 2), object : Callback<GoodsListBean>() {
            override fun onSuceess(data: GoodsListBean) {
                if (data.status == Constants.SUCCESS) {
                    val goodsData = data.data
                    if (goodsData != null) {
                        mView?.getSuccess(goodsData)
                    }
                }
            }
        })
    }

    fun saveMyPromotion(promoteId: Int) {
        requestData(ApiLifeModel.getInstance().saveMyPromotion(promoteId), object : Callback<BaseBean>() {
            override fun onSuceess(data: BaseBean) {
                if (data.status == Constants.SUCCESS) {
                    // The result is not used
                }
            }
        })
    }
}
