/*
 * Retrofit interface for the cloud-shop endpoints. Every call is a GET that returns an RxJava
 * Observable of a bean, with arguments filled into the path or sent as query maps.
 */
package com.milanix.cn.api

import com.example.lifelibrary.bean.CashierDeskBean
import com.jallerex.loginlibrary.bean.MqttBean
import com.jallerex.loginlibrary.bean.UpdateBean
import com.jallerex.yunlibrary.base.BaseBean

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

import rx.Observable

/*接口*/
interface ApiService {
    /*检查更新*/
    @GET("cloud-shop/appshop/login/app-version/{code}/2")
    fun update(@Path("code") code: Int): Observable<UpdateBean>

    @GET("cloud-shop/api/casher/casherList")
    fun casherList(@QueryMap map: HashMap<String, Any>): Observable<CashierDeskBean>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * part of the base URL, unlike the relative paths of the other calls.
     */
    @GET("/cloud-shop/api/casher/swithCasher/{casherId}/{cashierId}")
    fun swithCasher(@Path("casherId") casherId: Int,@Path("cashierId") cashierId: Int): Observable<BaseBean>

    @GET("cloud-shop/api/casher/initShopMott")
    fun initShopMott(@QueryMap map: HashMap<String, Any>): Observable<MqttBean>
}
