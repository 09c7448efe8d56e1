/*
 * Drives the settlement sign-up screen: sendCode requests a verification code and shopRegister
 * registers the shop with that code. Both check the phone number locally first and return after a
 * toast, with no request, when a check fails. The view gets a callback only when the response
 * status equals Constants.SUCCESS.
 */
package com.jallerex.loginlibrary.presenter

import com.jallerex.loginlibrary.api.ApiLoginModel
import com.jallerex.loginlibrary.bean.UserBean
import com.jallerex.loginlibrary.ui.ApplyActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.tools.RegexUtils
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.utils.Constants

/**
 * 行业入驻申请控制器
 */

class ApplyPresenter : BasePresenter<ApplyActivity>() {

    //发验证码
    fun sendCode(type:Int, areaCode: String, mobile: String) {
        if (StringUtils.isSpace(mobile)) {
            ToastUtil.showToast("手机号码不能为空!")
            return
        }
        // The format check applies only to area code 86; for example area code 852 with any
        // non-blank number goes straight to the request.
        if (areaCode == "86" && !RegexUtils.isMobile(mobile)) {
            ToastUtil.showToast("请输入正确的手机号码")
            return
        }
        mView?.isRequest = true
        mView?.showLoading()
        requestData(ApiLoginModel.getInstance().sendCode(type, areaCode, mobile),
            object : Callback<BaseBean>() {
                override fun onSuceess(data: BaseBean) {
                    if (data!!.status == Constants.SUCCESS) {
                        // time() runs only after the server accepts the send, not when the request
                        // starts.
                        mView?.time()
                    }
                }
            })
    }

    //注册
    fun shopRegister(areaCode: String, mobile: String, authCode: String,serviceTypeId:Int) {
        if (StringUtils.isSpace(mobile)) {
            ToastUtil.showToast("请输入手机号!")
            return
        }
        if (areaCode == "86" && !RegexUtils.isMobile(mobile)) {
            ToastUtil.showToast("请输入正确的手机号码")
            return
        }
        // The code is only checked for being blank here; no length check is made.
        if (StringUtils.isSpace(authCode)) {
            ToastUtil.showToast("请输入验证码")
            return
        }
        mView?.isRequest = true
        mView?.showLoading()
        requestData(
            ApiLoginModel.getInstance().shopRegister(areaCode, mobile, authCode,serviceTypeId),
            object : Callback<UserBean>() {
                override fun onSuceess(data: UserBean) {
                    if (data!!.status == Constants.SUCCESS) {
                        ToastUtil.showToast(data.message)
                        // Only the shopId reaches the view, and only when both the payload and its
                        // shopId are non-null.
                        data.data?.let { userBean->
                            userBean?.shopId?.let {
                                mView?.getSuccess(it)
                            }
                        }
                    }
                }
            })
    }
}
