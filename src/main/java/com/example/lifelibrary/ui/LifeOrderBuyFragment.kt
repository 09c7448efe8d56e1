/*
 * Shows a paginated list of bought orders: requestData asks the presenter for entries using p,
 * getSuccess merges what comes back into list1 and refreshes the adapter, and tapping an entry
 * opens an order detail screen with that entry's orderId.
 */
package com.example.lifelibrary.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.lifelibrary.adapter.OrderBuyAdapter
import com.example.lifelibrary.bean.LifeOrderBean
import com.example.lifelibrary.presenter.LifeOrderBuyPresenter
import com.jallerex.yunlibrary.base.BaseListFragment

class LifeOrderBuyFragment : BaseListFragment<LifeOrderBuyFragment, LifeOrderBuyPresenter>() {
    /**
     * Stays true until the first request, so onResume fetches only before that request and
     * initData only after it.
     */
    private var isFirst: Boolean = true
    private var list1: ArrayList<LifeOrderBean.DataBean> = ArrayList()

    /**
     * Lazy because requireContext needs an attached fragment, and initView is its first use.
     */
    private val adapter: OrderBuyAdapter by lazy { OrderBuyAdapter(requireContext(), list1) }

    override fun initPresenter(): LifeOrderBuyPresenter {
        return LifeOrderBuyPresenter()
    }

    override fun initData() {
        if (!isFirst) {
            requestData()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            p = 1
            requestData()
        }
    }

    fun requestData() {
        mPresenter?.orderLb(p)
        isFirst = false
    }

    override fun initView() {
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = adapter
        adapter.setOnItemClickListener { _, i ->
            val it = Bundle()
            it.putString("orderId", list1[i].orderId)
            toActivityResult(OrderDetailActivity::class.java, it)
        }
    }

    fun getSuccess(datas: List<LifeOrderBean.DataBean>) {
        if (p == 1) {
            list1.clear()
        }
        // When p is 1 the list was just cleared, so start is 0; otherwise, with 10 entries held
        // and 5 arriving, start is 10.
        val start = list1.size
        list1.addAll(datas)
        adapter.setData(list1, start)
        this.Success(datas)
    }
}
