/*
 * Lists and deletes desks for DeskManageActivity, following the same pattern as the staff screen.
 * showLoading comes first, then one ApiLifeModel request, then a view call only on a SUCCESS
 * status.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.CashierDeskBean
import com.example.lifelibrary.ui.DeskManageActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

//商家端--桌台管理
class DeskManagePresenter : BasePresenter<DeskManageActivity?>() {

    fun casherList(page: Int) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance()
            .casherList(page),
            object : Callback<CashierDeskBean>() {
                override fun onSuceess(data: CashierDeskBean) {
                    if (data.status == Constants.SUCCESS) {
                        // The full CashierDeskBean is forwarded, so any unwrapping is left to the
                        // view.
                        mView?.cashierDeskSuccess(data)
                    }
                }
            })
    }

    fun delCasher(id: Int) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance()
            .delCasher(id),
            object : Callback<BaseBean>() {
                override fun onSuceess(data: BaseBean) {
                    if (data.status == Constants.SUCCESS) {
                        // The deleted id comes from the argument captured by this callback, so the
                        // view is told which desk went even though the reply carries only a
                        // BaseBean.
                        mView?.delCasherSuccess(id)
                    }
                }
            })
    }

}
