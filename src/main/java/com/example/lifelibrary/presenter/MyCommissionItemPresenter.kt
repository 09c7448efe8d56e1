/*
 * Fetches award detail records through ApiLifeModel.shopMyAwardDetail and hands the parsed
 * MyAwardDetailBean to MyCommissionItemFragment, calling showLoading before the request starts.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.MyAwardDetailBean
import com.example.lifelibrary.ui.MyCommissionItemFragment
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback

import java.util.HashMap

class MyCommissionItemPresenter : BasePresenter<MyCommissionItemFragment>() {
    /**
     * 我的奖励明细
     */
    fun shopMyAwardDetail(hashMap: HashMap<String, Any>) {
        mView?.showLoading()
        requestData(
            ApiLifeModel.getInstance().shopMyAwardDetail(hashMap),
            object : Callback<MyAwardDetailBean>() {
                override fun onSuceess(data: MyAwardDetailBean) {
                    // There is no status check here: any response that reaches onSuceess is
                    // forwarded, whatever its status holds.
                    mView?.shopMyAwardDetailSuccess(data)
                }
            })

    }
}
