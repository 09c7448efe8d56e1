/*
 * Presenter for PromotionGoodsItemFragment that loads promoted goods lists, toggles collection of
 * a goods item, saves a promotion and fetches the platform service phone, all through
 * ApiLifeModel. Requests go through the inherited requestData, and results reach the fragment only
 * when status equals Constants.SUCCESS. Both list queries return PromoteGoodsBean and feed the
 * same promoteGoodsListSuccess, so the fragment handles either list through one path.
 */
package com.example.lifelibrary.presenter

import android.annotation.SuppressLint
import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.PromoteGoodsBean
import com.example.lifelibrary.bean.ShowPhoneBean
import com.example.lifelibrary.ui.PromotionGoodsItemFragment
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

import java.util.HashMap

class PromotionGoodsItemPresenter : BasePresenter<PromotionGoodsItemFragment>() {
    /**展示企业某个推广分类下推广商品列表*/
    fun promoteGoodsList(hashMap: HashMap<String,Any>){
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().promoteGoodsList(hashMap), object : Callback<PromoteGoodsBean>() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuceess(data: PromoteGoodsBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.promoteGoodsListSuccess(data)

                }
            }
        })
    }
    /**查询推广分类组合推广商品列表*/
    fun promoteCategoryCombo(hashMap: HashMap<String,Any>){
        mView?.showLoading()
        // Same handling as promoteGoodsList; only the API endpoint differs.
        requestData(ApiLifeModel.getInstance().promoteCategoryCombo(hashMap), object : Callback<PromoteGoodsBean>() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuceess(data: PromoteGoodsBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.promoteGoodsListSuccess(data)
                }
            }
        })
    }
    /**商品收藏*/
    fun promoteGoodsCollect(hashMap: HashMap<String,Any>,position: Int,isCollect:Boolean){

        mView?.showLoading()
        // position and isCollect are not sent to the server. The callback holds them and returns
        // them unchanged, so the view can apply the change to the item at that position, for
        // example position 2 with isCollect true.
        requestData(ApiLifeModel.getInstance().promoteGoodsCollect(hashMap), object : Callback<BaseBean>() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuceess(data: BaseBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.promoteGoodsCollectSuccess(position, isCollect)
                }
            }
        })
    }

    /**保存到个人推广*/
    fun saveMyPromotion(promoteId:Int){
        // promoteId is passed as a bare Int rather than in a map, and no loading state is shown
        // first.
        requestData(ApiLifeModel.getInstance().saveMyPromotion(promoteId), object : Callback<BaseBean>() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuceess(data: BaseBean) {
                if (data.status == Constants.SUCCESS) {

                }
            }
        })
    }
    /**平台客服显示*/
    fun shopBeneficiaryPhone(hashMap: HashMap<String,Any>){
        mView?.showLoading()
        // Same request as PhoneSettingPresenter.shopBeneficiaryPhone, but this version shows the
        // loading state first.
        requestData(ApiLifeModel.getInstance().shopBeneficiaryPhone(hashMap), object : Callback<ShowPhoneBean>() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuceess(data: ShowPhoneBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.getPhoneSuccess(data)
                }
            }
        })
    }
}
