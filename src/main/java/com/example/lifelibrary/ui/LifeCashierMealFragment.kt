/*
 * Shows one page of cashier meal records in a list. It loads on the first onResume, or on a later
 * initData once that has happened. The time range comes from the hosting CashQueryActivity, and
 * the filter is either the stored shop id or a cashierPerson argument, depending on the CASHIER
 * flag. Each result rebuilds the adapter, and tapping a row opens that order's detail.
 */
package com.example.lifelibrary.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.lifelibrary.adapter.CashierMealAdapter
import com.example.lifelibrary.bean.LifeCashierBean
import com.example.lifelibrary.presenter.LifeCashierMealPresenter
import com.jallerex.yunlibrary.base.BaseListFragment
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.utils.Constants

class LifeCashierMealFragment: BaseListFragment<LifeCashierMealFragment, LifeCashierMealPresenter>() {
    /**
     * Cleared by requestData, which gates initData so that the first fetch happens in onResume.
     */
    private var isFirst=true
    override fun initPresenter(): LifeCashierMealPresenter=LifeCashierMealPresenter()

    override fun initData() {
        if (!isFirst) requestData()
    }

    override fun initView() {

    }
    override fun onResume() {
        super.onResume()
        if (isFirst){
            setP(1)
            requestData()

        }
    }
     fun requestData() {
         // The cast requires the host to be CashQueryActivity. Otherwise it throws
         // ClassCastException. The times are read fresh on each request.
         val startTime = (activity as CashQueryActivity).startTime
         val endTime = (activity as CashQueryActivity).endTime
         // Nonzero CASHIER means the query is by shop id. Zero means it is by the cashierPerson
         // argument, which defaults to an empty string.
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
        // A new adapter per result replaces the previous list rather than appending to it.
        val adapter = CashierMealAdapter(context, data?.records!!)
        recycler.adapter=adapter
        adapter.setOnItemClickListener { _, position ->
            val bundle=Bundle()
            // The id, nickname and write-off time of the tapped record are passed to the order
            // detail screen.
            bundle.putString("orderId", data.records!![position].orderId)
            bundle.putString("nickname", data.records!![position].nickname)
            bundle.putString("writeOffTime", data.records!![position].writeOffTime)
            toActivityResult(OrderDetailActivity::class.java, bundle)
        }
    }


}
