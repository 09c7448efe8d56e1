/*
 * Loads the shop's award withdrawal record list and passes its data to the withdraw result screen.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.AwardWithdrawalBean
import com.example.lifelibrary.ui.WithdrawResultActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback

import java.util.HashMap

class WithdrawResultPresenter : BasePresenter<WithdrawResultActivity>() {
    /**
     * 我的奖励金申请提现记录列表
     */
    fun shopMyAwardWithdrawal(hashMap: HashMap<String, Any>) {
        requestData(ApiLifeModel.getInstance().shopMyAwardWithdrawal(hashMap), object : Callback<AwardWithdrawalBean>() {
            override fun onSuceess(data: AwardWithdrawalBean) {
                // No status check is made: any response with non-null data reaches
                // shopMyAwardWithdrawalSuccess, and null data produces no callback.
                data.data?.let {
                    mView?.shopMyAwardWithdrawalSuccess(it)
                }
            }
        })
    }
}
