/*
 * Submits a shop settlement application for review: the form values held in
 * ApplyAuditUserInfoActivity.info become a string map plus three image files, which go to
 * ApiLoginModel.shopApply through requestData. The license screen hears of success only when the
 * response status equals Constants.SUCCESS.
 */
package com.jallerex.loginlibrary.presenter

import com.jallerex.loginlibrary.api.ApiLoginModel
import com.jallerex.loginlibrary.bean.UserBean
import com.jallerex.loginlibrary.ui.ApplyAuditLicenseActivity
import com.jallerex.loginlibrary.ui.ApplyAuditUserInfoActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.tools.FileUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.utils.Constants

/**
 * 行业入驻审核控制器
 */

class ApplyAuditPresenter : BasePresenter<ApplyAuditLicenseActivity>() {

    //行业入驻审核
    fun shopApply() {
        // info is read from the other screen's shared holder at call time, so that screen must
        // have filled it before this method runs.
        val info = ApplyAuditUserInfoActivity.info
        val mapOf = HashMap<String, Any>()
        // Every value in the map is sent as a string, the ids included.
        mapOf["shopId"] = info.shopId.toString()
        mapOf["shopName"] = info.shopName.toString()
        mapOf["companyName"] = info.companyName.toString()
        mapOf["provinceId"] = info.provinceId.toString()
        mapOf["cityId"] = info.cityId.toString()
        mapOf["districtId"] = info.districtId.toString()
        mapOf["shopAddress"] = info.shopAddress.toString()
        mapOf["shopDesc"] = info.shopDesc.toString()
        mapOf["contactName"] = info.contactName.toString()
        mapOf["contactMobile"] = info.contactMobile.toString()
        // The two identity card sides and the business license are turned from stored paths into
        // files for the upload.
        val faceImg = FileUtils.getFileByPath(info.idCardPortraitFace)
        val backImg = FileUtils.getFileByPath(info.idCardNationalEmblemFace)
        val businessLicenseImg = FileUtils.getFileByPath(info.businessLicense)
        mView?.isRequest = true
        mView?.showLoading()
        requestData(ApiLoginModel.getInstance().shopApply(mapOf,faceImg,backImg,businessLicenseImg),
            object : Callback<UserBean>() {
                override fun onSuceess(data: UserBean) {
                    if (data!!.status == Constants.SUCCESS) {
                        ToastUtil.showToast(data.message)
                        // With a null payload only the toast appears and getSuccess is skipped.
                        data.data?.let { mView?.getSuccess(it) }
                    }
                }
            })
    }

}
