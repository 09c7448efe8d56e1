/*
 * Shows a paged list of cashier detail records, filtered by the cashier id, date range and tag
 * passed in the intent. initData asks the presenter for page p. cashDetailSuccess takes a loaded
 * page: page 1 clears the list first, and later pages are appended to it. Tapping an item's
 * "check" action opens an order detail screen chosen by the record's order type.
 */
package com.example.lifelibrary.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.lifelibrary.adapter.CashDetailAdapter
import com.example.lifelibrary.bean.CashDetailBean
import com.example.lifelibrary.presenter.CashDetailPresenter
import com.jallerex.yunlibrary.base.BaseListActivity

class CashDetailActivity : BaseListActivity<CashDetailActivity, CashDetailPresenter>() {

    override fun initPresenter(): CashDetailPresenter { return CashDetailPresenter() }

    /**
     * The adapter is built from this same list object, so changes to it are what the adapter
     * shows, and it must not be reassigned.
     */
    private var list : ArrayList<CashDetailBean.DataBean.Records> = ArrayList()
    private val adapter: CashDetailAdapter by lazy { CashDetailAdapter(this, list) }
    private val cashierId: Int by lazy { intent.getIntExtra("cashierId", -1) }
    private val start: String by lazy { intent.getStringExtra("start") ?: "" }
    private val end: String by lazy { intent.getStringExtra("end") ?: "" }
    private val pageTitle: String by lazy { intent.getStringExtra("title") ?: "" }
    /**
     * Defaults to "all", and the same tag goes to both the adapter and the presenter query.
     */
    private val tag: String by lazy { intent.getStringExtra("tag") ?: "all" }

    override fun initView() {
        getheadLayout().setTitle("收银明细-" + pageTitle)

        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter

        adapter.setTag(tag)

        adapter.setOnItemClickListener { any, position ->
            when(any){
                "check" -> {
                    val records = list[position]
                    val bundle = Bundle()
                    bundle.putString("orderId", records.orderId)
                    val orderType = records.orderType
                    // Only order types "1" and "2" open a screen; taps on any other type do
                    // nothing.
                    when(orderType){
                        "1" -> {
                            toActivity(NewOrderDetailsActivity::class.java, bundle)
                        }
                        "2" -> {
                            toActivity(ShopPayOrderDetailActivity::class.java, bundle)
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        mPresenter!!.initShopAmt(p, start, end, cashierId, tag)
    }

    fun cashDetailSuccess(data: CashDetailBean){
        // On page 1 the old rows are cleared and the adapter is notified at once, so stale rows go
        // away even if the response has no records.
        if (p == 1){
            list.clear()
            adapter.notifyDataSetChanged()
        }
        // The row count before appending is handed to setData; with 20 rows already loaded, it is
        // 20.
        val size = list.size
        val records = data.data?.records
        // When records is null, nothing is appended and Success is not called.
        if (records != null) {
            list.addAll(records)
            adapter.setData(list, size)
            Success(records)
        }
    }
}
