/*
 * Checks phone, verification-code and password input for the view, then sends either a code
 * request or a forgotten-password reset through ApiLoginModel via the inherited requestData. Each
 * method stops at the first failed check with a toast. If all checks pass, it marks the view as
 * requesting, shows loading and makes the call. It acts only when the response status equals
 * Constants.SUCCESS; any other status gets no handling here.
 */
package com.jallerex.loginlibrary.presenter

import com.jallerex.loginlibrary.api.ApiLoginModel
import com.jallerex.loginlibrary.ui.MyLifeTellerSettingActivity
import com.jallerex.loginlibrary.ui.MySettingActivity
import com.jallerex.loginlibrary.ui.MyXgmmActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.tools.RegexUtils
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.utils.Constants

class MyXgmmPresenter : BasePresenter<MyXgmmActivity>() {
    fun sendCode(type: Int, areaCode: String, mobile: String) {
        if (StringUtils.isSpace(mobile)) {
            ToastUtil.showToast("手机号码不能为空!")
            return
        }
        // The format check applies only to area code 86. Any other area code passes with just the
        // non-blank check, so 12345 with area code 1 is sent unchanged.
        if (areaCode == "86" && !RegexUtils.isMobile(mobile)) {
            ToastUtil.showToast("请输入正确的手机号码")
            return
        }
        // mView is nullable, so with no view attached these calls are skipped but the request is
        // still made.
        mView?.isRequest = true
        mView?.showLoading()
        requestData(ApiLoginModel.getInstance().sendCode(type, areaCode, mobile), object : Callback<BaseBean>() {
            override fun onSuceess(data: BaseBean) {
                if (data.getStatus() == Constants.SUCCESS) {
                    // A new code request therefore reaches time() only on a success status; a
                    // failed status leaves the view without that call.
                    mView?.time()
                }
            }
        })
    }

    fun loginwjmm(areaCode: String, mobile: String, authCode: String, password: String) {
        if (StringUtils.isSpace(mobile)) {
            ToastUtil.showToast("请输入手机号!")
            return
        }
        // Checks run in a fixed order: mobile, its format, code, blank password, then length. Only
        // the first failing check's toast is shown.
        if (areaCode == "86" && !RegexUtils.isMobile(mobile)) {
            ToastUtil.showToast("请输入正确的手机号码")
            return
        }
        if (StringUtils.isSpace(authCode)) {
            ToastUtil.showToast("请输入验证码")
            return
        }
        if (StringUtils.isSpace(password)) {
            ToastUtil.showToast("请输入密码")
            return
        }
        // The minimum is six characters, so a five-character password such as abcde is rejected
        // before any request.
        if (password.length < 6) {
            ToastUtil.showToast("请输入正确的密码")
            return
        }
        mView?.isRequest = true
        mView?.showLoading()
        requestData(ApiLoginModel.getInstance().wjPass(areaCode, mobile, authCode, password), object : Callback<BaseBean>() {
            override fun onSuceess(data: BaseBean) {
                if (data.getStatus() == Constants.SUCCESS) {
                    ToastUtil.showToast(data.getMessage())
                    // After a successful reset, 1 is posted to isPass on both settings screens
                    // before this view finishes, so they can react to the change.
                    MySettingActivity.isPass.postValue(1)
                    MyLifeTellerSettingActivity.isPass.postValue(1)
                    mView?.finish()
                }
            }
        })
    }
}
