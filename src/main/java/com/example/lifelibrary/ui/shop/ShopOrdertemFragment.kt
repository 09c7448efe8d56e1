/*
 * Shows one paged list of shop orders for the status code passed in its arguments. Instances come
 * from getInstance, which attaches that Bundle. Loading follows one rule: the first page is
 * requested in onResume, later requests go through initData, and getSuccess replaces the list on
 * page 1 and appends on later pages. Tapping a row opens GoodsOrderDetailActivity with that row's
 * orderId.
 */
package com.example.lifelibrary.ui.shop

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.lifelibrary.adapter.shop.ShopOrderAdapter
import com.example.lifelibrary.bean.shop.ShopOrderBean
import com.example.lifelibrary.presenter.shop.ShopOrderLbPresenter
import com.jallerex.yunlibrary.base.BaseListFragment

class ShopOrdertemFragment : BaseListFragment<ShopOrdertemFragment, ShopOrderLbPresenter>() {
    companion object{
        fun getInstance(bundle :Bundle,):ShopOrdertemFragment{
            val fragment=ShopOrdertemFragment()
            fragment.arguments=bundle
            return fragment

        }

    }
    /**
     * A missing "orderStatus" argument becomes an empty string, so the presenter never receives
     * null.
     */
    private val orderStatus by lazy { requireArguments().getString("orderStatus")?:""  }

    /**
     * Blocks initData until onResume has sent the first request.
     */
    private var isFirst = true
    private var list1 = ArrayList<ShopOrderBean.DataBean>()
    private val adapter: ShopOrderAdapter by lazy { ShopOrderAdapter(requireContext(), list1) }

    override fun initPresenter(): ShopOrderLbPresenter {
        return ShopOrderLbPresenter()
    }

    override fun initData() {
        if (!isFirst) {
            requestData()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            setP(1)

            requestData()
        }
    }

    fun requestData() {
        // Sends both this page's status and the current page number, so each tab only loads its
        // own orders.
        mPresenter?.orderLb(orderStatus,getP())
        isFirst = false
    }

    override fun initView() {
        getRecycler().layoutManager = LinearLayoutManager(activity)
        getRecycler().adapter = adapter

        // i indexes list1 directly, so the adapter's positions must match list1, which getSuccess
        // keeps in step through setData.
        adapter.setOnItemClickListener { any, i ->
            val bundle=Bundle()
            bundle.putString("orderId", list1[i].orderId)
            toActivityResult(GoodsOrderDetailActivity::class.java, bundle)

        }
    }

    fun getSuccess(datas: List<ShopOrderBean.DataBean>) {
        // For example, a refresh at page 1 replaces all rows, while page 3 keeps the existing rows
        // and tells the adapter the old size, where the new rows begin.
        if (getP() == 1) {
            list1.clear()
        }
        val old = list1.size
        list1.addAll(datas)
        adapter.setData(list1, old)
        Success(datas)
    }
}
