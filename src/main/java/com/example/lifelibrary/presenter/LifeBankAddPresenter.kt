/*
 * Validates the form fields for adding a bank card and for requesting an SMS code, then sends them
 * through ApiLoginModel or ApiLifeModel for LifeBankAddActivity. Each request method checks its
 * inputs first and returns after one toast on the first failed check, so no request starts. When a
 * request is allowed it sets the view's isRequest flag and shows loading before the call. A
 * successful code request starts the view's timer. A successful card add posts to
 * LifeBankActivity's shared isUpdate and closes the screen.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.ui.LifeBankActivity
import com.example.lifelibrary.ui.LifeBankAddActivity
import com.jallerex.loginlibrary.api.ApiLoginModel
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.tools.RegexUtils
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.utils.Constants

class LifeBankAddPresenter : BasePresenter<LifeBankAddActivity>() {


    /**
     * Blank input is rejected whatever the area code, but the mobile format check runs only for
     * area code "86", so for example "44" with any non-blank number goes straight to the request.
     */
    fun sendCode(type: Int, areaCode: String, mobile: String) {
        if (StringUtils.isSpace(mobile)) {
            ToastUtil.showToast("手机号码不能为空!")
            return
        }
        if (areaCode == "86") {
            if (!RegexUtils.isMobile(mobile)) {
                ToastUtil.showToast("请输入正确的手机号码")
                return
            }
        }
        mView?.isRequest = true
        mView?.showLoading()
        requestData(ApiLoginModel.getInstance().sendCode(type, areaCode, mobile), object : Callback<BaseBean>() {
            override fun onSuceess(data: BaseBean) {
                // The view's time() is called only when the server reports Constants.SUCCESS, not
                // when the request is merely sent.
                if (data.status == Constants.SUCCESS) {
                    mView?.time()
                }
            }
        })
    }

    /**
     * Fields are checked in this fixed order: branch, name, card number, mobile, mobile format,
     * code, bank. Only the first missing field is reported. type_Bank is passed on without a
     * check.
     */
    fun bankAdd(cardholderName: String, etBankNum:String, belong_Bank:String, etBank: String,
                type_Bank: String, etMobile: String, etCode: String){
        if (StringUtils.isSpace(etBank)) {
            ToastUtil.showToast("请输入所属支行")
            return
        }
        if (StringUtils.isSpace(cardholderName)) {
            ToastUtil.showToast("请输入姓名")
            return
        }
        if (StringUtils.isSpace(etBankNum)) {
            ToastUtil.showToast("请输入银行卡号")
            return
        }
        if (StringUtils.isSpace(etMobile)) {
            ToastUtil.showToast("请输入手机号!")
            return
        }
        // Unlike sendCode, this format check applies to every number, because this method takes no
        // area code.
        if (!RegexUtils.isMobile(etMobile)) {
            ToastUtil.showToast("请输入正确的手机号码")
            return
        }
        if (StringUtils.isSpace(etCode)) {
            ToastUtil.showToast("请输入验证码")
            return
        }
        if (StringUtils.isSpace(belong_Bank)) {
            ToastUtil.showToast("请输入所属银行")
            return
        }
        mView?.isRequest = true
        mView?.showLoading()

        requestData(ApiLifeModel.getInstance().bankAdd(cardholderName,etBankNum,belong_Bank,etBank,type_Bank,etMobile,etCode),object :Callback<BaseBean>(){
            override fun onSuceess(data: BaseBean) {
                if (data.status == Constants.SUCCESS){
                    ToastUtil.showToast(data.message)
                    // isUpdate is posted before finish(), so anything observing it on
                    // LifeBankActivity receives true when this screen closes.
                    LifeBankActivity.isUpdate.postValue(true)
                    mView?.finish()
                }
            }
        })

    }

}
