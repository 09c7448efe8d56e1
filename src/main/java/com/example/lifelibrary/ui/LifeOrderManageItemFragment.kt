/*
 * Shows a page-by-page list of orders filtered by the orderStatus argument and opens a detail
 * screen for a tapped order. The first load runs from onResume, which resets to page 1.
 * requestData then clears isFirst, so later loads go through initData instead. Results arrive in
 * getSuccess, which replaces the list on page 1 or appends to it on later pages, and then tells
 * the adapter where the new rows start.
 */
package com.example.lifelibrary.ui

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.lifelibrary.adapter.OrderManageAdapter
import com.example.lifelibrary.bean.LifeOrderBean
import com.example.lifelibrary.presenter.LifeOrderManageLbPresenter
import com.jallerex.yunlibrary.base.BaseListFragment

class LifeOrderManageItemFragment : BaseListFragment<LifeOrderManageItemFragment, LifeOrderManageLbPresenter>() {

    companion object {
        fun getInstance(bundle: Bundle): LifeOrderManageItemFragment {
            val fragment = LifeOrderManageItemFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Falls back to an empty string when the bundle has no orderStatus.
     */
    private val orderStatus: String by lazy {
        requireArguments().getString("orderStatus") ?: ""
    }

    private var isFirst = true
    private var list = ArrayList<LifeOrderBean.DataBean>()
    private val adapter: OrderManageAdapter by lazy {
        OrderManageAdapter(requireContext(), list)
    }

    override fun initPresenter(): LifeOrderManageLbPresenter {
        return LifeOrderManageLbPresenter()
    }

    /**
     * While isFirst is still true this does nothing, so the first request only comes from
     * onResume.
     */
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

        adapter.setOnItemClickListener { _, position ->
            val bean = list[position]
            val bundle = Bundle().apply {
                putString("orderId", bean.orderId)
                putString("userName",bean.userName)
            }
            // Only order types 1 and 2 open a screen; a tap on any other type does nothing.
            when(bean.orderType){
                1 -> {
                    toActivityResult(NewOrderDetailsActivity::class.java,bundle)
                }
                2 -> {
                    toActivityResult(ShopPayOrderDetailActivity::class.java,bundle)
                }
            }

        }
    }

    fun getSuccess(datas: List<LifeOrderBean.DataBean>) {
        if(getP() == 1){
            list.clear()
        }
        // Taken before appending. With 10 rows loaded and page 2 returning 10 more, the adapter
        // gets 10 as the first new index; on page 1 the clear makes it 0.
        val positionStart = list.size
        list.addAll(datas)

        adapter.setData(list, positionStart)

        Success(datas)
    }


}
