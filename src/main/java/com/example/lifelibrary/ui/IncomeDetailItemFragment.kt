/*
 * Shows a paged list of balance-log records for the one status passed under "detailStatus". The
 * host must be IncomeDetailActivity, whose date and time fields set the query range. The first
 * load runs from onResume while isFirst is true, and later loads come through initData.
 * getIncomeListSuccess receives the results, replacing the list on page 1 and appending otherwise.
 * reset returns the fragment to its first-load state.
 */
package com.example.lifelibrary.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.lifelibrary.adapter.IncomeDetailAdapter
import com.example.lifelibrary.bean.LifeBalanceBean
import com.example.lifelibrary.presenter.IncomeItemPresenter
import com.jallerex.yunlibrary.base.BaseListFragment

class IncomeDetailItemFragment :
    BaseListFragment<IncomeDetailItemFragment, IncomeItemPresenter>() {


    private var balanceLogList = ArrayList<LifeBalanceBean.DataBean.Records>()

    private val detailStatus by lazy { requireArguments().getString("detailStatus", "") }
    /**
     * Stays true until requestData has run, and chooses whether onResume or initData starts a
     * load.
     */
    private var isFirst = true
    private lateinit var adapter: IncomeDetailAdapter
    override fun initData() {
        // Does nothing until the first request is sent, so it never fetches before onResume has.
        if (isFirst) {
            return
        }
        requestData(false)
    }

    override fun initPresenter(): IncomeItemPresenter =IncomeItemPresenter()

    companion object {
        fun getInstance(bundle: Bundle): IncomeDetailItemFragment {
            var fragment = IncomeDetailItemFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            setP(1)
            requestData(true)
        }
    }

    fun requestData(showLoading:Boolean) {
        if(showLoading)
            showLoading()
        // Joins date and time with a space, so "a" and "b" give "a b". The cast fails if the host
        // is any other activity.
        val startTime = "${(activity as IncomeDetailActivity).startDate} ${(activity as IncomeDetailActivity).startTime}"
        val endTime = "${(activity as IncomeDetailActivity).endDate} ${(activity as IncomeDetailActivity).endTime}"
        mPresenter?.balanceLog(
            detailStatus,
            3,
            startTime,
            endTime,
            getP()
        )
        isFirst = false
    }

    override fun initView() {
        getRecycler().layoutManager = LinearLayoutManager(activity)
        adapter = IncomeDetailAdapter(context, balanceLogList)
        getRecycler().adapter = adapter
        adapter.setOnItemClickListener{ _, position ->
            val b = Bundle()
            b.putSerializable("detail_data", balanceLogList[position])
            toActivity(IncomeItemDetailActivity::class.java,b)
        }
    }

    fun getIncomeListSuccess(data: LifeBalanceBean) {
        // On page 1 the list is emptied first. startNum is the size before appending, so 20 rows
        // plus 10 new give startNum 20. Null records leave the list as it is and skip Success.
        if (getP() == 1) {
            balanceLogList.clear()
            adapter.notifyDataSetChanged()
        }
        var startNum = balanceLogList.size
        data.data?.records?.let {
            balanceLogList.addAll(it)
            adapter.setData(balanceLogList,startNum)
            Success(it)
        }
    }

    fun reset() {
        // With isFirst true and page 1 set, the next onResume reloads from the start with the
        // loading indicator.
        isFirst=true
        balanceLogList.clear()
        setP(1)
        adapter.setData(balanceLogList,0)

    }
}
