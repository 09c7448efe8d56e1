/*
 * Paged list screen on top of BaseActivity. p holds the page to fetch: refresh resets it to 1,
 * load-more advances it, and both call initData so the subclass requests page p. ispop keeps the
 * loading dialog hidden during these gestures. onError and onCompleted end the refresh or
 * load-more animation and restore the flags.
 */
package com.jallerex.yunlibrary.base

import android.os.Bundle
import com.jallerex.yunlibrary.R
import com.jallerex.yunlibrary.view.DefineLoadMoreView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView

/**
 * 带标题栏的分页列表界面基类：下拉刷新取第1页，上拉加载取下一页，都调用initData
 */
abstract class BaseListActivity<V : BaseView?, T : BasePresenter<*>?> : BaseActivity<V, T>() {

    @JvmField var p = 1
    fun getP(): Int = p
    fun setP(p: Int) { this.p = p }

    // 刷新/加载更多时不显示加载框
    @JvmField var ispop = true

    private var loadMoreView: DefineLoadMoreView? = null

    // 当前请求是否为加载更多
    private var loadingMore = false

    override fun getLayout(): Int = R.layout.layout_base_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list is visible at once. The listeners are attached after super.onCreate, whose
        // initData has already fetched the first page with p at 1 and ispop true.
        show()
        getrefreshLayout().setOnRefreshListener {
            ispop = false
            loadingMore = false
            p = 1
            initData()
        }
        loadMoreView = DefineLoadMoreView(this)
        getRecycler().addFooterView(loadMoreView)
        getRecycler().setLoadMoreView(loadMoreView)
        getRecycler().setLoadMoreListener {
            ispop = false
            ++p
            loadingMore = true
            initData()
        }
    }

    val recycler: SwipeRecyclerView
        /**
         * The renamed getter avoids a JVM signature clash with getRecycler.
         */
        @JvmName("recyclerView") get() = findViewById(R.id.recycler)

    fun getRecycler(): SwipeRecyclerView = recycler
    fun getrefreshLayout(): SmartRefreshLayout = findViewById(R.id.refreshLayout)

    fun setEnableRefresh(enabled: Boolean) {
        getrefreshLayout().setEnableRefresh(enabled)
    }

    fun setEnableLoadMore(enabled: Boolean) {
        getrefreshLayout().setEnableLoadMore(enabled)
    }

    override fun showLoading() {
        if (ispop) super.showLoading()
    }

    override fun onError() {
        super.onError()
        getrefreshLayout().finishRefresh(false)
        getrefreshLayout().finishLoadMore(false)
        // A failed load-more steps p back, so the next attempt asks for the same page: for
        // example, p goes from 3 to 4 on scroll, then back to 3 on error.
        if (loadingMore) --p
        loadingMore = false
        ispop = true
    }

    override fun onCompleted() {
        super.onCompleted()
        getrefreshLayout().finishRefresh(true)
        getrefreshLayout().finishLoadMore(true)
        loadingMore = false
        ispop = true
    }

    /**
     * 一页数据返回：空页表示没有更多，第1页为空时显示暂无数据
     */
    fun Success(datas: List<Any>) {
        // The end is found only on an empty page: a page of ten items sets hasMore, so one more
        // page is requested, and an empty reply stops loading.
        getRecycler().loadMoreFinish(datas.isEmpty(), datas.isNotEmpty())
        if (datas.isEmpty()) loadMoreView?.onLoadFinish(p == 1, false)
    }
}
