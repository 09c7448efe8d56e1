/*
 * Drives MyCashActivity with two requests built from caller-supplied maps: the commission amount
 * from subcommissionDetailAll, delivered to the view's Success callback, and the rule description
 * from ruleDescription. Both show loading before sending.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.CommissionDetailAllBean
import com.example.lifelibrary.ui.MyCashActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

import java.util.HashMap

class MyCashPresenter  : BasePresenter<MyCashActivity>() {

    //返佣金额
    fun subcommissionDetailAll(hashMap: HashMap<String, Any>){
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().subcommissionDetailAll(hashMap),
                object : Callback<CommissionDetailAllBean>(){
                    override fun onSuceess(data: CommissionDetailAllBean) {
                        if (data.status == Constants.SUCCESS){
                            // The full CommissionDetailAllBean goes to Success only when the
                            // status equals Constants.SUCCESS. Other responses produce no view
                            // call.
                            mView?.Success(data)
                        }
                    }
                })
    }

    //佣金详情-规则说明
    fun ruleDescription(hashMap: HashMap<String, Any>){
        mView?.showLoading()
        // The response is parsed as a plain BaseBean, with no page-specific payload type.
        requestData(ApiLifeModel.getInstance().ruleDescription(hashMap),
                object : Callback<BaseBean>(){
                    override fun onSuceess(data: BaseBean) {
                        if (data.status == Constants.SUCCESS){

                        }
                    }
                })
    }
}
