/*
 * Verifies the current phone number before account cancellation: sendCode asks for a code and
 * oldMoblie submits it, moving on to LogOffActivity once the server accepts. Neither method sets
 * the view's isRequest flag, unlike the login presenters.
 */
package com.jallerex.loginlibrary.presenter

import com.jallerex.loginlibrary.api.ApiLoginModel
import com.jallerex.loginlibrary.ui.LogOffActivity
import com.jallerex.loginlibrary.ui.LogOffMobileActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.permission.PermissionActivity
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.utils.Constants

/**
 * 注销前验证手机号控制器
 */
class LogOffMobilePresenter : BasePresenter<LogOffMobileActivity>() {
    //获取验证码
    fun sendCode(type:Int, areaCode: String, mobile: String) {
        // No local check is made on the number here; it is sent as given.
        mView?.showLoading()
        requestData(ApiLoginModel.getInstance().sendCode(type,areaCode, mobile),
            object : Callback<BaseBean>() {
                override fun onSuceess(data: BaseBean) {
                    if (data!!.status == Constants.SUCCESS) {
                        mView?.time()
                    }
                }
            })
    }
    //下一步
    fun oldMoblie(areaCode:String,mobile:String,authCode:String) {
        if (StringUtils.isSpace(authCode)) {
            ToastUtil.showToast("请输入验证码")
            return
        }
        // Only a minimum length is enforced: "12345" is rejected, while "1234567" passes on to the
        // request.
        if(authCode.length<6){
            ToastUtil.showToast("请输入正确的验证码")
            return
        }
        mView?.showLoading()
        requestData(ApiLoginModel.getInstance().oldMoblie(areaCode,mobile,authCode),object:Callback<BaseBean>(){
            override fun onSuceess(data: BaseBean) {
                if (data!!.status == Constants.SUCCESS) {
                    // The cast requires the view to be a PermissionActivity; the next screen is
                    // opened with null as the second argument.
                    mView?.let { (it as PermissionActivity).toActivityResult(LogOffActivity::class.java, null) }
                }
            }
        })
    }
}
