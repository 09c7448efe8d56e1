/*
 * Base for MVP screens: onCreate adds the activity to ActivityController, builds the presenter,
 * binds it to this view, sets the layout and then runs initView, onClick and initData in that
 * order. The presenter reports back through showLoading, onError and onCompleted, which drive the
 * shared SuccinctProgress dialog and clear isRequest. onDestroy undoes the setup by unregistering
 * the presenter and removing the activity.
 */
package com.jallerex.yunlibrary.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.jallerex.yunlibrary.R
import com.jallerex.yunlibrary.manager.ActivityController
import com.jallerex.yunlibrary.permission.PermissionActivity
import com.jallerex.yunlibrary.tools.MultiLanguageUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.view.HeadLayout
import com.jallerex.yunlibrary.view.SuccinctProgress

/**
 * MVP界面基类：isDefault 时布局外包一层标题栏，内容在 show() 之前隐藏（显示加载中）
 */
abstract class BaseActivity<V : BaseView?, T : BasePresenter<*>?> : PermissionActivity(), BaseView {

    protected var mPresenter: T? = null
    // 在initPresenter中设为false则直接使用getLayout()布局
    var isDefault = true
    // 请求进行中，请求结束（完成或出错）时复位
    var isRequest = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityController.add(this)
        // initPresenter runs before the layout is chosen, so it is the last point where a subclass
        // can turn isDefault off.
        mPresenter = initPresenter()
        // 类型参数可为可空类型，这里按BaseView注册
        @Suppress("UNCHECKED_CAST")
        (mPresenter as BasePresenter<BaseView?>?)?.register(this)
        if (isDefault) {
            setContentView(R.layout.activity_base)
            // The subclass layout is inflated into baseContent and attached there, so the wrapper
            // and its other views stay in place.
            layoutInflater.inflate(getLayout(), findViewById<ViewGroup>(R.id.baseContent), true)
        } else {
            setContentView(getLayout())
        }
        initView()
        onClick()
        initData()
    }

    abstract fun getLayout(): Int
    protected abstract fun initPresenter(): T?
    protected open fun initView() {}
    protected open fun onClick() {}
    protected open fun initData() {}

    // 数据加载完成后显示内容
    fun show() {
        findViewById<View>(R.id.baseContent)?.visibility = View.VISIBLE
        findViewById<View>(R.id.baseLoading)?.visibility = View.GONE
    }

    /**
     * Requires a view with id headLayout in the current layout; if findViewById returns null, the
     * non-null return type makes this call throw.
     */
    fun getheadLayout(): HeadLayout = findViewById(R.id.headLayout)

    override fun getContext(): Activity = this

    override fun showLoading() {
        // One shared dialog serves all requests, so overlapping requests show it once, and a
        // finishing activity gets none.
        if (!SuccinctProgress.isShowing() && !isFinishing) {
            SuccinctProgress.showSuccinctProgress(this, getString(R.string.loading))
        }
    }

    override fun onError() {
        isRequest = false
        ToastUtil.showToast(getString(R.string.net_error))
        SuccinctProgress.dismiss()
    }

    override fun onCompleted() {
        isRequest = false
        SuccinctProgress.dismiss()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(MultiLanguageUtils.attachBaseContext(base))
    }

    override fun onDestroy() {
        mPresenter?.unRegister()
        ActivityController.remove(this)
        super.onDestroy()
    }
}
