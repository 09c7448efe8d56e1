/*
 * Loads and changes combo lists for GroupOrderItemFragment through requestData. A result reaches
 * the fragment only when the reply status equals Constants.SUCCESS. The callbacks of the changing
 * calls carry back arguments the caller passed, so the fragment learns which rows and values each
 * reply belongs to.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.ComboPageBean
import com.example.lifelibrary.ui.GroupOrderItemFragment
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

class GroupOrderManagePresenter : BasePresenter<GroupOrderItemFragment>() {

    /**
     * Page fetch with no showLoading; status and page p go to the API exactly as given.
     */
    fun initComboPage(status: Int, p: Int) {
        requestData(ApiLifeModel.getInstance().initComboPage(status, p), object : Callback<ComboPageBean>() {
            override fun onSuceess(data: ComboPageBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.initComboPageSuccess(data)
                }
            }
        })
    }

    /**
     * idArr is passed as one string, in whatever form the caller built it.
     */
    fun offComb(idArr: String) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().offComb(idArr), object : Callback<BaseBean>() {
            override fun onSuceess(data: BaseBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.onOffCombSuccess()
                }
            }
        })
    }

    /**
     * position and isMulti are not sent; they return through onDelCombSuccess so the fragment
     * knows which row or selection the deletion was for.
     */
    fun delComb(idArr: String, position: Int, isMulti: Boolean) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().deleteComb(idArr), object : Callback<BaseBean>() {
            override fun onSuceess(data: BaseBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.onDelCombSuccess(position, isMulti)
                }
            }
        })
    }

    /**
     * comboId and inventory come back through onSetComboInventorySuccess, so the fragment can
     * apply the new value to the matching combo.
     */
    fun setComboInventory(comboId: String, inventory: Int) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().setComboInventory(comboId, inventory), object : Callback<BaseBean>() {
            override fun onSuceess(data: BaseBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.onSetComboInventorySuccess(comboId, inventory)
                }
            }
        })
    }
}
