/*
 * Backs MyPrizeActivity with three requests: an award summary, a beneficiary phone lookup and
 * WeChat binding info, the last going through ApiLoginModel instead of ApiLifeModel. Each passes a
 * Callback to requestData and reports to the activity through mView, and the safe call skips the
 * update if mView is null.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.ShopMyAwardBean
import com.example.lifelibrary.bean.ShowPhoneBean
import com.example.lifelibrary.ui.MyPrizeActivity
import com.jallerex.loginlibrary.api.ApiLoginModel
import com.jallerex.loginlibrary.bean.WXBindingInfo
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

import java.util.HashMap

class MyPrizePresenter : BasePresenter<MyPrizeActivity>() {

    /**
     * 我的奖励
     */
    fun shopMyAward(hashMap: HashMap<String, Any>,showLoading :Boolean) {
        // The flag lets a caller start this request without calling showLoading.
        if (showLoading){
            mView?.showLoading()
        }

        requestData(
            ApiLifeModel.getInstance().shopMyAward(hashMap),
            object : Callback<ShopMyAwardBean>() {
                override fun onSuceess(data: ShopMyAwardBean) {
                        // Unlike the other two methods, there is no status check: the inner data
                        // field is forwarded for any response that reaches onSuceess.
                        mView?.shopMyAwardSuccess(data.data)
                }
            })

    }
    /**
     * 显示购买推广费人手机号
     */
    fun shopBeneficiaryPhone(hashMap: HashMap<String, Any>,type:Int){
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().shopBeneficiaryPhone(hashMap),
            object : Callback<ShowPhoneBean>() {
                override fun onSuceess(data: ShowPhoneBean) {
                    if (data.status == Constants.SUCCESS) {
                        // type is never sent with the request. It is kept by the callback and
                        // echoed back, so the activity can tell which lookup this answer belongs
                        // to.
                        mView?.shopBeneficiaryPhoneSuccess(data, type)
                    }
                }
            })

    }  /**
     * 获取绑定微信
     */
    fun getBindingWx(hashMap:HashMap<String,Any>){
        mView?.showLoading()
        requestData(ApiLoginModel.getInstance().getBindingWx(hashMap),
            object : Callback<WXBindingInfo>() {
                override fun onSuceess(data: WXBindingInfo) {
                    if (data.status == Constants.SUCCESS) {
                        // Only data.data is passed on, not the whole WXBindingInfo.
                        mView?.getBindingWxSuccess(data.data)
                    }
                }
            })
    }
}
