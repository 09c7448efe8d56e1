/*
 * Declares the Retrofit endpoints for the shop backend, each returning an RxJava 1 Observable of
 * the bean parsed from the response. The home, operating data and chart calls are POSTs with no
 * body; the chart call sends its type as a query parameter. The two list calls send their whole
 * map as query parameters. Detail and logistics share one URL shape whose first segment comes from
 * the {type} path argument.
 */
package com.example.lifelibrary.api.shop

import com.example.lifelibrary.bean.shop.GoodsOrderDetailBean
import com.example.lifelibrary.bean.shop.GoodsOrderLogisticsBean
import com.example.lifelibrary.bean.shop.ShopChartBean
import com.example.lifelibrary.bean.shop.ShopDataBean
import com.example.lifelibrary.bean.shop.ShopHomeBean
import com.example.lifelibrary.bean.shop.ShopOrderBean
import com.example.lifelibrary.bean.shop.ShopOrderRefundBean
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import rx.Observable

interface ApiShopService {

    //店铺首页
    @POST("cloud-shop/appshop/center/onlineShopHomePage")
    fun home(): Observable<ShopHomeBean>

    //店铺订单列表
    @GET("cloud-order/api/orderApp/shopOrderList")
    fun orderLb(@QueryMap map: HashMap<String, Any>): Observable<ShopOrderBean>

    //线上商品订单详情
    @GET("{type}/api/order/orderDetail")
    fun goodsOrderDetail(@Path("type") type: String, @Query("orderId") orderId: String): Observable<GoodsOrderDetailBean>

    //线上商品物流信息
    @GET("{type}/api/order/courierInfo")
    fun goodsOrderLogistics(@Path("type") type: String, @Query("orderId") orderId: String): Observable<GoodsOrderLogisticsBean>

    //店铺售后订单列表
    @GET("cloud-order/api/orderApp/appAfterSaleOrderList")
    fun orderRefundLb(@QueryMap map: HashMap<String, Any>): Observable<ShopOrderRefundBean>

    //商家经营数据
    @POST("cloud-shop/appshop/center/onlineShopOperatingData")
    fun shopData(): Observable<ShopDataBean>

    //商家订单曲线图表
    @POST("cloud-shop/appshop/center/onlineShopOrderCurve")
    fun shopChart(@Query("type") type: Int): Observable<ShopChartBean>
}
