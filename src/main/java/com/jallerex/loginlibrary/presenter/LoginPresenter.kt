/*
 * Backs the login screen with four flows: requesting an SMS code, logging in by SMS code, logging
 * in by password, and logging in with a third-party openid. Each flow validates its inputs
 * locally, sets isRequest and shows loading, then calls the matching ApiLoginModel method through
 * requestData. On a Constants.SUCCESS status the server message is toasted and the returned user
 * is handed to the view; any other status triggers no view call from these callbacks.
 */
package com.jallerex.loginlibrary.presenter

import com.jallerex.loginlibrary.api.ApiLoginModel
import com.jallerex.loginlibrary.bean.UserBean
import com.jallerex.loginlibrary.ui.LoginActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.tools.RegexUtils
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.utils.Constants

/**
 * 登录控制器
 */

class LoginPresenter : BasePresenter<LoginActivity>() {
    //获取验证码
    fun sendCode(type: Int, areaCode: String, mobile: String) {
        if (StringUtils.isSpace(mobile)) {
            ToastUtil.showToast("手机号码不能为空!")
            return
        }
        // Non-86 area codes skip the format check and need only a non-blank number.
        if (areaCode == "86" && !RegexUtils.isMobile(mobile)) {
            ToastUtil.showToast("请输入正确的手机号码")
            return
        }
        mView?.isRequest = true
        mView?.showLoading()
        requestData(ApiLoginModel.getInstance().sendCode(type,areaCode, mobile),
            object : Callback<BaseBean>() {
                override fun onSuceess(data: BaseBean) {
                    if (data!!.status == Constants.SUCCESS) {
                        // time() is called only after the server confirms the code was sent.
                        mView?.time()
                    }
                }
            })
    }

    //短信验证码登录
    fun loginYzm(areaCode: String, mobile: String, authCode: String) {
        if (StringUtils.isSpace(mobile)) {
            ToastUtil.showToast("请输入手机号!")
            return
        }
        if (areaCode == "86" && !RegexUtils.isMobile(mobile)) {
            ToastUtil.showToast("请输入正确的手机号码")
            return
        }
        // No length check follows, unlike the bind and log-off screens, so any non-blank code is
        // sent.
        if (StringUtils.isSpace(authCode)) {
            ToastUtil.showToast("请输入验证码")
            return
        }
        mView?.isRequest = true
        mView?.showLoading()
        requestData(
            ApiLoginModel.getInstance().loginYzm(areaCode, mobile, authCode),
            object : Callback<UserBean>() {
                override fun onSuceess(data: UserBean) {
                    if (data!!.status == Constants.SUCCESS) {
                        ToastUtil.showToast(data.message)
                        data.data?.let { mView?.getSuccess(it) }
                    }
                }
            })
    }

    //密码登录
    fun loginPass(areaCode: String, mobile: String, password: String) {
        // The number format is not checked here, so the field can hold an account name as well as
        // a phone number.
        if (StringUtils.isSpace(mobile)) {
            ToastUtil.showToast("请输入手机号/账号")
            return
        }
        if (StringUtils.isSpace(password)) {
            ToastUtil.showToast("请输入密码")
            return
        }
        mView?.isRequest = true
        mView?.showLoading()
        requestData(
            ApiLoginModel.getInstance().loginPass(areaCode, mobile, password),
            object : Callback<UserBean>() {
                override fun onSuceess(data: UserBean) {
                    if (data!!.status == Constants.SUCCESS) {
                        ToastUtil.showToast(data.message)
                        data.data?.let { mView?.getSuccess(it) }
                    }
                }
            })
    }

    //第三方登录
    fun loginThrid(type: Int, openid: String) {
        // No local validation: type and openid are sent as given.
        mView?.isRequest = true
        mView?.showLoading()
        requestData(
            ApiLoginModel.getInstance().loginThrid(type, openid),
            object : Callback<UserBean>() {
                override fun onSuceess(data: UserBean) {
                    if (data!!.status == Constants.SUCCESS) {
                        ToastUtil.showToast(data.message)
                        // The same type is passed back with the user so the view can tell which
                        // kind of third-party login succeeded.
                        data.data?.let { mView?.getThirdSuccess(type, it) }
                    }
                }
            })
    }
}
