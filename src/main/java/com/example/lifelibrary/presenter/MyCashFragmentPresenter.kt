/*
 * Loads the commission list for MyCashFragment by sending the caller's parameter map to
 * ApiLifeModel.subcommissionDetail.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.MyCashListBean
import com.example.lifelibrary.ui.MyCashFragment
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

import java.util.HashMap

class MyCashFragmentPresenter : BasePresenter<MyCashFragment>() {

    //返佣列表
    fun casherList(hashMap: HashMap<String, Any>){
        // casherList calls subcommissionDetail. The sibling MyCashPresenter uses
        // subcommissionDetailAll for the commission amount.
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().subcommissionDetail(hashMap),
                object :Callback<MyCashListBean>(){
                    override fun onSuceess(data: MyCashListBean) {
                        if (data.status == Constants.SUCCESS){
                            // The whole MyCashListBean, not an inner field, is handed to
                            // cashListSuccess, and only on Constants.SUCCESS.
                            mView?.cashListSuccess(data)
                        }
                    }
                }
                )
    }

}
