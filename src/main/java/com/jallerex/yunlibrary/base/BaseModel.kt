/*
 * On first access, builds one Retrofit service per model instance. The service has an OkHttp
 * client with a 15 s connect timeout, a 30 s read timeout and an interceptor that adds the saved
 * token to each request. A Gson converter and an RxJava adapter make calls return the Observables
 * that BasePresenter.requestData consumes.
 */
package com.jallerex.yunlibrary.base

import com.jallerex.yunlibrary.change.ApiDefine
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.utils.Constants
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Model基类：为子类的接口类型创建Retrofit服务，请求头带上登录保存的token
 */
abstract class BaseModel<S> {

    abstract fun getServiceClass(): Class<S>

    // 首次使用时才创建，子类构造时不调用getServiceClass
    protected val mService: S by lazy {
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val token = SpUtils.getInstance().getString(Constants.Token, "") ?: ""
                // The token is read for each request, so a token saved after login applies to
                // later calls; with none saved, the header is sent empty.
                chain.proceed(chain.request().newBuilder().header(Constants.Token, token).build())
            }
            .build()
        // Retrofit requires a base URL that ends in a slash, hence the appended one.
        Retrofit.Builder()
            .baseUrl(ApiDefine.getBaseUrl() + "/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
            .create(getServiceClass())
    }
}
