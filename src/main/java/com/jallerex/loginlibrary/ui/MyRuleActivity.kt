/*
 * Lists the user agreement and the privacy policy in a RecyclerView. Tapping a row opens
 * WebviewActivity with that Rule's title and URL as the "title" and "url" extras. No presenter
 * logic is needed, so a plain BasePresenter is used.
 */
package com.jallerex.loginlibrary.ui

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.jallerex.loginlibrary.R
import com.jallerex.loginlibrary.adapter.MyRuleAdapter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.base.WebviewActivity
import com.jallerex.yunlibrary.utils.Constants
import com.jallerex.yunlibrary.utils.Rule

class MyRuleActivity : BaseActivity<MyRuleActivity, BasePresenter<MyRuleActivity>>() {

    /**
     * List order sets the row order, and the click handler indexes this same list by position.
     */
    private val listRule: ArrayList<Rule> = arrayListOf(
        Rule("用户协议", Constants.USER_AGREEMENT),
        Rule("隐私政策", Constants.PLATFORM_AGREEMENT)
    )

    private val adapter by lazy {
        MyRuleAdapter(this, listRule)
    }

    override fun getLayout(): Int = R.layout.activity_my_rule

    override fun initPresenter(): BasePresenter<MyRuleActivity> = BasePresenter()

    override fun initView() {
        super.initView()
        show()
        val headLayout = getheadLayout()
        headLayout.setTitle("协议与条款")
        headLayout.setBottomBackg()
        findViewById<RecyclerView>(R.id.recyclerRule).adapter = adapter
        // The position comes from the adapter built on listRule, so it indexes this list directly.
        adapter.setOnItemClickListener { _, position ->
            toActivity(WebviewActivity::class.java, Bundle().apply {
                putString("title", listRule[position].rule)
                putString("url", listRule[position].url)
            })
        }
    }
}
