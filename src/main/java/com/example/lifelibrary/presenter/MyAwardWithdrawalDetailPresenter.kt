/*
 * Loads the shop's points or reward withdrawal details for MyAwardWithdrawalDetailActivity from a
 * parameter map built by the caller.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.AwardWithdrawalBean
import com.example.lifelibrary.ui.MyAwardWithdrawalDetailActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback

import java.util.HashMap

class MyAwardWithdrawalDetailPresenter : BasePresenter<MyAwardWithdrawalDetailActivity>() {


    /**
     * 店铺获取积分/奖励 详情
     */
    fun shopMyAwardWithdrawal(hashMap: HashMap<String, Any>){
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().shopMyAwardWithdrawal(hashMap),
                object : Callback<AwardWithdrawalBean>(){
                    override fun onSuceess(data: AwardWithdrawalBean) {
                        // No status check happens here: the whole AwardWithdrawalBean goes to
                        // shopMyAwardWithdrawalSuccess whatever its status, so any status handling
                        // falls to the activity.
                        mView?.shopMyAwardWithdrawalSuccess(data)
                    }
                }
        )
    }

}
