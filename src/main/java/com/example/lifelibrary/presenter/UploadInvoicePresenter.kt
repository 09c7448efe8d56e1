/*
 * Sends invoice data to the server for the upload-invoice screen. fileUpload sends a local file
 * and hands the parsed ImgsBean back through uploadSuccess. createInvoice submits the invoice
 * record, and its invoiceImg, fileName, fileSize and fileType arguments go to ApiLifeModel
 * unchanged. Both calls run through the base presenter's requestData, and results reach the
 * activity only through the nullable mView, so a detached view receives nothing.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.api.ApiLifeModel
import com.example.lifelibrary.bean.ImgsBean
import com.example.lifelibrary.ui.UploadInvoiceActivity
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.utils.Constants

import java.io.File

class UploadInvoicePresenter : BasePresenter<UploadInvoiceActivity>() {


    fun createInvoice(
        expressageName: String,
        expressageNumber: String,
        amountWrittenOff: String,
        invoiceImg: String,
        shopId: String,
        fileName: String,
        fileSize: String,
        fileType: Int
    ) {
        requestData(ApiLifeModel.getInstance().createInvoice(expressageName, expressageNumber, amountWrittenOff, invoiceImg, shopId, fileName, fileSize, fileType), object : Callback<BaseBean>() {
            override fun onSuceess(data: BaseBean) {
                // Only a success status shows the server message and closes the screen; any other
                // status leaves the screen open and shows nothing here.
                if (data.status == Constants.SUCCESS) {
                    ToastUtil.showToast(data.message)
                    mView?.finish()
                }
            }
        })
    }

    fun fileUpload(invoiceFile: File) {
        mView?.showLoading()
        requestData(ApiLifeModel.getInstance().fileUpload(invoiceFile), object : Callback<ImgsBean>() {
            override fun onSuceess(data: ImgsBean) {
                if (data.status == Constants.SUCCESS) {
                    // The whole bean is passed on rather than only its data field, so the activity
                    // reads the uploaded file details from it itself.
                    mView?.uploadSuccess(data)
                }

            }

        })
    }
}
