/*
 * Serves LifeMyFragment with the profile, the role IDs for a user name, and platform customer
 * data. Each method sends one ApiLifeModel request through requestData. It reports to the view
 * only when status equals Constants.SUCCESS. None of these methods shows a loading state.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.CustomerBean
import com.example.lifelibrary.bean.MyBean
import com.example.lifelibrary.bean.PermissionUserBean
import com.example.lifelibrary.ui.LifeMyFragment
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.utils.Constants
import java.util.HashMap

class LifeMyPresenter : BasePresenter<LifeMyFragment>() {

    /**
     * 我的
     */
    fun my() {
        requestData(ApiLifeModel.getInstance().my(),
            object : com.jallerex.yunlibrary.net.Callback<MyBean>() {
                override fun onSuceess(data: MyBean) {
                    if (data.status == Constants.SUCCESS) {
                        data.data?.let { mView?.getSuccess(it) }
                    }
                }
            })
    }

    /**
     * 通过用户名获取角色ID
     */
    fun findRoleIds(userName : String) {
        // The user name is passed through unchanged, and a non-null data field goes to
        // getRoleIdsSuccess.
        requestData(ApiLifeModel.getInstance().findRoleIds(userName),
            object : com.jallerex.yunlibrary.net.Callback<PermissionUserBean>() {
                override fun onSuceess(data: PermissionUserBean) {
                    if (data.status == Constants.SUCCESS) {
                        data.data?.let { mView?.getRoleIdsSuccess(it) }
                    }
                }
            })
    }

    fun getPlatCustomer(hashMap: HashMap<String, Any>) {
        // The map the caller built is passed to the API unchanged, and this method adds no keys to
        // it.
        requestData(ApiLifeModel.getInstance().getPlatCustomer(hashMap),
            object : com.jallerex.yunlibrary.net.Callback<CustomerBean>() {
                override fun onSuceess(data: CustomerBean) {
                    if (data.status == Constants.SUCCESS) {
                        // Unlike in the other two methods, data.data is forwarded without a let
                        // check, so the view receives it as it is.
                        mView?.getCustomSuccess(data.data)
                    }
                }
            })
    }
}
