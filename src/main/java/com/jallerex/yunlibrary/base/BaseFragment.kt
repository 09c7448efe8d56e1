/*
 * Fragment counterpart of BaseActivity, with the presenter tied to the fragment's view: it is
 * created and registered in onViewCreated and unregistered in onDestroyView, so a view rebuilt
 * from the back stack gets a fresh presenter. Results of activities started through
 * toActivityResult reach activityResult. Loading and error callbacks share the SuccinctProgress
 * dialog with activities.
 */
package com.jallerex.yunlibrary.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.jallerex.yunlibrary.R
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.view.SuccinctProgress

/**
 * MVP Fragment基类：视图创建后依次 initPresenter、initView、onClick、initData
 */
abstract class BaseFragment<V : BaseView?, T : BasePresenter<*>?> : Fragment(), BaseView {

    protected var mPresenter: T? = null

    // 跳转返回的结果都交给activityResult
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult(it) }

    abstract fun getLayout(): Int
    protected abstract fun initPresenter(): T?
    protected open fun initView() {}
    protected open fun onClick() {}
    protected open fun initData() {}
    protected open fun activityResult(result: ActivityResult) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayout(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter = initPresenter()
        // 类型参数可为可空类型，这里按BaseView注册
        @Suppress("UNCHECKED_CAST")
        (mPresenter as BasePresenter<BaseView?>?)?.register(this)
        initView()
        onClick()
        initData()
    }

    /**
     * requireActivity throws if the fragment is not attached; a null bundle starts the activity
     * with no extras.
     */
    fun toActivity(clazz: Class<out Activity>, bundle: Bundle?) {
        startActivity(Intent(requireActivity(), clazz).apply { bundle?.let { putExtras(it) } })
    }

    /**
     * Uses the launcher registered during construction, since registerForActivityResult must be
     * called before the fragment is created; the result arrives in activityResult.
     */
    fun toActivityResult(clazz: Class<out Activity>, bundle: Bundle?) {
        launcher.launch(Intent(requireActivity(), clazz).apply { bundle?.let { putExtras(it) } })
    }

    /**
     * Overrides Fragment.getContext with a non-null Activity, so calling it while detached throws
     * instead of returning null.
     */
    override fun getContext(): Activity = requireActivity()

    override fun showLoading() {
        // Without the isAdded check, requireActivity would throw for a detached fragment.
        if (!SuccinctProgress.isShowing() && isAdded) {
            SuccinctProgress.showSuccinctProgress(requireActivity(), getString(R.string.loading))
        }
    }

    override fun onError() {
        ToastUtil.showToast(getString(R.string.net_error))
        SuccinctProgress.dismiss()
    }

    override fun onCompleted() {
        SuccinctProgress.dismiss()
    }

    override fun onDestroyView() {
        mPresenter?.unRegister()
        super.onDestroyView()
    }
}
