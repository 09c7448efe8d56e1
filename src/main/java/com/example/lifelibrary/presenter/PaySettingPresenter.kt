/*
 * Presenter for PaySettingActivity that sends pay-setting requests through ApiLifeModel and hands
 * successful results back to the activity. Each method passes the caller's map to the inherited
 * requestData with a Callback and reacts only in onSuceess. Calls into mView use ?. so they are
 * skipped while mView is null. The three methods that report back to the view do so through
 * separate success methods, and each chooses its own success test.
 */
package com.example.lifelibrary.presenter

import android.annotation.SuppressLint
import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.ArrangementBean
import com.example.lifelibrary.bean.DisplayEntranceBean
import com.example.lifelibrary.ui.PaySettingActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

import java.util.HashMap

class PaySettingPresenter : BasePresenter<PaySettingActivity>() {
    /**查询管理员对应寄存点*/
    fun selectArrangement(hashMap: HashMap<String, Any>) {
        // Of the four requests in this class, only this one shows the loading state before the
        // request is made.
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().selectArrangement(hashMap), object : Callback<ArrangementBean>() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuceess(data: ArrangementBean) {
                // Success here is judged by a non-null data field, not by status as in the other
                // methods, and the view gets the inner data rather than the whole bean.
                data.data?.let {
                    mView?.selectArrangementSuccess(it)
                }
            }
        })
    }

    /**更新展示入口*/
    fun updateDisplayEntrance(hashMap: HashMap<String, Any>) {
        // The caller's map goes to the API unchanged, and no loading state is shown first.
        requestData(ApiLifeModel.getInstance().updateDisplayEntrance(hashMap), object : Callback<BaseBean>() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuceess(data: BaseBean) {
            }
        })
    }

    /**设置默认入口*/
    fun setDefault(hashMap: HashMap<String, Any>) {
        requestData(ApiLifeModel.getInstance().setDefault(hashMap), object : Callback<BaseBean>() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuceess(data: BaseBean) {
                // This is called only when status equals Constants.SUCCESS, like selectDisplayEntrance below.
                if (data.status == Constants.SUCCESS) {
                    mView?.setDefaultSuccess()
                }
            }
        })
    }

    /**查询展示入口列表*/
    fun selectDisplayEntrance(hashMap: HashMap<String, Any>) {
        requestData(ApiLifeModel.getInstance().selectDisplayEntrance(hashMap), object : Callback<DisplayEntranceBean>() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuceess(data: DisplayEntranceBean) {
                // Unlike selectArrangement, the whole DisplayEntranceBean reaches the view, so the
                // activity receives the bean with both its status and its payload.
                if (data.status== Constants.SUCCESS){
                    mView?.selectDisplayEntranceSuccess(data)
                }
            }
        })
    }
}
