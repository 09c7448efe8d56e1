/*
 * Fetches one page of withdrawal records for the log list fragment, filtered by status, type and a
 * start and end day, and returns the response to the fragment.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.WithdrawalLogBean
import com.example.lifelibrary.ui.WithdrawalLogItemFragment
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

class WithdrawalLogPresenter : BasePresenter<WithdrawalLogItemFragment>() {
    /**
     * 提现记录
     */
    fun withdrawalLog(status: String, type: Int, startDay: String, endDay: String, page: Int) {
        requestData(ApiLifeModel.getInstance().withdrawalLog(status, type, startDay, endDay, page), object : Callback<WithdrawalLogBean>() {
            override fun onSuceess(data: WithdrawalLogBean) {
                if (data.status == Constants.SUCCESS) {
                    // The whole bean goes back rather than only its data field; a non-success
                    // status produces no callback, and no loading indicator is shown for this
                    // request.
                    mView?.getDrawListSuccess(data)
                }
            }
        })
    }

}
