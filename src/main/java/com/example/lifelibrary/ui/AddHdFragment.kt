/*
 * Shows the list fetched by AddHdPresenter.groupManage for the comboStatus passed in the fragment
 * arguments, and turns row actions from AddHdAdapter into presenter calls. The first load runs
 * from onResume while isFirst is true, and later initData calls reload. The presenter calls
 * getSuccess, which builds a new adapter over the latest records each time, so the shown list is
 * replaced rather than appended.
 */
package com.example.lifelibrary.ui

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.lifelibrary.adapter.AddHdAdapter
import com.example.lifelibrary.bean.GroupManageBean
import com.example.lifelibrary.presenter.AddHdPresenter
import com.jallerex.yunlibrary.base.BaseListFragment
import com.jallerex.yunlibrary.tools.ToastUtil

class AddHdFragment  :
    BaseListFragment<AddHdFragment, AddHdPresenter>() {
    var comboStatus = 0
    override fun initPresenter(): AddHdPresenter {
        return AddHdPresenter()
    }

    override fun initData() {
        // Until the first request has run, loading is left to onResume.
        if (!isFirst)
            requestData()
    }
    private var isFirst = true
    override fun onResume() {
        super.onResume()
        if (isFirst) {
            // Resets the page so the first load starts from page one.
            p = 1
            requestData()
        }
    }

    fun requestData() {
        // requireArguments throws if the fragment has no arguments; a missing key yields 0.
        comboStatus = requireArguments().getInt("comboStatus")
        mPresenter?.groupManage(comboStatus, p)
        isFirst = false
    }

    /**
     * A null datas or null records throws at the !! below.
     */
    fun getSuccess(datas: GroupManageBean.DataBean?) {
        recycler.layoutManager = LinearLayoutManager(activity)
        val adapter = AddHdAdapter(
            context,
            datas?.records!!,
            comboStatus
        )
        // The adapter reports a string action key with the row index. "del" and "off" call
        // requestData right after the presenter call so the list is fetched again. "reason" only
        // shows a toast, and "editor" does not reload.
        adapter.setOnItemClickListener { any, i ->
            if (any == "del") {
                val tmpStr = datas.records!![i].comboId.toString()
                mPresenter!!.delComb(tmpStr)
                requestData()
            }
            if (any == "reason") {
                ToastUtil.showToast(datas.records!![i].refuseReason)
            }
            if (any == "editor") {
                mPresenter!!.editorComb(datas.records!![i].comboId.toString())
            }
            //下架
            if (any == "off") {
                mPresenter!!.offComb(datas.records!![i].comboId.toString())
                requestData()
            }
        }
        recycler.adapter = adapter
        adapter.notifyDataSetChanged()
    }
}
