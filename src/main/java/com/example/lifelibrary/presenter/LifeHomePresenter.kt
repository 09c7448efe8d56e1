/*
 * Drives LifeHomeFragment: it loads the home page, checks a coupon code, and loads cashier figures
 * for a time range and a cashier. Each call goes through requestData. Its callback forwards the
 * non-null data field to the view when status equals Constants.SUCCESS.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.CashierBean
import com.example.lifelibrary.bean.HomeBean
import com.example.lifelibrary.bean.LifeOrderBean
import com.example.lifelibrary.ui.LifeHomeFragment
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.utils.Constants

class LifeHomePresenter : BasePresenter<LifeHomeFragment>() {

    /**
     * 生活享首页
     */
    fun home() {
        // Unlike the other two methods, home does not call showLoading first.
        requestData(ApiLifeModel.getInstance().home(),
            object : com.jallerex.yunlibrary.net.Callback<HomeBean>() {
                override fun onSuceess(data: HomeBean) {
                    if (data.status == Constants.SUCCESS) {
                        data.data?.let { mView?.getSuccess(it) }
                    }
                }
            })
    }

    /**
     * 券码验证
     */
    fun validationCode(couponCode: String) {
        mView?.showLoading()
        // The coupon code is sent as given. A successful check returns a LifeOrderBean, and its
        // data field goes to getValidationSuccess.
        requestData(ApiLifeModel.getInstance().validationCode(couponCode),
            object : com.jallerex.yunlibrary.net.Callback<LifeOrderBean>() {
                override fun onSuceess(data: LifeOrderBean) {
                    if (data.status == Constants.SUCCESS) {
                        data.data?.let { mView?.getValidationSuccess(it) }
                    }
                }
            })
    }

    /**
     * 收银台数据
     */
    fun initBench(startTime: String, endTime: String, cashierPerson: String) {
        mView?.showLoading()
        // All three strings go straight to the API, with no parsing or validation here.
        requestData(ApiLifeModel.getInstance().initBench(startTime, endTime, cashierPerson),
            object : com.jallerex.yunlibrary.net.Callback<CashierBean>() {
                override fun onSuceess(data: CashierBean) {
                    if (data.status == Constants.SUCCESS) {
                        data.data?.let { mView?.getCashierSuccess(it) }
                    }
                }
            })
    }
}
