/*
 * Wraps the calls of ApiLoginService in one shared model, so callers pass plain arguments instead
 * of building requests themselves. Most methods copy their arguments into a fresh HashMap under
 * the key names the server expects, call the matching mService method and return its Observable
 * unchanged. The last five pass-through methods forward a map the caller built. shopApply also
 * assembles a multipart body from image files. No method keeps state between calls, so they can be
 * called in any order.
 */
package com.jallerex.loginlibrary.api

import com.jallerex.loginlibrary.bean.AboutBean
import com.jallerex.loginlibrary.bean.HelpBean
import com.jallerex.loginlibrary.bean.RegisterWhetherBean
import com.jallerex.loginlibrary.bean.UpdateBean
import com.jallerex.loginlibrary.bean.UserBean
import com.jallerex.loginlibrary.bean.WXBindingInfo
import com.jallerex.yunlibrary.base.BaseApplication
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BaseModel
import com.jallerex.yunlibrary.bean.InfoBean
import com.jallerex.yunlibrary.bean.ThridBean
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import rx.Observable
import java.io.File
import java.util.HashMap

class ApiLoginModel : BaseModel<ApiLoginService>() {
    companion object {
        @JvmField
        val instance = ApiLoginModel()
        fun getInstance() = instance
    }

    /**
     * type, areaCode and mobile are passed through unchecked and become query parameters of the
     * cloud-shop getAuthCode request.
     */
    fun sendCode(type: Int, areaCode: String, mobile: String): Observable<BaseBean> {
        val map = HashMap<String, Any>()
        map["type"] = type
        map["areaCode"] = areaCode
        map["mobile"] = mobile
        return mService.sendCode(map)
    }

    /**
     * Builds the same three fields as sendCode but calls mService.getAuthCode, which targets the
     * cloud-account path rather than cloud-shop.
     */
    fun ruleDescription(type: Int, areaCode: String, mobile: String): Observable<BaseBean> {
        val map = HashMap<String, Any>()
        map["type"] = type
        map["areaCode"] = areaCode
        map["mobile"] = mobile
        return mService.getAuthCode(map)
    }

    /**
     * The mobile argument goes out under the key beneficiaryPhone, not mobile, alongside the
     * shopId and the verification code.
     */
    fun setBeneficiaryPhone(shopId: String, authCode: String, mobile: String): Observable<BaseBean> {
        val map = HashMap<String, Any>()
        map["shopId"] = shopId
        map["authCode"] = authCode
        map["beneficiaryPhone"] = mobile
        return mService.setBeneficiaryPhone(map)
    }

    fun loginYzm(areaCode: String, mobile: String, authCode: String): Observable<UserBean> {
        val map = HashMap<String, Any>()
        map["areaCode"] = areaCode
        map["mobile"] = mobile
        map["authCode"] = authCode
        return mService.loginYzm(map)
    }

    /**
     * The same number is sent twice, under mobile and under username, so both keys reach the
     * password-login endpoint with identical values.
     */
    fun loginPass(areaCode: String, mobile: String, password: String): Observable<UserBean> {
        val map = HashMap<String, Any>()
        map["areaCode"] = areaCode
        map["mobile"] = mobile
        map["username"] = mobile
        map["password"] = password
        return mService.loginPass(map)
    }

    fun shopRegister(areaCode: String, mobile: String, authCode: String, serviceTypeId: Int): Observable<UserBean> {
        val map = HashMap<String, Any>()
        map["areaCode"] = areaCode
        map["mobile"] = mobile
        map["authCode"] = authCode
        map["serviceTypeId"] = serviceTypeId
        return mService.shopRegister(map)
    }

    /**
     * Text fields in map travel as query parameters, while up to three optional image files go
     * into a multipart form body; a null file is simply left out of the form.
     */
    fun shopApply(map: HashMap<String, Any>, idCardPortraitFace: File?, idCardNationalEmblemFace: File?, businessLicense: File?): Observable<UserBean> {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        if (idCardPortraitFace != null)
            // Each file part is labelled image/png and uses the file's own name as its filename;
            // asRequestBody reads the file only when the request is written, so the file must
            // still exist at that point.
            builder.addFormDataPart("idCardPortraitFace", idCardPortraitFace.name, idCardPortraitFace.asRequestBody("image/png".toMediaTypeOrNull()))
        if (idCardNationalEmblemFace != null)
            builder.addFormDataPart("idCardNationalEmblemFace", idCardNationalEmblemFace.name, idCardNationalEmblemFace.asRequestBody("image/png".toMediaTypeOrNull()))
        if (businessLicense != null)
            builder.addFormDataPart("businessLicense", businessLicense.name, businessLicense.asRequestBody("image/png".toMediaTypeOrNull()))
        // OkHttp's MultipartBody.Builder.build() throws when no part was added, so this empty form
        // field keeps the body buildable when all three files are null; with two files present the
        // body ends up with three parts.
        builder.addFormDataPart("", "")
        return mService.shopApply(map, builder.build())
    }

    fun wjPass(areaCode: String, mobile: String, authCode: String, password: String): Observable<BaseBean> {
        val map = HashMap<String, Any>()
        map["areaCode"] = areaCode
        map["mobile"] = mobile
        map["authCode"] = authCode
        map["password"] = password
        return mService.wjPass(map)
    }

    /**
     * type and openid are forwarded unchanged, and the response is parsed as a UserBean.
     */
    fun loginThrid(type: Int, openid: String): Observable<UserBean> {
        val map = HashMap<String, Any>()
        map["type"] = type
        map["openid"] = openid
        return mService.loginThrid(map)
    }

    /**
     * Sends the third-party identity (type, openid, nickname, headPic) together with the phone
     * number and its code in one request, so binding and login complete in a single call that
     * yields a UserBean.
     */
    fun bdMoblie(type: Int, openid: String, nickname: String, headPic: String, areaCode: String, mobile: String, authCode: String): Observable<UserBean> {
        val map = HashMap<String, Any>()
        map["type"] = type
        map["openid"] = openid
        map["nickname"] = nickname
        map["headPic"] = headPic
        map["mobile"] = mobile
        map["areaCode"] = areaCode
        map["authCode"] = authCode
        return mService.bdMoblie(map)
    }

    fun bdShow(): Observable<ThridBean> {
        return mService.bdShow()
    }

    fun unBd(type: Int): Observable<BaseBean> {
        val map = HashMap<String, Any>()
        map["type"] = type
        return mService.unBd(map)
    }

    fun bd(type: Int, openid: String): Observable<BaseBean> {
        val map = HashMap<String, Any>()
        map["type"] = type
        map["openid"] = openid
        // unionid is always sent as an empty string; callers have no way to set it.
        map["unionid"] = ""
        return mService.bd(map)
    }

    fun oldMoblie(areaCode: String, mobile: String, authCode: String): Observable<BaseBean> {
        val map = HashMap<String, Any>()
        map["areaCode"] = areaCode
        map["mobile"] = mobile
        map["authCode"] = authCode
        return mService.oldMoblie(map)
    }

    /**
     * Takes the same three fields as oldMoblie but posts to the bind-new-mobile endpoint and is
     * parsed as an InfoBean rather than a BaseBean.
     */
    fun newMoblie(areaCode: String, mobile: String, authCode: String): Observable<InfoBean> {
        val map = HashMap<String, Any>()
        map["areaCode"] = areaCode
        map["mobile"] = mobile
        map["authCode"] = authCode
        return mService.newMoblie(map)
    }

    fun logoff(): Observable<BaseBean> {
        return mService.logoff()
    }

    fun myAbout(): Observable<AboutBean> {
        return mService.myAbout()
    }

    /**
     * pageSize is fixed at 15 and p goes out as pageNumber unchanged, so myHelp(1) requests
     * pageNumber=1 with at most 15 articles; whether pages start at 0 or 1 is decided by the
     * server.
     */
    fun myHelp(p: Int): Observable<HelpBean> {
        val map = HashMap<String, Any>()
        map["pageSize"] = 15
        map["pageNumber"] = p
        return mService.myHelp(map)
    }

    fun myFeedBack(feedbackContent: String, feedbackMobile: String): Observable<BaseBean> {
        val map = HashMap<String, Any>()
        map["feedbackContent"] = feedbackContent
        map["feedbackMobile"] = feedbackMobile
        return mService.myFeedBack(map)
    }

    fun update(): Observable<UpdateBean> {
        // BaseApplication.VerCode fills the {code} path segment, so a VerCode of 12 requests
        // cloud-shop/appshop/login/app-version/12/2.
        return mService.update(BaseApplication.VerCode)
    }

    /**
     * This and the following four methods forward the caller's map as is, so the caller must
     * supply the key names the server expects; nothing is added or checked here.
     */
    fun unbindBeneficiaryPhone(hashMap: HashMap<String, Any>): Observable<BaseBean> {
        return mService.unbindBeneficiaryPhone(hashMap)
    }

    fun registerWhether(hashMap: HashMap<String, Any>): Observable<RegisterWhetherBean> {
        return mService.registerWhether(hashMap)
    }

    /**
     * H5用户授权获取openId
     */
    fun getBindingWx(hashMap: HashMap<String, Any>): Observable<WXBindingInfo> {
        return mService.getBindingWx(hashMap)
    }

    /**
     * H5微信绑定店铺
     */
    fun bindingWx(hashMap: HashMap<String, Any>): Observable<BaseBean> {
        return mService.bindingWx(hashMap)
    }

    /**
     * 微信解绑
     */
    fun unbindWechat(hashMap: HashMap<String, Any>): Observable<BaseBean> {
        return mService.unbindWechat(hashMap)
    }

    /**
     * Returns the interface class that this model's BaseModel type argument names, tying the model
     * to ApiLoginService.
     */
    override fun getServiceClass(): Class<ApiLoginService> {
        return ApiLoginService::class.java
    }
}
