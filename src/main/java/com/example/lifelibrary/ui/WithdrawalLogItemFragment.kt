/*
 * Shows one page of the withdrawal log, filtered by the `detailStatus` argument. The date range is
 * read from the host `WithdrawalLogActivity` on every request. The first load happens in
 * `onResume` with a loading indicator, and later loads come through `initData` without one.
 * Results arrive in `getDrawListSuccess`, which replaces the list on page 1 and appends on later
 * pages. `reset` clears everything so that the next `onResume` reloads from page 1.
 */
package com.example.lifelibrary.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.lifelibrary.adapter.WithdrawalLogDetailAdapter
import com.example.lifelibrary.bean.WithdrawalLogBean
import com.example.lifelibrary.presenter.WithdrawalLogPresenter
import com.jallerex.yunlibrary.base.BaseListFragment

/**
 * 提现页面
 **/
class WithdrawalLogItemFragment :
    BaseListFragment<WithdrawalLogItemFragment, WithdrawalLogPresenter>() {

    companion object {
        /**
         * The bundle is expected to carry `detailStatus`, which becomes `""` if it is missing.
         */
        fun getInstance(bundle: Bundle): WithdrawalLogItemFragment {
            return WithdrawalLogItemFragment().apply {
                arguments = bundle
            }
        }
    }

    private lateinit var adapter: WithdrawalLogDetailAdapter
    private var withdrawalLogList = ArrayList<WithdrawalLogBean.DataBean.Records>()
    /**
     * `requireArguments` throws if the fragment was created without arguments, and `getInstance`
     * supplies them.
     */
    private val detailStatus by lazy { requireArguments().getString("detailStatus", "") }

    override fun initPresenter(): WithdrawalLogPresenter {
        return WithdrawalLogPresenter()
    }

    /**
     * Stays true until the first request is made. `reset` sets it back, so the next `onResume`
     * starts again from page 1.
     */
    private var isFirst: Boolean = true

    override fun initData() {
        // Before the first request, loading is left to `onResume`.
        if (!isFirst) {
            requestData(false)
        }
    }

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
        // The hosting activity must be a `WithdrawalLogActivity`, otherwise this cast throws. Each
        // bound is the date and time joined by a space.
        val startDate = "${(activity as WithdrawalLogActivity).startDate} ${
            (activity as WithdrawalLogActivity).startTime
        }"
        val endDate = "${(activity as WithdrawalLogActivity).endDate} ${
            (activity as WithdrawalLogActivity).endTime
        }"
        mPresenter?.withdrawalLog(detailStatus, 3, startDate, endDate, p)
        isFirst = false
    }

    override fun initView() {
        with(getRecycler()) {
            layoutManager = LinearLayoutManager(activity)
            // Inside `with`, `adapter` resolves to the RecyclerView's own property. The fragment's
            // field is set separately inside `apply`.
            adapter = WithdrawalLogDetailAdapter(
                this@WithdrawalLogItemFragment.context,
                withdrawalLogList
            ).apply {
                this@WithdrawalLogItemFragment.adapter = this
            }
        }
        adapter.setOnItemClickListener { _, i ->
            val bundle = Bundle()
            // The tapped record is passed, by its position in the shared list, as a `Serializable`
            // under `detail_data`.
            bundle.putSerializable("detail_data", withdrawalLogList[i])
            toActivity(DrawItemDetailActivity::class.java, bundle)
        }
    }

    fun getDrawListSuccess(data: WithdrawalLogBean) {
        // On page 1 the list is replaced, and later pages append. For example, with 10 rows
        // already shown, page 2 returning 10 rows gives `index` 10 and a size of 20.
        if (p == 1) {
            withdrawalLogList.clear()
            adapter.notifyDataSetChanged()
        }
        val index = withdrawalLogList.size
        // If `records` is null, the list stays unchanged and neither `setData` nor `Success` is
        // called.
        data.data?.records?.let {
            withdrawalLogList.addAll(it)
            adapter.setData(withdrawalLogList, index)
            Success(it)
        }
    }

    /**
     * 重置列表
     */
    fun reset() {
        // Clears the shared list and tells the adapter it now starts empty at index 0.
        isFirst = true
        withdrawalLogList.clear()
        p = 1
        adapter.setData(withdrawalLogList, 0)
    }
}
