/*
 * Shows commission records for the status passed in its comboStatus argument and collects fetched
 * pages into one list. The first request fires from onResume and later ones from initData, and
 * isFirst switches between the two once requestData has run. Each response replaces the list for
 * page 1 or appends to it for later pages.
 */
package com.example.lifelibrary.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.lifelibrary.adapter.MyCashAdapter
import com.example.lifelibrary.bean.MyCashListBean
import com.example.lifelibrary.presenter.MyCashFragmentPresenter
import com.jallerex.yunlibrary.base.BaseListFragment
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.utils.Constants

class MyCashFragment : BaseListFragment<MyCashFragment, MyCashFragmentPresenter>() {
    companion object {
        fun getInstance(bundle: Bundle): MyCashFragment {
            val fragment = MyCashFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var adapter: MyCashAdapter
    private val comboStatus by lazy {
        requireArguments().getInt("comboStatus")
    }
    /**
     * Stays true until requestData first runs, which keeps onResume from reloading on every
     * resume.
     */
    private var isFirst = true
    private var list = ArrayList<MyCashListBean.DataBean.Records>()


    override fun initPresenter(): MyCashFragmentPresenter {
        return MyCashFragmentPresenter()
    }

    override fun initView() {
        super.initView()
        recycler.layoutManager = LinearLayoutManager(activity)
        adapter = MyCashAdapter(context, list, comboStatus)
        recycler.adapter = adapter
    }

    override fun initData() {
        if (!isFirst) {
            requestData()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            // Resets p, which is sent as pageNumber, so the first request fetches page 1 and its
            // reply clears the list.
            p = 1
            requestData()
        }
    }

    /*****************************************佣金明细请求****************************************/
    fun requestData()  {
        var shopId = SpUtils.getInstance().getString(Constants.SHOPID, "").toString()

        var map = HashMap<String, Any>()
        map["commissionType"] = 1
        map["brokerageStatus"] = comboStatus
        map["shopId"] = "$shopId"
        map["pageSize"] = 20
        map["pageNumber"] = p
        mPresenter!!.casherList(map)
        isFirst = false
    }

    /*****************************************佣金明细成功的回调处理****************************************/
    fun cashListSuccess(data: MyCashListBean) {
        // Page 1 means a fresh load, so old rows are dropped before the new ones are appended.
        if (p == 1) {
            list.clear()
            adapter.notifyDataSetChanged()
        }

        // This is the row count before appending, and setData receives it as the index where new
        // rows start. For example, 20 old rows plus 20 new rows gives 20.
        val size = list.size
        data.data?.records?.let {
            list.addAll(it)
            adapter.setData(list, size)
            Success(it)
        }
    }

}
