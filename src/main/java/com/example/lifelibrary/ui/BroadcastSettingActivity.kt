/*
 * Lets the user pick one of five cashier broadcast modes, held as a fixed local list in which one
 * entry is flagged as selected. initData fills the list and asks the presenter for the current
 * mode, whose answer arrives in getShopInvoiceSuccess. Tapping an item asks for confirmation and
 * sends its one-based mode, and setShopInvoiceSuccess then moves the selection flag to that mode.
 */
package com.example.lifelibrary.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.lifelibrary.R
import com.example.lifelibrary.adapter.BroadcastSettingAdapter
import com.example.lifelibrary.bean.BroadcastBean
import com.example.lifelibrary.bean.ShopInvoiceBean
import com.example.lifelibrary.presenter.BroadcastSettingPresenter
import com.jallerex.yunlibrary.base.BaseListActivity
import com.jallerex.yunlibrary.view.DialogViews

class BroadcastSettingActivity : BaseListActivity<BroadcastSettingActivity, BroadcastSettingPresenter>() {
    private var list: ArrayList<BroadcastBean> = ArrayList()
    /**
     * Created on first use with a reference to list, so entries added later in initData are the
     * same objects the adapter renders.
     */
    private val adapter: BroadcastSettingAdapter by lazy {
        BroadcastSettingAdapter(this, list)
    }

    override fun initPresenter(): BroadcastSettingPresenter {
        return BroadcastSettingPresenter()
    }

    @SuppressLint("InflateParams")
    override fun initView() {
        getheadLayout().setTitle("收银播报设置")
        setEnableRefresh(false)
        setEnableLoadMore(false)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        recycler.addHeaderView(LayoutInflater.from(this).inflate(R.layout.header_textview, null))
        adapter.setOnItemClickListener { o, position ->
            kotlin.run {
                // Only a click tag equal to this marker opens the dialog; other tags are ignored.
                if (o == "选择") {
                    val string = getString(R.string.broadcast_setting_select, list[position].title)
                    DialogViews.showDialogHint(this, "", string, "否", "是") {
                        if (it == 1) {
                            // List positions are zero-based while the mode sent is one-based, so
                            // the third row sends 3. Only a callback value of 1 triggers the
                            // request.
                            mPresenter!!.setShopInvoice(position + 1)
                        }
                    }

                }
            }
        }
    }

    override fun initData() {
        list.add(BroadcastBean(getString(R.string.broadcast_setting_title1), getString(R.string.broadcast_setting_content1), false))
        // The second entry starts selected until the presenter's answer replaces it.
        list.add(BroadcastBean(getString(R.string.broadcast_setting_title2), getString(R.string.broadcast_setting_content2), true))
        list.add(BroadcastBean(getString(R.string.broadcast_setting_title3), getString(R.string.broadcast_setting_content3), false))
        list.add(BroadcastBean(getString(R.string.broadcast_setting_title4), getString(R.string.broadcast_setting_content4), false))
        list.add(BroadcastBean(getString(R.string.broadcast_setting_title5), getString(R.string.broadcast_setting_content5), false))
        adapter.setData(list, 0)
        // Throws if mPresenter is null at this point.
        mPresenter!!.getShopInvoice()
    }

    fun getShopInvoiceSuccess(data: ShopInvoiceBean) {
        data.data!!.let {
            // The value is one-based. A value above the list size keeps the current selection. A
            // value in range clears every flag and marks only entry it - 1, e.g. 4 marks the
            // fourth row.
            if (it <= list.size) {
                for (bean in list) {
                    bean.isSelected = false
                }
                list[it - 1].isSelected = true
                adapter.notifyDataSetChanged()
            }
        }
    }

    fun setShopInvoiceSuccess(type: Int) {
        for (bean in list) {
            bean.isSelected = false
        }
        // type must lie between 1 and the list size, or the index throws.
        list[type - 1].isSelected = true
        adapter.notifyDataSetChanged()
    }
}
