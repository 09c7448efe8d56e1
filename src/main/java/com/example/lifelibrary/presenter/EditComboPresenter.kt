/*
 * Drives the combo edit screen. Each method builds a request from the ApiLifeModel singleton and
 * hands it to requestData with an anonymous Callback. That callback's onSuceess forwards the reply
 * to EditComboActivity only when the status equals Constants.SUCCESS. Any other status makes no
 * view call here, and if mView is null when the reply arrives, the result is dropped.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.GroupDetailBean
import com.example.lifelibrary.bean.ImgsBean
import com.example.lifelibrary.bean.LocalLifeCategoryBean
import com.example.lifelibrary.ui.EditComboActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.utils.Constants
import java.io.File

class EditComboPresenter : BasePresenter<EditComboActivity>() {

    /**
     * Sends the file and passes the returned ImgsBean to uploadSuccess; unlike the other calls
     * here, it does not call showLoading first.
     */
    fun fileUpload(invoiceFile: File) {
        requestData(ApiLifeModel.getInstance().fileUpload(invoiceFile), object : Callback<ImgsBean>() {
            override fun onSuceess(data: ImgsBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.uploadSuccess(data)
                }
            }
        })
    }

    fun findLocalLifeCategoryList() {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().findLocalLifeCategoryList(), object : Callback<LocalLifeCategoryBean>() {
            override fun onSuceess(data: LocalLifeCategoryBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.findLocalLifeCategoryListSuccess(data)
                }
            }
        })
    }

    /**
     * The data string goes to the API unchanged, so the caller must already have serialized the
     * combo into it.
     */
    fun createCombo(data: String) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().createCombo(data), object : Callback<BaseBean>() {
            override fun onSuceess(data: BaseBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.createComboSuccess()
                }
            }
        })
    }

    /**
     * Reports success through the same createComboSuccess as createCombo, so from the callback
     * alone the view can't tell an edit from a create.
     */
    fun editCombo(data: String) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().editCombo(data), object : Callback<BaseBean>() {
            override fun onSuceess(data: BaseBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.createComboSuccess()
                }
            }
        })
    }

    /**
     * Loads the combo through groupDetails with this id and hands the GroupDetailBean to
     * editorComboSuccess; no showLoading is called.
     */
    fun getComboDetail(comboId: String) {
        requestData(ApiLifeModel.getInstance().groupDetails(comboId), object : Callback<GroupDetailBean>() {
            override fun onSuceess(data: GroupDetailBean) {
                if (data.status == Constants.SUCCESS) {
                    mView?.editorComboSuccess(data)
                }
            }
        })
    }
}
