/*
 * Exposes the shop backend calls as a single shared model whose methods return RxJava 1
 * Observables built by the inherited mService. Each method forwards to the matching ApiShopService
 * endpoint. The two list calls first put a page number and a fixed page size of 10 into a query
 * map. The order detail and logistics calls pass cloud_order as the first path segment.
 */
package com.example.lifelibrary.api.shop

import com.example.lifelibrary.bean.shop.GoodsOrderDetailBean
import com.example.lifelibrary.bean.shop.GoodsOrderLogisticsBean
import com.example.lifelibrary.bean.shop.ShopChartBean
import com.example.lifelibrary.bean.shop.ShopDataBean
import com.example.lifelibrary.bean.shop.ShopHomeBean
import com.example.lifelibrary.bean.shop.ShopOrderBean
import com.example.lifelibrary.bean.shop.ShopOrderRefundBean
import com.jallerex.yunlibrary.base.BaseModel
import rx.Observable

class ApiShopModel : BaseModel<ApiShopService>() {
    companion object {
        @JvmField val instance = ApiShopModel()
        fun getInstance() = instance
    }

    /**
     * Fills the {type} path placeholder, so detail and logistics requests resolve to
     * cloud-order/api/order/...
     */
    val cloud_order = "cloud-order"

    //首页
    fun home(): Observable<ShopHomeBean> {
        return mService.home()
    }

    //店铺订单列表
    fun orderLb(orderStatus: String, p: Int): Observable<ShopOrderBean> {
        // Each entry becomes a query parameter through @QueryMap. pageSize is always 10, so every
        // page holds at most ten orders.
        val map = HashMap<String, Any>()
        map["orderStatus"] = orderStatus
        map["pageNumber"] = p
        map["pageSize"] = 10
        return mService.orderLb(map)
    }

    // 线上商品订单详情
    fun goodsOrderDetail(orderId: String): Observable<GoodsOrderDetailBean> {
        return mService.goodsOrderDetail(cloud_order, orderId)
    }

    // 线上商品物流详情
    fun goodsOrderLogistics(orderId: String): Observable<GoodsOrderLogisticsBean> {
        return mService.goodsOrderLogistics(cloud_order, orderId)
    }

    //店铺售后订单列表
    fun orderRefundLb(p: Int): Observable<ShopOrderRefundBean> {
        // This call builds the same paging map as orderLb, but without an order status filter.
        val map = HashMap<String, Any>()
        map["pageNumber"] = p
        map["pageSize"] = 10
        return mService.orderRefundLb(map)
    }

    //店铺数据
    fun shopData(): Observable<ShopDataBean> {
        return mService.shopData()
    }

    //店铺图表
    fun shopChart(type: Int): Observable<ShopChartBean> {
        return mService.shopChart(type)
    }

    /**
     * Names the interface type that matches BaseModel's generic parameter ApiShopService.
     */
    override fun getServiceClass(): Class<ApiShopService> {
        return ApiShopService::class.java
    }

}
