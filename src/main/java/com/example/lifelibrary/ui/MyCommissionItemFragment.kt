/*
 * Shows one page at a time of award-detail records in a list, with the filter taken from the
 * fragment's arguments. The first request is sent from onResume, on page 1. initData only sends a
 * request once that first load has happened. Each response from the presenter comes back through
 * shopMyAwardDetailSuccess, which either replaces the list (page 1) or appends to it, then hands
 * the list to the adapter.
 */
package com.example.lifelibrary.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.lifelibrary.adapter.MyCommissionAdapter
import com.example.lifelibrary.bean.MyAwardDetailBean
import com.example.lifelibrary.presenter.MyCommissionItemPresenter
import com.jallerex.yunlibrary.base.BaseListFragment
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.utils.Constants

class MyCommissionItemFragment : BaseListFragment<MyCommissionItemFragment, MyCommissionItemPresenter>() {
    companion object {
        fun getInstance(bundle: Bundle): MyCommissionItemFragment {
            val fragment = MyCommissionItemFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initPresenter(): MyCommissionItemPresenter {
        return MyCommissionItemPresenter()
    }

    private lateinit var adapter: MyCommissionAdapter

    /**
     * Lazy, so the arguments set by getInstance are read on first use rather than at construction;
     * a missing key gives 0, and this value only goes to the adapter.
     */
    private val type by lazy {
        requireArguments().getInt("type", 0)
    }

    private val status by lazy {
        requireArguments().getInt("status", 0)
    }

    private val list = ArrayList<MyAwardDetailBean.DataBean.Records>()


    override fun initData() {
        if (!isFirst) {
            requestData()
        }
    }

    /**
     * Starts true and is cleared by requestData, so initData sends nothing until onResume has made
     * the first load.
     */
    private var isFirst = true

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            // The first load always starts from page 1, whatever page value was set before.
            setP(1)
            requestData()
        }
    }

    fun requestData() {
        val map = HashMap<String, Any>()
        map["shopId"] = SpUtils.getInstance().getString(Constants.SHOPID, "").toString()
        map["pageSize"] = 20
        map["pageNumber"] = getP()
        // Only status 1 or 2 is sent, as the "type" filter; any other value, such as the default
        // 0, sends no filter at all.
        if (status == 1 || status == 2)
            map["type"] = status
        mPresenter!!.shopMyAwardDetail(map)
        isFirst = false
    }

    override fun initView() {
        recycler.layoutManager = LinearLayoutManager(activity)
        adapter = MyCommissionAdapter(context, list, type)
        recycler.adapter = adapter
    }


    //获取分润数据列表
    fun shopMyAwardDetailSuccess(data: MyAwardDetailBean) {
        // Page 1 replaces earlier records, so a refresh does not duplicate rows.
        if (getP() == 1) {
            list.clear()
        }
        // The old count is taken before adding; for example, with 20 items shown and 20 new
        // records, setData gets the 40-item list and the start index 20.
        val size = list.size
        val records = data.data?.records
        // A null records field on a later page leaves the list and adapter untouched and skips Success.
        if (records != null) {
            list.addAll(records)
            adapter.setData(list, size)
            Success(records)
        } else if (getP() == 1) {
            adapter.setData(list, size)
            Success(ArrayList<MyAwardDetailBean.DataBean.Records>())
        }
    }
}
