/*
 * Shows a paged list of life orders; tapping a row opens OrderDetailActivity with that row's
 * orderId. The first page loads in onResume while isFirst is true, and later initData calls reload
 * instead. getSuccess merges each page into list1, which the adapter shares.
 */
package com.example.lifelibrary.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.lifelibrary.adapter.OrderBuyAdapter
import com.example.lifelibrary.bean.LifeOrderBean
import com.example.lifelibrary.presenter.NewLifeOrderBuyPresenter
import com.jallerex.yunlibrary.base.BaseListFragment

class NewLifeOrderBuyFragment : BaseListFragment<NewLifeOrderBuyFragment, NewLifeOrderBuyPresenter>() {

    private var list1: ArrayList<LifeOrderBean.DataBean> = ArrayList()
    private var isFirst = true

    override fun initPresenter(): NewLifeOrderBuyPresenter {
        return NewLifeOrderBuyPresenter()
    }

    /**
     * Created on first access in initView; requireContext needs the fragment to be attached at
     * that point.
     */
    private val adapter: OrderBuyAdapter by lazy {
        OrderBuyAdapter(requireContext(), list1)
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
        // Asks the presenter for page p, then clears isFirst so that onResume stops loading.
        mPresenter?.orderLb(p)
        isFirst = false
    }

    override fun initView() {
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = adapter
        adapter.setOnItemClickListener { t, i ->
            val bundle = Bundle()
            bundle.putString("orderId", list1[i].orderId)
            toActivityResult(OrderDetailActivity::class.java, bundle)
        }
    }

    fun getSuccess(datas: List<LifeOrderBean.DataBean>) {
        // Page 1 replaces the list and later pages append. size, the count before appending, is
        // passed to setData.
        if (p == 1) {
            list1.clear()
        }
        val size = list1.size
        list1.addAll(datas)
        adapter.setData(list1, size)
        Success(datas)
    }

}
