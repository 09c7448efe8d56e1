/*
 * Serves MyPromoteFragment with list loading, collect toggling, deletion, saving and a phone
 * lookup, each built from an ApiLifeModel call and a Callback handed to the inherited requestData.
 * Success handlers forward to the view only when status equals Constants.SUCCESS, and the safe
 * call on mView skips them if no view is attached. myPromoteGoodsList and myPromoteComboList both
 * parse into PromoteGoodsBean and both deliver through myPromoteGoodsListSuccess, so the fragment
 * handles one kind of result whichever list was asked for.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.PromoteGoodsBean
import com.example.lifelibrary.bean.ShowPhoneBean
import com.example.lifelibrary.ui.MyPromoteFragment
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

import java.util.HashMap

class MyPromotePresenter:BasePresenter<MyPromoteFragment>(){
    /**
     * 商品列表
     */
    fun myPromoteGoodsList(hashMap: HashMap<String, Any>){
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().myPromoteGoodsList(hashMap),
            object : Callback<PromoteGoodsBean>() {

                override fun onSuceess(data: PromoteGoodsBean) {
                    if (data.status == Constants.SUCCESS) {
                        mView?.myPromoteGoodsListSuccess(data)
                    }
                }
            })
    }
    /**
     * 我的推广的方案列表
     */
    fun myPromoteComboList(hashMap: HashMap<String, Any>){
        mView?.showLoading()
        // This uses a separate endpoint but the same bean type and the same view method as
        // myPromoteGoodsList.
        requestData(ApiLifeModel.getInstance().myPromoteComboList(hashMap),
            object : Callback<PromoteGoodsBean>() {
                override fun onSuceess(data: PromoteGoodsBean) {
                    if (data.status == Constants.SUCCESS) {
                        mView?.myPromoteGoodsListSuccess(data)
                    }
                }
            })
    }
    /**
     * 收藏/取消收藏商品
     */
    fun promoteGoodsCollect(hashMap: HashMap<String, Any>, position: Int, isCollect: Boolean) {
        mView?.showLoading()
        // This shares the promoteGoodsCollect endpoint with MyCollectPresenter but reports only
        // position and isCollect. Both are held by the callback, not sent with the request, so
        // they are returned exactly as passed.
        requestData(ApiLifeModel.getInstance().promoteGoodsCollect(hashMap),
            object : Callback<BaseBean>() {
                override fun onSuceess(data: BaseBean) {
                    if (data.status == Constants.SUCCESS) {
                        mView?.promoteGoodsCollectSuccess(position, isCollect)
                    }
                }
            })
    }
    /**
     * 删除不想要的推广
     */
    fun delMyPromotion(hashMap: HashMap<String, Any>,position: Int) {
        mView?.showLoading()
        // This calls delMyPromotion, while MyCollectPresenter's delete uses delPromoteCollect.
        // Both report the caller's original position through delMyPromotionSuccess.
        requestData(ApiLifeModel.getInstance().delMyPromotion(hashMap),
            object : Callback<BaseBean>() {
                override fun onSuceess(data: BaseBean) {
                    if (data.status == Constants.SUCCESS) {
                        mView?.delMyPromotionSuccess(position)
                    }
                }
            })
    }
    /**
     * 保存到我的推广
     */
    fun saveMyPromotion(promoteId: Int){
        requestData(ApiLifeModel.getInstance().saveMyPromotion(promoteId),
            object : Callback<BaseBean>() {
                override fun onSuceess(data: BaseBean) {
                    if (data.status == Constants.SUCCESS) {
                    }
                }
            })
    }

    /**
     * 显示购买推广费人手机号
     */
    fun shopBeneficiaryPhone(hashMap: HashMap<String, Any>){
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().shopBeneficiaryPhone(hashMap),
            object : Callback<ShowPhoneBean>() {
                override fun onSuceess(data: ShowPhoneBean) {
                    if (data.status == Constants.SUCCESS) {
                        // The full ShowPhoneBean is forwarded rather than an inner field.
                        mView?.getPhoneSuccess(data)
                    }
                }
            })

    }
}
