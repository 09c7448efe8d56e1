/*
 * Declares, as a Retrofit interface, the HTTP endpoints used for login, registration, phone and
 * third-party binding, help, feedback and update checks. Each method returns an RxJava 1
 * Observable of the bean its response is parsed into. The paths are relative, so Retrofit resolves
 * them against the base URL of whichever Retrofit instance creates the service. Most paths sit
 * under cloud-shop; getAuthCode alone goes to cloud-account. ApiLoginModel builds the maps these
 * methods take.
 */
package com.jallerex.loginlibrary.api

import com.jallerex.loginlibrary.bean.AboutBean
import com.jallerex.loginlibrary.bean.HelpBean
import com.jallerex.loginlibrary.bean.RegisterWhetherBean
import com.jallerex.loginlibrary.bean.UpdateBean
import com.jallerex.loginlibrary.bean.UserBean
import com.jallerex.loginlibrary.bean.WXBindingInfo
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.bean.InfoBean
import com.jallerex.yunlibrary.bean.ThridBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import rx.Observable
import java.util.HashMap

interface ApiLoginService {
    //获取验证码
    @GET("cloud-shop/appshop/login/getAuthCode")
    fun sendCode(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>

    //验证码验证规则
    @GET("cloud-account/api/login/getAuthCode")
    fun getAuthCode(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>

    //会员设置手机号受益人
    @POST("cloud-shop/appshop/login/setBeneficiaryPhone")
    fun setBeneficiaryPhone(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>

    //使用验证码登录
    @POST("cloud-shop/appshop/login/authCodeMobileLogin")
    fun loginYzm(@QueryMap map: HashMap<String, Any>): Observable<UserBean>

    //使用密码登录
    @POST("cloud-shop/appshop/login/authPasswordMobileLogin")
    fun loginPass(@QueryMap map: HashMap<String, Any>): Observable<UserBean>

    //店铺注册
    @POST("cloud-shop/appshop/login/businessRegistration")
    fun shopRegister(@QueryMap map: HashMap<String, Any>): Observable<UserBean>

    //商家认证资料提交
    @POST("cloud-shop/appshop/login/submitDataReview")
    fun shopApply(@QueryMap map: HashMap<String, Any>, @Body file: RequestBody): Observable<UserBean>

    //忘记密码 重置密码
    @POST("cloud-shop/appshop/login/shopretrievePassword")
    fun wjPass(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>

    //第三方账号登录
    @POST("cloud-shop/appshop/login/shopthirdPartyLogin")
    fun loginThrid(@QueryMap map: HashMap<String, Any>): Observable<UserBean>

    //第三方账号与手机号绑定并登录
    @POST("cloud-shop/appshop/login/shopthirdPartyLoginBinding")
    fun bdMoblie(@QueryMap map: HashMap<String, Any>): Observable<UserBean>

    //获取第三方账号绑定情况
    @GET("cloud-shop/api/center/thirdPartyAccountManagement")
    fun bdShow(): Observable<ThridBean>

    //解绑第三方账号
    @POST("cloud-shop/api/center/unbindThirdPartyAccount")
    fun unBd(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>

    //绑定第三方账号
    @POST("cloud-shop/api/center/bindingThirdPartyAccount")
    fun bd(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>

    //老手机号验证
    @POST("cloud-shop/appshop/center/forgetPasswordAuthIdentity")
    fun oldMoblie(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>

    //绑定新手机
    @POST("cloud-shop/appshop/center/shopbindANewMobile")
    fun newMoblie(@QueryMap map: HashMap<String, Any>): Observable<InfoBean>

    //注销
    @POST("cloud-shop/appshop/center/cancellationOfShop")
    fun logoff(): Observable<BaseBean>

    //关于我们
    @GET("cloud-shop/appshop/login/aboutUs")
    fun myAbout(): Observable<AboutBean>

    //帮助中心
    @GET("cloud-shop/appshop/center/shopmyArticleList")
    fun myHelp(@QueryMap map: HashMap<String, Any>): Observable<HelpBean>

    //意见反馈
    @POST("cloud-shop/appshop/center/shopcreatefeedback")
    fun myFeedBack(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>

    //检查软件更新
    @GET("cloud-shop/appshop/login/app-version/{code}/2")
    fun update(@Path("code") code: Int): Observable<UpdateBean>

    //移除受益人手机号
    @POST("cloud-shop/appshop/login/unbindBeneficiaryPhone")
    fun unbindBeneficiaryPhone(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>

    //根据当前登录手机号关联登记注册状态
    @GET("cloud-shop/appshop/login/registerWhether")
    fun registerWhether(@QueryMap map: HashMap<String, Any>): Observable<RegisterWhetherBean>


    /**
     * H5用户授权获取openId
     */
    @GET("cloud-shop/api/bindingShop/getBindingWx")
    fun getBindingWx(@QueryMap map: HashMap<String, Any>): Observable<WXBindingInfo>

    /**
     * H5微信绑定店铺
     */
    @POST("cloud-shop/api/bindingShop/bindingWx")
    fun bindingWx(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>

    /**
     * 微信解绑
     */
    @POST("cloud-shop/api/bindingShop/unbindWechat")
    fun unbindWechat(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>

}
