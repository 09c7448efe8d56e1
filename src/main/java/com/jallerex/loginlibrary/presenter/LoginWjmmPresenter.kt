/*
 * Validates the phone number, verification code and new password entered on LoginWjmmActivity,
 * then sends a code request or the password submission through ApiLoginModel via the inherited
 * requestData. Each method checks its inputs in a fixed order. At the first failure it shows a
 * toast, returns and sends nothing. Otherwise it sets isRequest, shows loading and calls the API.
 * The view is updated only when the response status equals Constants.SUCCESS: sendCode then calls
 * time(), and loginwjmm shows the server message and finishes the activity.
 */
package com.jallerex.loginlibrary.presenter

import com.jallerex.loginlibrary.api.ApiLoginModel
import com.jallerex.loginlibrary.ui.LoginWjmmActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.tools.RegexUtils
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.utils.Constants

class LoginWjmmPresenter : BasePresenter<LoginWjmmActivity>() {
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
                }
            }
        )
    }
    fun loginwjmm(areaCode:String,mobile: String,authCode: String,password: String) {
        if (StringUtils.isSpace(mobile)) {
            ToastUtil.showToast("请输入手机号!")
            return
        } else if (areaCode=="86"&&!RegexUtils.isMobile(mobile)) {
            ToastUtil.showToast("请输入正确的手机号码")
            return
        } else if (StringUtils.isSpace(authCode)) {
            ToastUtil.showToast("请输入验证码")
            return
        } else if (StringUtils.isSpace(password)){
            ToastUtil.showToast("请输入密码")
            return
        } else if (password.length<6){
            ToastUtil.showToast("请输入正确的密码")
            return
        }
        mView?.isRequest=true
        mView?.showLoading()
        requestData(ApiLoginModel.getInstance().wjPass(areaCode,mobile,authCode,password),
            object : Callback<BaseBean>() {
                override fun onSuceess(data: BaseBean) {
                    if (data.status == Constants.SUCCESS) {
                        ToastUtil.showToast(data.message)
                        mView?.finish()
                    }
                }
            }
        )
    }
}
