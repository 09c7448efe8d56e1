/*
 * Saves a new merchant name for LifeShopNameActivity. Once the server accepts it, the presenter
 * returns the name to the calling screen and closes this one.
 */
package com.example.lifelibrary.presenter

import android.app.Activity
import android.content.Intent
import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.ui.LifeShopNameActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.utils.Constants

class LifeShopNamePresenter : BasePresenter<LifeShopNameActivity>() {

    /**
     * 商家名称
     */
    fun shopName(shopName: String) {
        // Input that StringUtils.isSpace flags is stopped here with a toast, before any loading
        // state or request starts.
        if (StringUtils.isSpace(shopName)) {
            ToastUtil.showToast("请输入商家名称")
            return
        }
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().shopName(shopName),
                object : Callback<BaseBean>() {
                    override fun onSuceess(data: BaseBean) {
                        if (data.status == Constants.SUCCESS) {
                            ToastUtil.showToast(data.message)
                            // The submitted shopName, not a value from the response, goes back
                            // under the "shopName" extra with RESULT_OK, so the caller reads that
                            // key. setResult comes before finish so the result is attached when
                            // the screen closes.
                            mView?.setResult(Activity.RESULT_OK, Intent().putExtra("shopName", shopName))
                            mView?.finish()
                        }
                    }
                })
    }

}
