/*
 * Serves LifeComboDetailActivity with combo details, collect toggling, a beneficiary phone lookup
 * and saving a promotion. The first three take a caller-built HashMap of request parameters and
 * pass it to ApiLifeModel unchanged, and each shows loading first. The view hears back only when
 * the status equals Constants.SUCCESS.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.LifeComboDetailBean
import com.example.lifelibrary.bean.ShowPhoneBean
import com.example.lifelibrary.ui.LifeComboDetailActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

import java.util.HashMap

class LifeComboDetailPresenter:BasePresenter<LifeComboDetailActivity>() {

    fun comboDetail(hashMap:HashMap<String,Any>){
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().comboDetail(hashMap),object :Callback<LifeComboDetailBean>(){
            override fun onSuceess(data: LifeComboDetailBean) {
                if (data.status == Constants.SUCCESS){
                    // When data is null, getComboDetailSuccess is not called.
                    data.data?.let { mView?.getComboDetailSuccess(it) }
                }
            }
        })
    }


    /**
     * isCollect is not sent to the server. It is echoed back to promoteCombCollectSuccess on
     * success, so the caller's hashMap and this flag must describe the same action.
     */
    fun promoteGoodsCollect(hashMap:HashMap<String,Any>,isCollect:Boolean){
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().promoteGoodsCollect(hashMap),object :Callback<BaseBean>(){
            override fun onSuceess(data: BaseBean) {
                if (data.status == Constants.SUCCESS){
                    mView?.promoteCombCollectSuccess(isCollect)
                }
            }
        })
    }


    fun shopBeneficiaryPhone(hashMap:HashMap<String,Any>){
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().shopBeneficiaryPhone(hashMap),object :Callback<ShowPhoneBean>(){
            override fun onSuceess(data: ShowPhoneBean) {
                if (data.status == Constants.SUCCESS){
                    // The whole ShowPhoneBean is passed to the view, not just its data field.
                    mView?.getPhoneSuccess(data)
                }
            }
        })
    }

    /**
     * This call shows no loading state and takes a single promoteId instead of a parameter map.
     */
    fun saveMyPromotion(promoteId:Int){
        requestData(ApiLifeModel.getInstance().saveMyPromotion(promoteId),object :Callback<BaseBean>(){
            override fun onSuceess(data: BaseBean) {
                if (data.status == Constants.SUCCESS){

                }
            }
        })
    }



}
