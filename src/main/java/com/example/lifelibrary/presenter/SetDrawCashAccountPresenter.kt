/*
 * Presenter for SetDrawCashAccountActivity that creates or edits a shop bank account through
 * ApiLifeModel. Both methods show the loading state and pass the account fields positionally. Both
 * call createShopBankAccountSuccess only when status equals Constants.SUCCESS, so the activity
 * handles add and edit results the same way.
 */
package com.example.lifelibrary.presenter

import android.annotation.SuppressLint
import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.ui.SetDrawCashAccountActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

class SetDrawCashAccountPresenter : BasePresenter<SetDrawCashAccountActivity>() {

    /**新增银行账户*/
    fun createShopBankAccount(cardholderName:String,bankCardNumber:String,bankName:String,subBranch:String,bankCardType:String){
        mView?.showLoading()
        // The five fields are passed in a fixed order (holder name, card number, bank name,
        // sub-branch, card type), so the call site must keep that order.
        requestData(ApiLifeModel.getInstance().createShopBankAccount(cardholderName,
            bankCardNumber,bankName,subBranch,bankCardType), object : Callback<BaseBean>() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuceess(data: BaseBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.createShopBankAccountSuccess()
                }
            }
        })
    }
    /**修改银行账户*/
    fun updateShopBankAccount(cardholderName:String,bankCardNumber:String,bankName:String,subBranch:String,bankCardType:String,id:Int){
        mView?.showLoading()
        // Takes the same fields as createShopBankAccount plus id, which is appended last in the
        // call.
        requestData(ApiLifeModel.getInstance().updateShopBankAccount(cardholderName,
            bankCardNumber,bankName,subBranch,bankCardType,id), object : Callback<BaseBean>() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuceess(data: BaseBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.createShopBankAccountSuccess()
                }
            }
        })
    }

}
