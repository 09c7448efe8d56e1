/*
 * Binds a phone number to a third-party login: sendCode requests a verification code, and bdMoblie
 * sends the third-party type, openid, nickname and headPic together with the number and code.
 * Validation failures end in a toast with no request, and the view is called only when the status
 * equals Constants.SUCCESS.
 */
package com.jallerex.loginlibrary.presenter

import com.jallerex.loginlibrary.api.ApiLoginModel
import com.jallerex.loginlibrary.bean.UserBean
import com.jallerex.loginlibrary.ui.LoginBdActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.tools.RegexUtils
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.utils.Constants

/**
 * 绑定登录控制器
 */

class LoginBdPresenter : BasePresenter<LoginBdActivity>() {
    //获取验证码
    fun sendCode(type: Int, areaCode: String, mobile: String) {
        if (StringUtils.isSpace(mobile)) {
            ToastUtil.showToast("手机号码不能为空!")
            return
        }
        // The number format is checked only for area code 86; other area codes only need a
        // non-blank number.
        if (areaCode == "86" && !RegexUtils.isMobile(mobile)) {
            ToastUtil.showToast("请输入正确的手机号码")
            return
        }
        // Unlike LoginPresenter, this does not set isRequest before showing loading.
        mView?.showLoading()
        requestData(
            ApiLoginModel.getInstance().sendCode(type,areaCode, mobile),
            object : Callback<BaseBean>() {
                override fun onSuceess(data: BaseBean) {
                    if (data!!.status == Constants.SUCCESS) {
                        mView?.time()
                    }
                }
            })
    }

    //绑定手机号
    fun bdMoblie(type:Int,openid: String,nickname:String,headPic:String,areaCode: String, mobile: String,authCode: String) {
        if (StringUtils.isSpace(mobile)) {
            ToastUtil.showToast("请输入手机号!")
            return
        }
        if (areaCode == "86" && !RegexUtils.isMobile(mobile)) {
            ToastUtil.showToast("请输入正确的手机号码")
            return
        }
        if(StringUtils.isSpace(authCode)){
            ToastUtil.showToast("请输入验证码")
            return
        }
        // After the blank check, a code shorter than six characters is rejected; for example
        // "12345" stops here.
        if(authCode.length<6){
            ToastUtil.showToast("请输入正确的验证码")
            return
        }
        mView?.showLoading()
        requestData(ApiLoginModel.getInstance().bdMoblie(type,openid,nickname,headPic,areaCode,mobile,authCode),
        object:Callback<UserBean>(){
            override fun onSuceess(data: UserBean) {
                if (data!!.status == Constants.SUCCESS) {
                    ToastUtil.showToast(data.message)
                    // loginSuccess gets the returned user only when the payload is non-null.
                    data.data?.let { mView?.loginSuccess(it) }
                }
            }
        })
    }
}
