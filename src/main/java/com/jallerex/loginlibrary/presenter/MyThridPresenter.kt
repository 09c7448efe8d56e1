/*
 * Reads and changes third-party bindings for MyThridActivity. bdShow fetches the current binding
 * state and passes data.data to getBdShow. bd and unBd send a bind or unbind request for a numeric
 * type and route the response to a BdCallback or UnBdCallback that is built for that call and
 * holds that type. Both callbacks reach the view through the presenter they were given, calling
 * requestResult with 0 and true after a bind or false after an unbind.
 */
package com.jallerex.loginlibrary.presenter

import com.jallerex.loginlibrary.api.ApiLoginModel
import com.jallerex.loginlibrary.ui.MyThridActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.bean.ThridBean
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.utils.Constants

class MyThridPresenter : BasePresenter<MyThridActivity>() {

    fun bdShow() {
        mView?.showLoading()
        requestData(ApiLoginModel.getInstance().bdShow(),
            object : Callback<ThridBean>() {
                override fun onSuceess(data: ThridBean) {
                    if (data.status==Constants.SUCCESS){
                        mView?.getBdShow(data.data!!)
                    }
                }
            }
        )
    }

    /**
     * Only type 1 (WeChat) is handled. A successful bind for any other type calls no view method and shows
     * no toast.
     */
    inner class BdCallback(private val type: Int, private val presenter: MyThridPresenter) :
        Callback<BaseBean>() {
        override fun onSuceess(data: BaseBean) {
            if (data.status==Constants.SUCCESS){
                // The type captured when the callback was built chooses the branch, so each
                // response is matched to the type of its own request rather than to any later
                // call.
                when(type){
                    1->{
                        presenter.mView?.requestResult(0,true)
                        ToastUtil.showToast("绑定微信成功")
                    }
                }
            }
        }
    }
    /**
     * 绑定第三方
     */
    fun bd(type: Int,openid:String) {
        mView?.showLoading()
        requestData(ApiLoginModel.getInstance().bd(type,openid),
            BdCallback(type,this)
        )
    }
    /**
     * Mirrors BdCallback and handles only type 1 as well. A successful unbind for other types
     * produces no feedback.
     */
    inner class UnBdCallback(private val type: Int, private val presenter: MyThridPresenter) :
        Callback<BaseBean>() {
        override fun onSuceess(data: BaseBean) {
            if (data.status==Constants.SUCCESS){
                when(type){
                    1->{
                        presenter.mView?.requestResult(0,false)
                        ToastUtil.showToast("解除微信绑定成功")
                    }
                }
            }
        }
    }
    /**
     * 解除绑定第三方
     */
    fun unBd(type: Int) {
        mView?.showLoading()
        // Only the type is sent; unbinding takes no openid.
        requestData(ApiLoginModel.getInstance().unBd(type),
            UnBdCallback(type,this)
        )
    }

}
