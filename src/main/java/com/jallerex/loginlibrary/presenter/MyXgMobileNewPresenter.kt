/*
 * Drives the new-number step of changing the mobile number for MyXgMoblieNewActivity. sendCode
 * checks the number and requests a verification code, and newMoblie submits the number and code.
 * Both set isRequest to true before the call and back to false in onSuceess, whatever the status.
 * A successful newMoblie saves any returned token and the new number through SpUtils, sets result
 * code 888, posts the number to MySettingActivity.mobile and finishes.
 */
package com.jallerex.loginlibrary.presenter

import com.jallerex.loginlibrary.api.ApiLoginModel
import com.jallerex.loginlibrary.ui.MySettingActivity
import com.jallerex.loginlibrary.ui.MyXgMoblieNewActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.bean.InfoBean
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.tools.RegexUtils
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.utils.Constants

class MyXgMobileNewPresenter : BasePresenter<MyXgMoblieNewActivity>() {

    fun sendCode(type: Int, areaCode:String,mobile:String) {
        if (StringUtils.isSpace(mobile)) {
            ToastUtil.showToast("手机号码不能为空!")
            return
        } else if (areaCode=="86"&&!RegexUtils.isMobile(mobile)) {
            ToastUtil.showToast("请输入正确的手机号码")
            return
        }
        mView?.isRequest=true
        mView?.showLoading()
        requestData(ApiLoginModel.getInstance().sendCode(type, areaCode,mobile),
            object : Callback<BaseBean>() {
                override fun onSuceess(data: BaseBean) {
                    if (data.status == Constants.SUCCESS) {
                        mView?.time()
                    }
                    // This line sits outside the status check, so a failed status also clears
                    // isRequest, but only on paths that reach onSuceess.
                    mView?.isRequest=false
                }
            }
        )
    }
    fun newMoblie(areaCode:String,mobile: String,authCode: String) {
        if (StringUtils.isSpace(mobile)) {
            ToastUtil.showToast("请输入手机号")
            return
        } else if (areaCode=="86"&&!RegexUtils.isMobile(mobile)) {
            ToastUtil.showToast("请输入正确的手机号码")
            return
        } else if (StringUtils.isSpace(authCode)) {
            ToastUtil.showToast("请输入验证码")
            return
        } else if (authCode.length<6){
            ToastUtil.showToast("请输入正确的验证码")
            return
        }
        mView?.isRequest=true
        mView?.showLoading()
        requestData(ApiLoginModel.getInstance().newMoblie(areaCode,mobile,authCode),
            object : Callback<InfoBean>() {
                override fun onSuceess(data: InfoBean) {
                    if (data.status==Constants.SUCCESS){
                        ToastUtil.showToast(data.message)
                        data.data?.let {
                           // The token is written only when both data and its token are non-null.
                           // Otherwise this code leaves the stored token untouched.
                           it.token?.let {
                               SpUtils.getInstance().save(Constants.Token,it)
                           }
                        }
                        SpUtils.getInstance().save(Constants.MOBILE,mobile)
                        SpUtils.getInstance().save(Constants.MOBILE,mobile)
                        // The caller receives 888 as the result code once finish runs below.
                        mView?.setResult(888)
                        MySettingActivity.mobile.postValue(mobile)
                        mView?.finish()
                    }
                    mView?.isRequest=false
                }
            }
        )
    }

}
