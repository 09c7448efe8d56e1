/*
 * Drives the cash-out screen. Each method calls the view's showLoading, builds one request from
 * the ApiLifeModel singleton and passes it to requestData. Its callback reaches the
 * CashOutActivity only when the reply status equals Constants.SUCCESS. The two detail methods
 * share withdrawDetailSuccess and the three submitting methods share withdrawSuccess, so the
 * callback alone does not tell the view which endpoint answered. No state is kept between calls.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.UsedNotUsedBean
import com.example.lifelibrary.bean.WithdrawDetailBean
import com.example.lifelibrary.ui.CashOutActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

//商家端-提现
class CashOutPresenter : BasePresenter<CashOutActivity?>() {

    /**
     * The card, bank and payee fields and the amount are sent as strings exactly as given; nothing
     * here trims, checks or parses them.
     */
    fun withdraw(backCardNo: String, backName: String, payee: String, withdrawalAmount: String) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance()
            .withdraw(backCardNo, backName, payee, withdrawalAmount),
            object : Callback<BaseBean>() {
                override fun onSuceess(data: BaseBean) {
                    // A reply with any other status calls nothing on the view from this callback.
                    if (data.status == Constants.SUCCESS) {
                        mView?.withdrawSuccess()
                    }
                }
            })
    }

    /**
     * Takes the same four fields as withdraw but expects a WithdrawDetailBean, which is handed to
     * the view whole rather than unwrapped.
     */
    fun withdrawDetail(backCardNo: String, backName: String, payee: String, withdrawalAmount: String) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance()
            .withdrawDetail(backCardNo, backName, payee, withdrawalAmount),
            object : Callback<WithdrawDetailBean>() {
                override fun onSuceess(data: WithdrawDetailBean) {
                    if (data.status == Constants.SUCCESS) {
                        mView?.withdrawDetailSuccess(data)
                    }
                }
            })
    }

    /**
     * Mirrors withdrawDetail against the dream endpoint and reports through the same
     * withdrawDetailSuccess.
     */
    fun dreamWithdrawDetail(backCardNo: String, backName: String, payee: String, withdrawalAmount: String) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance()
            .dreamWithdrawDetail(backCardNo, backName, payee, withdrawalAmount),
            object : Callback<WithdrawDetailBean>() {
                override fun onSuceess(data: WithdrawDetailBean) {
                    if (data.status == Constants.SUCCESS) {
                        mView?.withdrawDetailSuccess(data)
                    }
                }
            })
    }

    /**
     * Dream counterpart of withdraw, and success is signalled with the same argument-less
     * withdrawSuccess.
     */
    fun dreamWithdraw(backCardNo: String, backName: String, payee: String, withdrawalAmount: String) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance()
            .dreamWithdraw(backCardNo, backName, payee, withdrawalAmount),
            object : Callback<BaseBean>() {
                override fun onSuceess(data: BaseBean) {
                    if (data.status == Constants.SUCCESS) {
                        mView?.withdrawSuccess()
                    }
                }
            })
    }

    /**
     * Sends only the amount, and like the other submits it reports success without the reply body.
     */
    fun submitWithdrawal(amount: String) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance()
            .submitWithdrawal(amount),
            object : Callback<BaseBean>() {
                override fun onSuceess(data: BaseBean) {
                    if (data.status == Constants.SUCCESS) {
                        mView?.withdrawSuccess()
                    }
                }
            })
    }

    /**
     * The Int status and shopId are forwarded unchanged, and the whole UsedNotUsedBean goes to the
     * view on success.
     */
    fun usedNotUsed(status: Int,shopId:String) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance()
            .usedNotUsed(status,shopId),
            object : Callback<UsedNotUsedBean>() {
                override fun onSuceess(data: UsedNotUsedBean) {
                    if (data.status == Constants.SUCCESS) {
                        mView?.usedNotUsedSuccess(data)
                    }
                }
            })
    }
}
