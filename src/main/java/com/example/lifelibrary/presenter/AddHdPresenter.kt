/*
 * Presenter for AddHdFragment that handles its group-buy combos: it lists combos by status and
 * page, takes combos off sale, deletes them and loads one for editing. Each method first shows the
 * view's loading state. It then passes an ApiLifeModel request to requestData with a Callback
 * whose onSuceess branches on the response status. mView is nullable, so every view call uses ?.
 * and is skipped when no view is set.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.GroupDetailBean
import com.example.lifelibrary.bean.GroupManageBean
import com.example.lifelibrary.ui.AddHdFragment
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants

class AddHdPresenter : BasePresenter<AddHdFragment>() {


    /**
     * <p> 团购管理 </p >
     */
    fun groupManage(comboStatus: Int, page: Int) {
        mView?.showLoading()
        // Only a SUCCESS status reaches the view, which receives data.data as it is; other
        // statuses make no view call here.
        requestData(ApiLifeModel.getInstance().groupManage(comboStatus, page), object : Callback<GroupManageBean>() {
            override fun onSuceess(data: GroupManageBean) {
                when (data.status) {
                    Constants.SUCCESS -> {
                        mView?.getSuccess(data.data)
                    }
                }
            }
        })
    }


    /**
     * <p> 下架 </p >
     */
    fun offComb(idArr: String) {
        mView?.showLoading()
        // idArr is passed through untouched, so the caller must build the id list into one string
        // in the format the API expects.
        requestData(ApiLifeModel.getInstance().offComb(idArr), object : Callback<BaseBean>() {
            override fun onSuceess(data: BaseBean) {
                when (data.status) {
                    Constants.SUCCESS -> {

                    }
                }
            }
        })
    }


    /**
     * <p> 删除 </p >
     */
    fun delComb(idArr: String) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().deleteComb(idArr), object : Callback<BaseBean>() {
            override fun onSuceess(data: BaseBean) {
                when (data.status) {
                    Constants.SUCCESS -> {

                    }
                }
            }
        })

    }


    /**
     * <p> 编辑 </p >
     * @param comboId 	String 	是 	团购id
     */
    fun editorComb(comboId: String) {
        mView?.showLoading()
        // Editing starts by loading the combo's details through groupDetails, keyed by comboId.
        requestData(ApiLifeModel.getInstance().groupDetails(comboId), object : Callback<GroupDetailBean>() {
            override fun onSuceess(data: GroupDetailBean) {
                when (data.status) {
                    Constants.SUCCESS -> {

                    }
                }
            }
        })

    }

}
