/*
 * Lists the area codes from CityUtils.getAreaCode in a RecyclerView and hands the tapped one back
 * to its caller. LoginBdActivity starts it for a result and uses the returned code for its +code
 * label and later requests.
 */
package com.jallerex.loginlibrary.ui

import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jallerex.loginlibrary.R
import com.jallerex.loginlibrary.adapter.AreaCodeAdapter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.tools.CityUtils

/**
 * 选择手机区号：返回 888，区号放在 "code" 里
 */
class LoginAreaCodeActivity : BaseActivity<LoginAreaCodeActivity, BasePresenter<LoginAreaCodeActivity>>() {

    /**
     * Loaded on first use when initView builds the adapter; the click handler reads the same list.
     */
    private val listArea by lazy { CityUtils.getAreaCode(this) }

    override fun getLayout(): Int = R.layout.activity_login_areacode

    override fun initPresenter(): BasePresenter<LoginAreaCodeActivity> = BasePresenter()

    override fun initView() {
        super.initView()
        getheadLayout().setTitle("选择国家和地区")
        val adapter = AreaCodeAdapter(this, listArea)
        findViewById<RecyclerView>(R.id.recyclerArea).run {
            layoutManager = LinearLayoutManager(this@LoginAreaCodeActivity)
            this.adapter = adapter
        }
        // position indexes listArea directly, so the adapter must keep the items in the order of
        // that list.
        adapter.setOnItemClickListener { _, position ->
            setResult(888, Intent().putExtra("code", listArea[position].phone_code))
            finish()
        }
        show()
    }
}
