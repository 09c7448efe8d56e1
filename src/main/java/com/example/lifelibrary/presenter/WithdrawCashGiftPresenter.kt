/*
 * Drives the withdrawal screen's network calls: award withdrawals through awardWithdrawalDream and
 * awardWithdrawalCash, checking the WeChat binding, WeChat change transfers and their revocation,
 * and reading platform withdrawal settings. Each request goes through requestData with a parameter
 * map built by the caller and passed on unchanged. Each success is reported back through its own
 * method on the nullable mView. Both award withdrawal kinds end in the same awardWithdrawalSuccess
 * callback, so the screen cannot tell them apart from the callback alone. userDefaultPayRate
 * instead returns its result through a lambda supplied by the caller.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.UserDefaultPayRateBean
import com.example.lifelibrary.bean.WXTransferAccountsBean
import com.example.lifelibrary.ui.WithdrawCashGiftActivity
import com.jallerex.loginlibrary.api.ApiLoginModel
import com.jallerex.loginlibrary.bean.WXBindingInfo
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

import java.util.HashMap

class WithdrawCashGiftPresenter : BasePresenter<WithdrawCashGiftActivity>() {

    fun awardWithdrawalDream(hashMap: HashMap<String, Any>) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().awardWithdrawalDream(hashMap), object : Callback<BaseBean>() {
            override fun onSuceess(data: BaseBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.awardWithdrawalSuccess()
                }
            }
        })
    }

    fun awardWithdrawalCash(hashMap: HashMap<String, Any>) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().awardWithdrawalCash(hashMap),
                object : Callback<BaseBean>() {
                    override fun onSuceess(data: BaseBean) {
                        if (data.status == Constants.SUCCESS) {
                            mView?.awardWithdrawalSuccess()
                        }
                    }
                })
    }

    /**
     * No loading indicator is shown here, unlike the withdrawal and revocation calls.
     */
    fun getBindingWx(hashMap: HashMap<String, Any>) {
        requestData(ApiLoginModel.getInstance().getBindingWx(hashMap),
                object : Callback<WXBindingInfo>() {
                    override fun onSuceess(data: WXBindingInfo) {
                        if (data.status == Constants.SUCCESS) {
                            // data.data is passed on without a null check, so a success response
                            // without binding details still reaches the view.
                            mView?.getBindingWxSuccess(data.data)
                        }
                    }
                })
    }

    /**
     * 微信零钱提现
     */
    fun wechatTransferAccounts(hashMap: HashMap<String, Any>) {
        requestData(ApiLifeModel.getInstance().wechatTransferAccounts(hashMap), object : Callback<WXTransferAccountsBean>() {
            override fun onSuceess(data: WXTransferAccountsBean) {
                if (data.status == Constants.SUCCESS) {
                    // A success status whose data is null is dropped without any callback.
                    data.data?.let {
                        mView?.wechatTransferAccountsSuccess(it)
                    }
                }

            }
        })
    }

    /**
     * 撤销转账
     */
    fun revocationTransferAccounts(hashMap: HashMap<String, Any>) {
        // The loading indicator is shown before the revocation request is sent; only a success
        // status leads to revocationTransferAccountsSuccess.
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().revocationTransferAccounts(hashMap), object : Callback<BaseBean>() {
            override fun onSuceess(data: BaseBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.revocationTransferAccountsSuccess()
                }
            }
        })
    }

    /**
     * 获取平台提现相关配置
     */
    fun userDefaultPayRate(hashMap: HashMap<String, Any>, callBack: (UserDefaultPayRateBean.DataBean) -> Unit) {
        requestData(ApiLifeModel.getInstance().userDefaultPayRate(hashMap), object : Callback<UserDefaultPayRateBean>() {
            override fun onSuceess(data: UserDefaultPayRateBean) {
                // The status field is not checked here: any response with non-null data is handed
                // to callBack, and null data means callBack is never called.
                data.data?.let { callBack.invoke(it) }
            }
        })
    }
}
