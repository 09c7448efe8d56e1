/*
 * Asks the user to confirm account cancellation: the submit button opens a two-choice dialog, and
 * the presenter's logoff runs only when the dialog callback reports 1.
 */
package com.jallerex.loginlibrary.ui

import android.widget.TextView
import com.jallerex.loginlibrary.R
import com.jallerex.loginlibrary.presenter.LogOffPresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.view.DialogViews

/**
 * 注销账号
 */
class LogOffActivity : BaseActivity<LogOffActivity, LogOffPresenter>() {
    override fun getLayout(): Int {
        return R.layout.activity_logoff
    }

    override fun initPresenter(): LogOffPresenter {
        return LogOffPresenter()
    }

    override fun initView() {
        super.initView()
        show()
        getheadLayout().setTitle("注销申请")

        // The safe call means a layout without tvSubmit gets no listener rather than crashing.
        findViewById<TextView>(R.id.tvSubmit)?.setOnClickListener {
            DialogViews.showDialogHint(
                this,
                "您确定要注销当前的账号嘛？",
                "",
                "取消",
                "确定注销"
            ) {
                // Any callback value other than 1 sends no request.
                if (it == 1) {
                    mPresenter?.logoff()
                }
            }
        }
    }
}
