/*
 * Lists help articles page by page on top of BaseListActivity. initData asks
 * MyHelpPresenter.myHelp for the current page, and getSuccess appends the returned items to list1,
 * which the adapter shares. Tapping a row opens that article in WebviewActivity, and requestData
 * restarts from page 1.
 */
package com.jallerex.loginlibrary.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallerex.loginlibrary.adapter.MyHelpAdapter
import com.jallerex.loginlibrary.bean.HelpBean
import com.jallerex.loginlibrary.presenter.MyHelpPresenter
import com.jallerex.yunlibrary.base.BaseListActivity
import com.jallerex.yunlibrary.base.WebviewActivity
import com.jallerex.yunlibrary.change.ApiDefine

class MyHelpActivity : BaseListActivity<MyHelpActivity,MyHelpPresenter>() {
    /**
     * The adapter receives this same list instance and the click handler indexes it, so it is
     * changed in place and never replaced.
     */
    private var list1:ArrayList<HelpBean.DataBean> = ArrayList()

    override fun initPresenter(): MyHelpPresenter =MyHelpPresenter()

    //懒加载
    private val adapterDelegate = lazy {
        // Built on first use in initView, after list1 is already initialised.
        MyHelpAdapter(this,list1)
    }
    private val adapter by adapterDelegate

    override fun initView() {
        super.initView()
        val headLayout = getheadLayout()
        headLayout.setTitle("帮助中心")
        headLayout.setRightTitle("+反馈问题")
        headLayout.setOnRightTitleClickListener { toActivity(MyFeedBackActivity::class.java,null) }
        val recycler = getRecycler()
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        adapter.setOnItemClickListener { v, position ->
            val bundle = Bundle()
            bundle.putString("title","问题详情")
            // Plain string concatenation: articleUrl is appended directly to the base URL with no
            // separator added.
            bundle.putString("url",ApiDefine.getBaseUrl()+list1[position].articleUrl)
            toActivity(WebviewActivity::class.java,bundle)
        }
    }

    fun requestData() {
        // Resets paging to 1, so getSuccess clears the list before adding the new items.
        ispop = false
        setP(1)
        initData()
    }

    override fun initData() {
        super.initData()
        if(mPresenter!=null)mPresenter?.myHelp(getP())
    }

    fun getSuccess(datas: List<HelpBean.DataBean>) {
        // Page 1 replaces the list, and later pages append. Example: with 10 rows and page 2
        // returning 10 more, size is 10, list1 grows to 20, and setData receives 10, the count
        // before appending.
        if(getP() == 1)list1.clear()
        val size = list1.size
        list1.addAll(datas)
        adapter.setData(list1,size)
        // Success receives only this page's items, not the whole list.
        Success(datas)
    }

}
