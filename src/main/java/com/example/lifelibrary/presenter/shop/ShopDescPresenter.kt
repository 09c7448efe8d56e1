/*
 * Checks a new merchant name, submits it to the server and, on success, returns the name to the
 * launching screen before closing ShopDescActivity.
 */
package com.example.lifelibrary.presenter.shop

import android.content.Intent

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.ui.shop.ShopDescActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.utils.Constants

/**
 *  商家名称
 */
class ShopDescPresenter : BasePresenter<ShopDescActivity>() {
    fun shopDesc(shopDesc: String) {
        // Blank or whitespace-only input stops here with a toast, before the loading indicator
        // appears or any request is made.
        if (StringUtils.isSpace(shopDesc)) {
            ToastUtil.showToast("请输入商家名称")
            return
        }
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().shopDesc(shopDesc), object : Callback<BaseBean>() {
            override fun onSuceess(data: BaseBean) {
                if (data.status == Constants.SUCCESS) {
                    ToastUtil.showToast(data.message)
                    // The launching screen must read result code 6666 and the extra key shopDesc;
                    // the value returned is the submitted text, not a server value, and setResult
                    // must come before finish for the result to be delivered.
                    mView?.setResult(6666, Intent().putExtra("shopDesc", shopDesc))
                    mView?.finish()
                }
            }
        })
    }
}
