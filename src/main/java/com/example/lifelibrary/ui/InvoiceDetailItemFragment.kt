/*
 * Shows one tab of the invoice list, filtered by the "orderStatus" argument. Pages are requested
 * through InvoiceItemPresenter using the stored shop id and a date range read from the host
 * InvoiceListActivity. The isFirst flag splits loading in two: the first request runs in onResume
 * with a loading indicator, and later ones run from initData without it. onSuccess adds each page
 * to invoiceList, the list the adapter was built with. reset puts the fragment back into its
 * first-load state, so the next onResume fetches page 1 again.
 */
package com.example.lifelibrary.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.lifelibrary.adapter.InvoiceListAdapter
import com.example.lifelibrary.bean.InvoiceItemBean
import com.example.lifelibrary.presenter.InvoiceItemPresenter
import com.jallerex.yunlibrary.base.BaseListFragment
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.showPrice
import com.jallerex.yunlibrary.utils.Constants

/**
 * 发票
 */
class InvoiceDetailItemFragment :
    BaseListFragment<InvoiceDetailItemFragment, InvoiceItemPresenter>() {
    companion object {
        fun getInstance(bundle: Bundle) =
            InvoiceDetailItemFragment().apply {
                arguments = bundle
            }
    }

    /**
     * If the argument is absent, the filter is an empty string.
     */
    private val orderStatus: String by lazy { requireArguments().getString("orderStatus") ?: "" }

    private lateinit var adapter: InvoiceListAdapter
    /**
     * Stays true until the first request goes out. While true, onResume loads and initData does
     * nothing; after that the roles swap.
     */
    private var isFirst: Boolean = true
    /**
     * The adapter holds this same list, so onSuccess and reset change it in place and then call
     * setData.
     */
    private val invoiceList = ArrayList<InvoiceItemBean.DataBean.Records>()

    override fun initPresenter(): InvoiceItemPresenter {
        return InvoiceItemPresenter()
    }

    override fun initData() {
        if (!isFirst)
            requestData(false)
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            setP(1)
            requestData(true)
        }
    }

    fun requestData(ifShowLoading: Boolean) {
        if (ifShowLoading)
            showLoading()
        // The stored shop id must be numeric. The empty default makes toInt throw when the request
        // is built.
        val shopId = SpUtils.getInstance().getString(Constants.SHOPID, "").toString()
        // The host activity must be InvoiceListActivity or the cast throws. Each bound is its date
        // and time joined by one space.
        val startDate = "${(activity as InvoiceListActivity).startDate} ${(activity as InvoiceListActivity).startTime}"
        val endDate = "${(activity as InvoiceListActivity).endDate} ${(activity as InvoiceListActivity).endTime}"
        mPresenter?.initInvoice(orderStatus, shopId.toInt(), p, startDate, endDate)
        // Cleared after the request is sent, so later resumes do not reload page 1 on their own.
        isFirst = false
    }


    override fun initView() {
        super.initView()
        recycler.layoutManager = LinearLayoutManager(activity)
        adapter = InvoiceListAdapter(context, invoiceList)
        recycler.adapter = adapter

        adapter.setOnItemClickListener { any, i ->
            val bundle = Bundle()
            bundle.putString("invoiceUrl", invoiceList[i].invoiceImg)
            bundle.putString("invoiceSn", invoiceList[i].invoiceSn)
            bundle.putString("amountWrittenOff", invoiceList[i].amountWrittenOff.showPrice())
            bundle.putString("expressageName", invoiceList[i].expressageName)
            bundle.putString("expressageNumber", invoiceList[i].expressageNumber)
            bundle.putString("createTime", invoiceList[i].createTime)
            bundle.putString("fileName", invoiceList[i].fileName)
            bundle.putString("fileSize", invoiceList[i].fileSize)
            // A null fileType is sent as 1, which InvoiceDetailsActivity shows with the picture
            // icon.
            bundle.putInt("fileType", invoiceList[i].fileType ?: 1)
            toActivity(InvoiceDetailsActivity::class.java, bundle)
        }
    }

    fun onSuccess(data: InvoiceItemBean) {
        // Page 1 means a fresh load, so earlier rows are dropped. start is where the new rows
        // begin: with 20 rows held and a page of 10 arriving, start is 20.
        if (p == 1) invoiceList.clear()
        val start = invoiceList.size
        // If data or records is null, nothing is added and Success is not called.
        data.data?.records?.let {
            invoiceList.addAll(it)
            adapter.setData(invoiceList, start)
            Success(it)
        }
    }

    /**
     * Empties the shown list and sets the page back to 1. Because isFirst is true again, the next
     * onResume reloads with the loading indicator.
     */
    fun reset() {
        isFirst = true
        invoiceList.clear()
        p = 1
        adapter.setData(invoiceList, 0)
    }
}
