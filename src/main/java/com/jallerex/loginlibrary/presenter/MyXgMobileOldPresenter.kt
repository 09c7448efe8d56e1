/*
 * Handles the old-number step of changing the mobile number for MyXgMoblieOldActivity. sendCode
 * requests a code for the given number without checking any input and calls time() when the status
 * equals Constants.SUCCESS. oldMoblie checks only the code, then submits the area code, number and
 * code. On success it opens MyXgMoblieNewActivity through toActivityResult with a null second
 * argument.
 */
package com.jallerex.loginlibrary.presenter

import com.jallerex.loginlibrary.api.ApiLoginModel
import com.jallerex.loginlibrary.ui.MyXgMoblieNewActivity
import com.jallerex.loginlibrary.ui.MyXgMoblieOldActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.utils.Constants

class MyXgMobileOldPresenter : BasePresenter<MyXgMoblieOldActivity>() {
    /**
     * Neither method here sets isRequest, unlike the new-number presenter.
     */
    fun sendCode(type: Int, areaCode:String,mobile:String) {
        mView?.showLoading()
        requestData(ApiLoginModel.getInstance().sendCode(type,areaCode,mobile),
            object : Callback<BaseBean>() {
                override fun onSuceess(data: BaseBean) {
                    if (data.status==Constants.SUCCESS){
                           mView?.time()
                    }
                }
            }
        )
    }
    fun oldMoblie(areaCode: String,mobile: String,authCode: String) {
        if (StringUtils.isSpace(authCode)) {
            ToastUtil.showToast("请输入验证码")
            return
        }else if (authCode.length<6){
            ToastUtil.showToast("请输入正确的验证码")
            return
        }
        mView?.showLoading()
        requestData(ApiLoginModel.getInstance().oldMoblie(areaCode,mobile,authCode),
            object : Callback<BaseBean>() {
                override fun onSuceess(data: BaseBean) {
                    if (data.status==Constants.SUCCESS){
                        mView?.toActivityResult(MyXgMoblieNewActivity::class.java, null)
                    }
                }
            }
        )
    }
}
