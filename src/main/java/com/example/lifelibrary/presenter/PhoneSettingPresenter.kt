/*
 * Presenter for PhoneSettingActivity that covers the phone and WeChat settings: platform service
 * phone lookup, verification code sending, setting and unbinding the beneficiary phone,
 * registration checks, and WeChat binding and unbinding. Requests go through ApiLifeModel or
 * ApiLoginModel via the inherited requestData. Each callback calls into mView only when status
 * equals Constants.SUCCESS. Some callbacks carry caller arguments (mobile, isFirst, autoBind) back
 * to the view together with the result.
 */
package com.example.lifelibrary.presenter

import android.annotation.SuppressLint
import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.ShowPhoneBean
import com.example.lifelibrary.ui.PhoneSettingActivity
import com.jallerex.loginlibrary.api.ApiLoginModel
import com.jallerex.loginlibrary.bean.RegisterWhetherBean
import com.jallerex.loginlibrary.bean.WXBindingInfo
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

import java.util.HashMap

class PhoneSettingPresenter : BasePresenter<PhoneSettingActivity>() {
    /**平台客服显示*/
    fun shopBeneficiaryPhone(hashMap: HashMap<String,Any>){
        // Same request and handling as shopBeneficiaryPhone in PromotionGoodsItemPresenter, but
        // without showing the loading state first.
        requestData(ApiLifeModel.getInstance().shopBeneficiaryPhone(hashMap), object : Callback<ShowPhoneBean>() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuceess(data: ShowPhoneBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.getPhoneSuccess(data)
                }
            }
        })
    }

    fun sendCode(areaCode:String,mobile:String){
        mView?.showLoading()
        // The code request goes through ruleDescription with a fixed first argument of 3, followed
        // by the area code and mobile as given.
        requestData(ApiLoginModel.getInstance().ruleDescription(3,areaCode,mobile), object : Callback<BaseBean>() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuceess(data: BaseBean) {
                if (data.status == Constants.SUCCESS) {
                }
            }
        })
    }

    /**设置受益人*/
    fun setBeneficiaryPhone(shopId:String,authCode:String,mobile:String){
        mView?.showLoading()
        // Arguments are passed positionally in the order shopId, authCode, mobile, so swapping
        // them at the call site changes which value the server receives in which field.
        requestData(ApiLoginModel.getInstance().setBeneficiaryPhone(shopId,authCode,mobile), object : Callback<BaseBean>() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuceess(data: BaseBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.setBeneficiaryPhoneSuccess()
                }
            }
        })
    }
    /**解绑受益人*/
    fun unbindBeneficiaryPhone(hashMap: HashMap<String,Any>){
        mView?.showLoading()
        requestData(ApiLoginModel.getInstance().unbindBeneficiaryPhone(hashMap), object : Callback<BaseBean>() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuceess(data: BaseBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.unbindBeneficiaryPhoneSuccess()
                }
            }
        })
    }
    /**判断是否注册*/
    fun registerWhether(mobile:String){
        mView?.showLoading()
        // Unlike the other methods here, this one builds its own map, holding only the mobile
        // under the key "mobile".
        val hashMap = HashMap<String, Any>()
         hashMap["mobile"]=mobile

        requestData(ApiLoginModel.getInstance().registerWhether(hashMap), object : Callback<RegisterWhetherBean>() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuceess(data: RegisterWhetherBean) {
                if (data.status == Constants.SUCCESS) {
                    // mobile is captured by the callback and returned with the response, so the
                    // view knows which number was checked.
                    mView?.registerWhetherSuccess(data,mobile)
                }
            }
        })
    }
    /**获取微信绑定信息*/
    fun getBindingWx(hashMap: HashMap<String,Any>,isFirst:Boolean){
        mView?.showLoading()
        requestData(ApiLoginModel.getInstance().getBindingWx(hashMap), object : Callback<WXBindingInfo>() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuceess(data: WXBindingInfo) {
                if (data.status == Constants.SUCCESS) {
                    // Only the inner data of WXBindingInfo reaches the view, together with the
                    // isFirst flag exactly as the caller passed it.
                    mView?.getBindingWxSuccess(data.data,isFirst)
                }
            }
        })
    }
    /**绑定微信*/
    fun bindingWx(map: HashMap<String,Any>){
        mView?.showLoading()
        requestData(ApiLoginModel.getInstance().bindingWx(map), object : Callback<BaseBean>() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuceess(data: BaseBean) {
                if (data.status == Constants.SUCCESS) {
                    // After binding, the view is given state 1 with autoBind false, whereas
                    // unbindWechat reports state 0 and forwards its own autoBind flag.
                    mView?.bindState(1,false)
                }
            }
        })
    }
    /**解除绑定微信*/
    fun unbindWechat(map: HashMap<String,Any>,autoBind:Boolean){
        mView?.showLoading()
        // autoBind is not sent to the server; it only travels through the callback to bindState.
        requestData(ApiLoginModel.getInstance().unbindWechat(map), object : Callback<BaseBean>() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuceess(data: BaseBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.bindState(0,autoBind)
                }
            }
        })
    }
}
