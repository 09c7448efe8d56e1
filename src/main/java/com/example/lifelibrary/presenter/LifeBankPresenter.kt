/*
 * Loads the user's bank card list and unbinds a card for LifeBankActivity. Both calls set the
 * view's isRequest flag and show loading before requesting. Results reach the view only when the
 * status equals Constants.SUCCESS.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.BankBean
import com.example.lifelibrary.ui.LifeBankActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.utils.Constants

class LifeBankPresenter :BasePresenter<LifeBankActivity>(){

    fun bankLb(){
        mView?.isRequest = true
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().bankLb(),object :Callback<BankBean>(){
            override fun onSuceess(data: BankBean) {
                if (data.status == Constants.SUCCESS){
                    // If datas is null, getSuccess is not called, so the view keeps whatever list
                    // it already has.
                    data.datas?.let { mView?.getSuccess(it) }
                }
            }
        })
    }

    /**
     * pos is never sent to the server. On success it is handed back to the view unchanged, so the
     * view can tell which list entry the removed bankId belonged to.
     */
    fun bankRelieve(pos:Int,bankId:String){
        mView?.isRequest = true
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().bankRelieve(bankId),object :Callback<BaseBean>(){
            override fun onSuceess(data: BaseBean) {
                if (data.status == Constants.SUCCESS){
                    ToastUtil.showToast(data.message)
                    mView?.getRelieveSuccess(pos)
                }
            }
        })
    }
}
