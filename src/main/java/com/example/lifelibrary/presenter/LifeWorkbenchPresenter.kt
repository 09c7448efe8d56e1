/*
 * Backs LifeWorkbenchFragment with five independent requests: dashboard data, account data, role
 * ids, customer lookup and coupon-code validation. Each goes through ApiLifeModel and requestData
 * and forwards its payload to its own view callback only when the status equals Constants.SUCCESS.
 * Only validationCode shows a loading state; the other four send nothing to the view before the
 * response.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.CustomerBean
import com.example.lifelibrary.bean.HomeBean
import com.example.lifelibrary.bean.LifeOrderBean
import com.example.lifelibrary.bean.MyBean
import com.example.lifelibrary.bean.PermissionUserBean
import com.example.lifelibrary.ui.LifeWorkbenchFragment
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

import java.util.HashMap

class LifeWorkbenchPresenter : BasePresenter<LifeWorkbenchFragment>() {

    /**
     * 工作台首页数据
     */
    fun home() {
        requestData(ApiLifeModel.getInstance().home(),
                object : Callback<HomeBean>() {
                    override fun onSuceess(data: HomeBean) {
                        if (data.status == Constants.SUCCESS) {
                            // A null data on a successful response skips getHomeDataSuccess, so
                            // the fragment is not called at all.
                            data.data?.let {
                                mView?.getHomeDataSuccess(it)
                            }
                        }
                    }
                })
    }

    /**
     * 账户余额
     */
    fun my() {
        // Same request and handling as LifeShopFinancePresenter.my, except that the result goes to
        // the workbench fragment's getSuccess.
        requestData(ApiLifeModel.getInstance().my(),
                object : Callback<MyBean>() {
                    override fun onSuceess(data: MyBean) {
                        if (data.status == Constants.SUCCESS) {
                            data.data?.let {
                                mView?.getSuccess(it)
                            }
                        }
                    }
                })
    }


    /**
     * 角色id
     */
    fun findRoleIds(userName: String) {
        // Role ids for userName arrive through getRoleIdsSuccess. Nothing is sent on a failed
        // status or a null data.
        requestData(ApiLifeModel.getInstance().findRoleIds(userName),
                object : Callback<PermissionUserBean>() {
                    override fun onSuceess(data: PermissionUserBean) {
                        if (data.status == Constants.SUCCESS) {
                            data.data?.let {
                                mView?.getRoleIdsSuccess(it)
                            }
                        }
                    }
                })
    }

    /**
     * 获取顾客信息
     */
    fun getPlatCustomer(hashMap: HashMap<String, Any>) {
        // The hashMap is passed to the API exactly as the caller built it, and its keys are not
        // checked here.
        requestData(ApiLifeModel.getInstance().getPlatCustomer(hashMap),
                object : Callback<CustomerBean>() {
                    override fun onSuceess(data: CustomerBean) {
                        if (data.status == Constants.SUCCESS) {
                            // Unlike the other methods, data.data is passed without a null check,
                            // so getCustomSuccess receives whatever the bean holds.
                            mView?.getCustomSuccess(data.data)
                        }
                    }
                })
    }

    /**
     * 核销码
     */
    fun validationCode(couponCode: String) {
        mView?.showLoading()
        // couponCode goes to the server as given. On success, getValidationSuccess receives the
        // LifeOrderBean's data field, not its datas list.
        requestData(ApiLifeModel.getInstance().validationCode(couponCode),
                object : Callback<LifeOrderBean>() {
                    override fun onSuceess(data: LifeOrderBean) {
                        if (data.status == Constants.SUCCESS) {
                            data.data?.let {
                                mView?.getValidationSuccess(it)
                            }
                        }
                    }
                })
    }

}
