/*
 * Shows paged balance records for one detailStatus, using the date range held by the host
 * BalanceDetailActivity. Tapping a row opens BalanceDetailsActivity with that record's fields. The
 * first load runs from onResume with a loading indicator, and later initData calls load without
 * it. onSuccess clears the list on page 1 and appends on later pages. reset empties the list and
 * page so the next onResume loads page one again.
 */
package com.example.lifelibrary.ui

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.lifelibrary.adapter.FreeBalanceDetailAdapter
import com.example.lifelibrary.bean.FreeBalanceBean
import com.example.lifelibrary.presenter.BalanceItemPresenter
import com.jallerex.yunlibrary.base.BaseListFragment
import com.jallerex.yunlibrary.tools.showPrice

class BalanceDetailItemFragment :
    BaseListFragment<BalanceDetailItemFragment, BalanceItemPresenter>() {
    companion object {
        /**
         * Attaches the bundle that must carry a numeric "detailStatus" string.
         */
        fun getInstance(bundle: Bundle): BalanceDetailItemFragment {
            val balanceDetailItemFragment = BalanceDetailItemFragment()
            balanceDetailItemFragment.arguments = bundle
            return balanceDetailItemFragment
        }
    }

    /**
     * The default is "", and requestData calls toInt on it, which throws NumberFormatException
     * unless the argument is set.
     */
    private val detailStatus: String by lazy {
        requireArguments().getString("detailStatus", "")
    }
    private lateinit var adapter: FreeBalanceDetailAdapter
    /**
     * The adapter is given this same list instance, so changes here are what it displays.
     */
    private var balanceLogList = ArrayList<FreeBalanceBean.DataBean.Records>()

    override fun initPresenter(): BalanceItemPresenter {
        return BalanceItemPresenter()
    }

    override fun initData() {
        if (!isFirst)
            requestData(false)

    }

    private var isFirst = true
    override fun onResume() {
        super.onResume()
        if (isFirst) {
            p = 1
            requestData(true)

        }
    }

    fun requestData(showLoading: Boolean) {
        if (showLoading) {
            showLoading()
        }
        // The host must be BalanceDetailActivity or the cast throws. Date and time are joined with
        // one space, e.g. date D and time T give "D T".
        val startTime = "${(activity as BalanceDetailActivity).startDate} ${(activity as BalanceDetailActivity).startTime}"
        val endTime = "${(activity as BalanceDetailActivity).endDate} ${(activity as BalanceDetailActivity).endTime}"
        mPresenter?.freeConversionDetailPage(detailStatus.toInt(), 3, startTime, endTime, p)
        isFirst = false
    }

    override fun initView() {
        recycler.layoutManager = LinearLayoutManager(activity)
        adapter = FreeBalanceDetailAdapter(context, balanceLogList)
        recycler.adapter = adapter
        // createTime, backName and backCardNo must be non-null or !! throws. auditTime, orderNo
        // and playingNo fall back to "".
        adapter.setOnItemClickListener { any, i ->
            val bundle = Bundle()
            bundle.putString("settlementPrice",
                balanceLogList[i].actualAmount.showPrice()
            )
            bundle.putString("withdrawalAmount",
                balanceLogList[i].withdrawalAmount.showPrice()
            )
            bundle.putString("createTime", balanceLogList[i].createTime!!)
            bundle.putString("auditTime", balanceLogList[i].auditTime ?: "")
            bundle.putString("backName", balanceLogList[i].backName!!)
            bundle.putString("backCardNo", balanceLogList[i].backCardNo!!)
            bundle.putString("orderNo", balanceLogList[i].orderNo ?: "")
            bundle.putString("playingNo", balanceLogList[i].playingNo ?: "")
            bundle.putString("status", balanceLogList[i].status.toString()!!)
            toActivity(BalanceDetailsActivity::class.java, bundle)
        }
    }

    /**
     * Needs initView to have run first, since adapter is lateinit; isFirst makes the next onResume
     * reload with loading shown.
     */
    fun reset() {
        isFirst = true
        balanceLogList.clear()
        p = 1
        adapter.setData(balanceLogList, 0)
    }

    fun onSuccess(data: FreeBalanceBean) {
        if (p == 1) {
            balanceLogList.clear()
            adapter.notifyDataSetChanged()
        }
        // This is the size before appending. For example, with 20 rows held and 10 arriving,
        // setData gets 20 and the new rows sit at 20–29.
        val lastPosition = (balanceLogList?.size ?: 0)
        val list = data.data?.records

        // With null records, nothing is added and Success is not called.
        list?.let {
            balanceLogList.addAll(it)
            adapter.setData(balanceLogList, lastPosition)
            Success(it)
        }
    }
}
