/*
 * Base search-list screen that registers a presenter, inflates a fixed search/recycler layout and
 * drives paging for subclasses. Pull-to-refresh resets the page counter p to 1, load-more
 * increments it, and both then call initData(), which the subclass implements to make the request.
 * The presenter reports back through showLoading, onError and onCompleted, and the subclass passes
 * each page's items to Success to update the load-more footer. ispop is cleared before a refresh
 * or load-more so the blocking progress dialog is skipped, and onError or onCompleted set it back
 * to true. Any touch-down closes the soft keyboard.
 */
package com.jallerex.yunlibrary.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.SearchView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.jallerex.yunlibrary.R
import com.jallerex.yunlibrary.permission.PermissionActivity
import com.jallerex.yunlibrary.tools.MultiLanguageUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.view.DefineLoadMoreView
import com.jallerex.yunlibrary.view.SuccinctProgress

/**
 * 搜索列表基类界面
 */
abstract class BaseSeachListActivity<V : BaseView, T : BasePresenter<V>> :
        PermissionActivity(), BaseView {

    /**
     * Filled from initPresenter in onCreate; if the subclass returns null, register and unRegister
     * are both skipped.
     */
    protected var mPresenter: T? = null
    private var pos = 0
    protected fun getPos(): Int {
        return pos
    }
    protected fun setPos(pos: Int) { this.pos = pos }

    /**
     * Page number for initData: starts at 1, is reset to 1 on refresh, is incremented on
     * load-more, and is rolled back when a load-more fails.
     */
    private var p = 1
    protected fun getP(): Int {
        return p
    }
    protected fun setP(p: Int) { this.p = p }

    protected var ispop = true         //如果调用showLoading时是上拉加载或下拉刷新就不执行

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mPresenter = initPresenter()
        if (mPresenter != null) {
            mPresenter!!.register(this as V)
        }

        setContentView(R.layout.activity_search_recyclerview)
        // Runs after setContentView so subclasses can look up views from this layout.
        initView()
        findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            this.finish()
        }

        //刷新
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnRefreshListener {
            ispop = false
            p = 1
            initData()
        }
        //加载
        loadMoreView = DefineLoadMoreView(this)
        findViewById<SwipeRecyclerView>(R.id.recycler).addFooterView(loadMoreView)
        findViewById<SwipeRecyclerView>(R.id.recycler).setLoadMoreView(loadMoreView)
        findViewById<SwipeRecyclerView>(R.id.recycler).setLoadMoreListener {
            ispop = false
            ++p
            initData()
        }

        // First load runs with ispop still true, so showLoading shows the dialog.
        initData()
    }

    // 子类实现该方法，初始化Presenter
    protected abstract fun initPresenter(): T?
    // 初始化界面控件
    protected open fun initView() {}
    // 初始化数据
    protected open fun initData() {}
    // 按下屏幕时回调
    protected open fun onTouch() {

    }

    override fun onDestroy() {
        if (mPresenter != null) {
            mPresenter!!.unRegister()
        }
        super.onDestroy()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(MultiLanguageUtils.attachBaseContext(base))
    }

    private var loadMoreView: DefineLoadMoreView? = null

    override fun onError() {
        ToastUtil.showToast(getString(R.string.net_error))
        SuccinctProgress.dismiss()
        // Example: a load-more raised p from 2 to 3 and failed, so p returns to 2 and the next
        // load-more asks for page 3 again. A refresh has set p to 1, so it is left unchanged.
        if (!ispop && p > 1) p--
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(false)
        // Restored so a later direct initData call shows the dialog again.
        ispop = true
    }

    override fun onCompleted() {
        SuccinctProgress.dismiss()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(true)
        ispop = true
    }

    override fun showLoading() {
        // 未在显示、界面未结束且不是刷新/加载时才显示加载框
        if (!SuccinctProgress.isShowing() && !this.isFinishing && ispop) {
            SuccinctProgress.showSuccinctProgress(this, resources?.getString(R.string.loading))
        }
    }

    /**
     * Called by the subclass with one page of items. An empty list marks the data as empty with no
     * more to load, and a non-empty list allows further loads. On an empty page, the footer is
     * told whether it was the first page (p == 1).
     */
    fun Success(datas: List<Any>) {
        //recycleview加载完成回调
        findViewById<SwipeRecyclerView>(R.id.recycler).loadMoreFinish(
                datas.isEmpty(),    // 如果listData为空
                datas.isNotEmpty()  // 是否还有更多数据
        )
        //显示底部文字
        if (datas.isEmpty()) {  //没有更多数据
            loadMoreView?.onLoadFinish(p == 1, false)
        }
    }

    override fun getContext(): Activity { return this }
    /**
     * The !! throws if the layout has no such view.
     */
    fun getbackLayout(): ImageView = findViewById<ImageView>(R.id.ivBack)!!
    fun getSearchView(): SearchView = findViewById<SearchView?>(R.id.searchV)!!
    fun setHideXian() = findViewById<View>(R.id.view).setVisibility(View.GONE)
    fun getrefreshLayout(): SmartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
    fun getRecycler(): SwipeRecyclerView = findViewById<SwipeRecyclerView>(R.id.recycler)
    fun setEnableRefresh(enabled: Boolean) {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(enabled)
    }
    fun setEnableLoadMore(enabled: Boolean) {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(enabled)
    }

    // 收起键盘
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?) = if (event?.action == MotionEvent.ACTION_DOWN) {
        ToolUtils.closeInputMethod(this)
        super.onTouchEvent(event)
    } else super.onTouchEvent(event)
    // 按下时收起键盘并回调onTouch
    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent?) = if (ev?.action == MotionEvent.ACTION_DOWN) {
        ToolUtils.closeInputMethod(this)
        onTouch()
        super.dispatchTouchEvent(ev)
    } else super.dispatchTouchEvent(ev)
}
