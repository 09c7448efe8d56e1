/*
 * Pages through meal orders of the status passed in orderStatus, one instance per tab of
 * LifeOrderMealFragment. onResume does the first load at page 1, and requestData clears isFirst so
 * that later loads run through initData. getSuccess replaces the list on page 1 and appends on
 * later pages.
 */
package com.example.lifelibrary.ui

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.lifelibrary.adapter.OrderMealAdapter
import com.example.lifelibrary.bean.LifeOrderBean
import com.example.lifelibrary.presenter.LifeOrderMealLbPresenter
import com.jallerex.yunlibrary.base.BaseListFragment

class LifeOrderMealItemFragment : BaseListFragment<LifeOrderMealItemFragment, LifeOrderMealLbPresenter>() {

    companion object {
        fun getInstance(bundle: Bundle): LifeOrderMealItemFragment {
            val fragment = LifeOrderMealItemFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    private val orderStatus: String by lazy {
        requireArguments().getString("orderStatus") ?: ""
    }

    private var isFirst = true
    private var list = ArrayList<LifeOrderBean.DataBean>()
    private val adapter: OrderMealAdapter by lazy {
        OrderMealAdapter(requireContext(), list)
    }

    override fun initPresenter(): LifeOrderMealLbPresenter {
        return LifeOrderMealLbPresenter()
    }

    override fun initData() {
        if(!isFirst){
            requestData()
        }
    }

    override fun onResume() {
        super.onResume()
        if(isFirst){
            setP(1)
            requestData()
        }
    }

    fun requestData(){
        mPresenter?.orderLb(orderStatus, getP())
        isFirst = false
    }

    override fun initView() {
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = adapter

        // Every row opens OrderDetailActivity with only the order id, whatever the order type.
        adapter.setOnItemClickListener { _, position ->
            val bundle = Bundle().apply {
                putString("orderId", list[position].orderId)
            }
            toActivityResult(OrderDetailActivity::class.java,bundle)
        }
    }

    fun getSuccess(datas: List<LifeOrderBean.DataBean>) {
        if(getP() == 1){
            list.clear()
        }
        // Index where the appended rows begin; after a page-1 clear it is 0.
        val positionStart = list.size
        list.addAll(datas)

        adapter.setData(list, positionStart)

        Success(datas)
    }



}
