package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.MyBean
import com.example.lifelibrary.bean.PermissionUserBean
import com.example.lifelibrary.ui.LifeShopFinanceActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

/**
 * Serves LifeShopFinanceActivity with two independent requests: account data from my, and role ids
 * for a user from findRoleIds. Each result goes to its own view callback. Neither request shows a
 * loading state, and this class keeps no state between them.
 */
class LifeShopFinancePresenter : BasePresenter<LifeShopFinanceActivity>() {

    /**
     * 账户余额
     */
    fun my() {
        requestData(ApiLifeModel.getInstance().my(),
                object : Callback<MyBean>() {
                    override fun onSuceess(data: MyBean) {
                        if (data.status == Constants.SUCCESS) {
                            // MyBean carries its payload in data, unlike the list beans, which use
                            // datas. A null data skips getSuccess.
                            data.data?.let {
                                mView?.getSuccess(it)
                            }
                        }
                    }
                })
    }

    /**
     * userName is sent as given. The role ids reach the activity through getRoleIdsSuccess only on
     * a success status with non-null data.
     */
    fun findRoleIds(userName: String) {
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

}
