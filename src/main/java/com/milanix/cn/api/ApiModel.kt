/*
 * Shared wrapper over ApiService. Each method builds its arguments, calls mService and returns the
 * Observable without subscribing, so callers choose the threads and subscribe themselves.
 */
package com.milanix.cn.api

import com.example.lifelibrary.bean.CashierDeskBean
import com.jallerex.loginlibrary.bean.MqttBean
import com.jallerex.loginlibrary.bean.UpdateBean
import com.jallerex.yunlibrary.base.BaseApplication
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BaseModel

import rx.Observable

class ApiModel : BaseModel<ApiService>() {
    companion object {
        /**
         * JvmField makes instance a static field that Java can read as ApiModel.instance;
         * getInstance returns the same object.
         */
        @JvmField
        val instance = ApiModel()
        fun getInstance() = instance
    }

    override fun getServiceClass(): Class<ApiService> {
        return ApiService::class.java
    }

    fun update(): Observable<UpdateBean> {
        return mService.update(BaseApplication.VerCode)
    }

    fun casherList(cashierId: Int): Observable<CashierDeskBean> {
        // Retrofit sends this map as the query parameters isList=1 and cashierId, for example
        // cashierId 7 gives isList=1&cashierId=7, in no fixed order.
        val map = HashMap<String, Any>()
        map["isList"] = 1
        map["cashierId"] = cashierId
        return mService.casherList(map)
    }
    fun swithCasher(casherId: Int,cashierId: Int): Observable<BaseBean> {
        return mService.swithCasher(casherId,cashierId)
    }

    fun initShopMott(imei:String): Observable<MqttBean> {
        val map = HashMap<String, Any>()
        map["imei"] = imei
        return mService.initShopMott(map)
    }


}
