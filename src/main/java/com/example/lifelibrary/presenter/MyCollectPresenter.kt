/*
 * Drives a MyCollectFragment view through network calls made with ApiLifeModel. Each method takes
 * request parameters, usually calls showLoading on the attached view, and hands the API call plus
 * a Callback to the inherited requestData. Only a response whose status equals Constants.SUCCESS
 * reaches the view; any other status ends inside onSuceess with no view call. Because mView is
 * read inside each callback, a null view at response time is skipped by the safe call.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.PromoteGoodsBean
import com.example.lifelibrary.bean.ShowPhoneBean
import com.example.lifelibrary.ui.MyCollectFragment
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

import java.util.HashMap

class MyCollectPresenter:BasePresenter<MyCollectFragment>(){


    /**
     * 商品列表
     */
    fun promoteCollectList(hashMap: HashMap<String, Any>) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().promoteCollectList(hashMap),
            object : Callback<PromoteGoodsBean>() {

                override fun onSuceess(data: PromoteGoodsBean) {
                    // A status other than Constants.SUCCESS ends the callback here, so the
                    // fragment only ever hears about successful loads through this path.
                    if (data.status == Constants.SUCCESS) {
                        mView?.myCollectGoodsListSuccess(data)
                    }
                }
            })
    }


    /**
     * 我的商品列表
     */
    fun myPromoteCollectList(hashMap: HashMap<String, Any>) {
        mView?.showLoading()
        // Same flow as promoteCollectList but against the myPromoteCollectList endpoint, and
        // results land in the same myCollectGoodsListSuccess, so the fragment cannot tell from the
        // call which of the two requests answered.
        requestData(ApiLifeModel.getInstance().myPromoteCollectList(hashMap),
            object : Callback<PromoteGoodsBean>() {
                override fun onSuceess(data: PromoteGoodsBean) {
                    if (data.status == Constants.SUCCESS) {
                        mView?.myCollectGoodsListSuccess(data)
                    }
                }
            })
    }

    /**
     * 收藏/取消收藏商品
     */
    fun promoteGoodsCollect(hashMap: HashMap<String, Any>, position: Int, isCollect: Boolean, recommend:Boolean) {
        mView?.showLoading()
        // position, isCollect and recommend are not sent with the request. They are handed back
        // unchanged, so position is the index at the time of the call.
        requestData(ApiLifeModel.getInstance().promoteGoodsCollect(hashMap),
            object : Callback<BaseBean>() {
                override fun onSuceess(data: BaseBean) {
                    if (data.status == Constants.SUCCESS) {
                        // Nothing from the response body beyond status is read. The fragment works
                        // out the new state from the isCollect and recommend values it passed in.
                        mView?.promoteGoodsCollectSuccess(position, isCollect, recommend)
                    }
                }
            })
    }
    /**
     * 删除不想要的推广
     */
    fun delPromoteCollect(hashMap: HashMap<String, Any>,position:Int) {
        mView?.showLoading()
        // position is captured when delPromoteCollect is called and handed back unchanged on
        // success, so it refers to the list as it stood at call time.
        requestData(ApiLifeModel.getInstance().delPromoteCollect(hashMap),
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
                        // The whole ShowPhoneBean is forwarded to getPhoneSuccess, not just an
                        // inner field, so the fragment reads the phone data itself.
                        mView?.getPhoneSuccess(data)
                    }
                }
            })

    }
}
