/*
 * Fragment version of the paged list, with the same rules as BaseListActivity for p, ispop and
 * loadingMore; views are looked up through the fragment's root view.
 */
package com.jallerex.yunlibrary.base

import android.os.Bundle
import android.view.View
import com.jallerex.yunlibrary.R
import com.jallerex.yunlibrary.view.DefineLoadMoreView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView

/**
 * 分页列表Fragment基类：下拉刷新取第1页，上拉加载取下一页，都调用initData
 */
abstract class BaseListFragment<V : BaseView?, T : BasePresenter<*>?> : BaseFragment<V, T>() {

    @JvmField var p = 1
    fun getP(): Int = p
    fun setP(p: Int) { this.p = p }

    // 刷新/加载更多时不显示加载框
    @JvmField var ispop = true
    fun setIspop(ispop: Boolean) { this.ispop = ispop }

    private var loadMoreView: DefineLoadMoreView? = null

    // 当前请求是否为加载更多
    private var loadingMore = false

    val recycler: SwipeRecyclerView
        /**
         * requireView throws outside the span between onCreateView and onDestroyView; the JvmName
         * keeps this getter apart from getRecycler on the JVM.
         */
        @JvmName("recyclerView") get() = requireView().findViewById(R.id.recycler)

    fun getRecycler(): SwipeRecyclerView = recycler

    fun getrefreshLayout(): SmartRefreshLayout = requireView().findViewById(R.id.refreshLayout)

    override fun getLayout(): Int = R.layout.layout_base_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Wiring happens before super.onViewCreated, which builds the presenter and runs initData
        // for the first page with p at 1.
        loadMoreView = DefineLoadMoreView(requireContext())
        recycler.addFooterView(loadMoreView)
        recycler.setLoadMoreView(loadMoreView)
        recycler.setLoadMoreListener {
            ispop = false
            ++p
            loadingMore = true
            initData()
        }
        getrefreshLayout().setOnRefreshListener {
            ispop = false
            loadingMore = false
            p = 1
            initData()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    fun setEnableRefresh(enabled: Boolean) {
        getrefreshLayout().setEnableRefresh(enabled)
    }

    override fun showLoading() {
        if (ispop) super.showLoading()
    }

    override fun onError() {
        super.onError()
        // The view?. lookup lets a late callback pass quietly once the view is gone, where
        // getrefreshLayout would throw through requireView.
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.apply {
            finishRefresh(false)
            finishLoadMore(false)
        }
        // Stepping back only after a load-more keeps p on the last page that loaded; after a
        // failed refresh, p stays 1.
        if (loadingMore) --p
        loadingMore = false
        ispop = true
    }

    override fun onCompleted() {
        super.onCompleted()
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.apply {
            finishRefresh(true)
            finishLoadMore(true)
        }
        loadingMore = false
        ispop = true
    }

    /**
     * 一页数据返回：空页表示没有更多，第1页为空时显示暂无数据
     */
    fun Success(datas: List<Any>) {
        // An empty page reports no data and no more pages; onLoadFinish also learns whether it was
        // page 1, which tells an empty first page apart from running out on, say, page 4.
        recycler.loadMoreFinish(datas.isEmpty(), datas.isNotEmpty())
        if (datas.isEmpty()) loadMoreView?.onLoadFinish(p == 1, false)
    }
}
