/*
 * Shows the paged list of refund orders. The first request is sent from onResume with page 1, and
 * later requests come through initData. The presenter delivers each page to getSuccess, which
 * replaces the list on page 1 and appends on later pages. Tapping any row opens the shop address
 * screen with fixed arguments.
 */
package com.example.lifelibrary.ui.shop

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.lifelibrary.adapter.shop.ShopOrderRefundAdapter
import com.example.lifelibrary.bean.shop.ShopOrderRefundBean
import com.example.lifelibrary.presenter.shop.ShopOrderRefundPresenter
import com.jallerex.yunlibrary.base.BaseListFragment
import com.jallerex.yunlibrary.tools.IntoUtils

class ShopOrderRefundFragment : BaseListFragment<ShopOrderRefundFragment, ShopOrderRefundPresenter>() {
    /**
     * Stays true until the first request has been sent. It stops the first load from being
     * repeated and holds back initData until then.
     */
    private var isFirst = true
    private var list1 = ArrayList<ShopOrderRefundBean.DataBean>()
    private val adapter: ShopOrderRefundAdapter by lazy { ShopOrderRefundAdapter(requireContext(), list1) }

    override fun initPresenter(): ShopOrderRefundPresenter {
        return ShopOrderRefundPresenter()
    }

    /**
     * Does nothing before the first onResume request, so the opening load is not sent twice.
     */
    override fun initData() {
        if (!isFirst) {
            requestData()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            setP(1)

            requestData()
        }
    }

    /**
     * Sends whichever page number the base list currently holds.
     */
    fun requestData() {
        mPresenter?.orderLb(getP())
        isFirst = false
    }

    override fun initView() {
        getRecycler().layoutManager = LinearLayoutManager(activity)
        getRecycler().adapter = adapter

        adapter.setOnItemClickListener { any, i ->
            IntoUtils.showShopAddr(requireActivity(), 1, "售后订单详情管理")

        }
    }

    /**
     * For example, page 1 with 10 rows clears the list, so old is 0 and the list has 10. Page 2
     * with 10 rows gives old 10 and a list of 20, and the adapter gets 10 as the start of the new
     * rows.
     */
    fun getSuccess(datas: List<ShopOrderRefundBean.DataBean>) {
        if (getP() == 1) {
            list1.clear()
        }
        val old = list1.size
        list1.addAll(datas)
        adapter.setData(list1, old)
        Success(datas)
    }
}
