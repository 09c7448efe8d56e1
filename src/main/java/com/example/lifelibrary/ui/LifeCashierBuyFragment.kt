/*
 * Shows one page of cashier purchase records in a list. Records are filtered by a time range and
 * by either the shop or a cashier. The first onResume resets the page to 1 and loads data. Later
 * initData calls reload only after that first load has cleared isFirst. Each result rebuilds the
 * adapter, and tapping a row opens the order detail for that record.
 */
package com.example.lifelibrary.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.lifelibrary.adapter.CashierBuyAdapter
import com.example.lifelibrary.bean.LifeCashierBean
import com.example.lifelibrary.presenter.LifeCashierBuyPresenter
import com.jallerex.yunlibrary.base.BaseListFragment
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.utils.Constants

class LifeCashierBuyFragment: BaseListFragment<LifeCashierBuyFragment, LifeCashierBuyPresenter>() {
    /**
     * Set to false by requestData. Until then initData skips loading, so the first fetch comes
     * from onResume.
     */
    private var isFirst=true

    private var list1=ArrayList<LifeCashierBean.DataBean.Records>()
    private val adapter by lazy {
        CashierBuyAdapter(requireContext(),list1)
    }

    override fun initPresenter(): LifeCashierBuyPresenter=LifeCashierBuyPresenter()

    override fun initData() {
        if (!isFirst) requestData()
    }

    override fun initView() {

    }

    override fun onResume() {
        super.onResume()
        // Only the first resume loads, starting from page 1. Later resumes keep the current list.
        if (isFirst){
            setP(1)
            requestData()

        }
    }

    fun requestData() {
        // Missing arguments become empty strings, so the request is then sent without a time bound
        // value.
        val startTime = arguments?.getString("startTime") ?: ""
        val endTime = arguments?.getString("endTime") ?: ""
        // A nonzero CASHIER flag queries by the stored shop id. Zero queries by the cashierPerson
        // argument instead.
        if (SpUtils.getInstance().getInt(Constants.CASHIER,0)!=0){
            val shopId = SpUtils.getInstance().getInt(Constants.SHOPDMINID, 0).toString()
           mPresenter?.initCashierPage(p,shopId,startTime,endTime)
        } else{
            val cashierPerson = arguments?.getString("cashierPerson") ?: ""
            mPresenter?.initCashierPage(p,cashierPerson,startTime,endTime)
        }
        isFirst=false
    }
    fun getSuccess(data: LifeCashierBean.DataBean?){
        recycler.layoutManager= LinearLayoutManager(activity)
        // Each result replaces the adapter and layout manager, so the list shows only this page's
        // records.
        val adapter = CashierBuyAdapter(context, data?.records!!)
        recycler.adapter=adapter
        // The position indexes the same records list the adapter was built with, so the tapped row
        // and the detail match.
        adapter.setOnItemClickListener { _, position ->
            val bundle=Bundle()
            bundle.putString("orderId", data.records!![position].orderId)
            bundle.putString("nickname", data.records!![position].nickname)
            bundle.putString("writeOffTime", data.records!![position].writeOffTime)
            toActivityResult(OrderDetailActivity::class.java, bundle)
        }
    }

}
