/*
 * Shows a paged list of exchange records for the start and end date and time held by the hosting
 * ExchangeDetailActivity. The first request comes from onResume and shows a loading indicator;
 * once isFirst is false, initData requests again without one. onSuccess replaces the rows when p
 * is 1 and appends otherwise. Tapping a row opens ExchangeDetailsActivity with that record's
 * fields. reset returns the fragment to its first-load state, so the next onResume fetches page 1
 * again.
 */
package com.example.lifelibrary.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.lifelibrary.adapter.ExchangeDetailAdapter
import com.example.lifelibrary.bean.ExchangeListBean
import com.example.lifelibrary.presenter.ExchangeDetailPresenter
import com.jallerex.yunlibrary.base.BaseListFragment

class ExchangeDetailItemFragment : BaseListFragment<ExchangeDetailItemFragment, ExchangeDetailPresenter>() {
    private var balanceLogList = ArrayList<ExchangeListBean.DataBean.Records>()
    private lateinit var adapter: ExchangeDetailAdapter
    /**
     * Stays true until requestData runs and decides whether onResume or initData sends the
     * request, so each state has exactly one caller fetching.
     */
    private var isFirst = true
    override fun initPresenter(): ExchangeDetailPresenter? {
        return ExchangeDetailPresenter()
    }

    override fun initData() {
        if (!isFirst) {
            requestData(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Without reset, coming back to this fragment does not refetch.
        if (isFirst) {
            p = 1
            requestData(true)

        }
    }
    fun requestData(showLoading : Boolean){
        if(showLoading)
            showLoading()
        // Each bound is the host's date and time joined by a space; the cast requires the host to
        // be ExchangeDetailActivity.
        mPresenter?.freeConversionDetailPage("${(activity as ExchangeDetailActivity).startDate} ${(activity as ExchangeDetailActivity).startTime}","${(activity as ExchangeDetailActivity).endDate} ${(activity as ExchangeDetailActivity).endTime}",p)
        isFirst=false
    }
    override fun initView() {
        super.initView()
        recycler.layoutManager = LinearLayoutManager(activity)
        adapter = ExchangeDetailAdapter(context, balanceLogList)
        recycler.adapter = adapter
        adapter.setOnItemClickListener { view, i ->
            val bundle = Bundle()
            // Numeric fields go through string templates because ExchangeDetailsActivity reads
            // every extra with getStringExtra.
            bundle.putString("value", "${balanceLogList[i].value}")
            bundle.putString("settlementPrice", "${balanceLogList[i].settlementPrice}")
            bundle.putString("createTime", balanceLogList[i].createTime)
            bundle.putString("status", "${balanceLogList[i].status}")
            bundle.putString("note", balanceLogList[i].note)
            bundle.putString("sourceParam", balanceLogList[i].sourceParam)
            toActivity(ExchangeDetailsActivity::class.java, bundle)
        }
    }

    fun onSuccess(data: ExchangeListBean) {
        // Page 1 means a fresh load, so old rows are dropped rather than appended to.
        if (p == 1) {
            balanceLogList.clear()
            adapter.notifyDataSetChanged()
        }
        // Count before appending, handed to setData with the list; e.g. 20 when page 2 adds 20
        // more rows.
        val size = balanceLogList.size
        val records = data.data?.records
        // Null records add nothing, and Success is not called.
        if(records !=null) {
            balanceLogList.addAll(records)
            adapter.setData(balanceLogList, size)
            Success(records)
        }
    }

    companion object {
        fun getInstance(bundle: Bundle): ExchangeDetailItemFragment {
            val fragment = ExchangeDetailItemFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Clears rows and paging so the next onResume loads page 1 with the loading indicator.
     */
    fun reset(){
        isFirst = true
        balanceLogList.clear()
        p = 1
        adapter.setData(balanceLogList, 0)
    }
}
