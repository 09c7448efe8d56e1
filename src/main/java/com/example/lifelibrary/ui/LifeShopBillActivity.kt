/*
 * Lists bill entries of the type given by the launching intent, page by page, and opens a detail
 * screen for a tapped entry. requestData restarts from page 1 and reloads through initData.
 * getSuccess replaces the rows on page 1 or appends later pages.
 */
package com.example.lifelibrary.ui

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.lifelibrary.adapter.BillAdapter
import com.example.lifelibrary.bean.BillBean
import com.example.lifelibrary.presenter.LifeShopBillPresenter
import com.jallerex.yunlibrary.base.BaseListActivity

class LifeShopBillActivity: BaseListActivity<LifeShopBillActivity, LifeShopBillPresenter>() {



    /**
     * Defaults to 0 when the intent carries no type extra.
     */
    private val type : Int by lazy {
        intent.getIntExtra("type",0)
    }

    private var list = ArrayList<BillBean.DataBean>()
    private val adapter : BillAdapter by lazy {
        BillAdapter(this,list)
    }

    override fun initPresenter(): LifeShopBillPresenter {
        return LifeShopBillPresenter()
    }

    override fun initView() {
        super.initView()

        getheadLayout().setTitle("明细")

        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter

        adapter.setOnItemClickListener { _, position ->
            val bundle = Bundle().apply {
                // The whole entry is passed, so BillBean.DataBean must be Serializable for this to
                // compile.
                putSerializable("bill",list[position])
            }
            toActivity(LifeShopBillDetailActivity::class.java,bundle)
        }
    }

    fun requestData() {
        ispop = false
        setP(1)
        initData()
    }

    override fun initData() {
        super.initData()
        mPresenter?.shopBill(type,getP())
    }

     fun getSuccess(datas: List<BillBean.DataBean>) {
         if(getP() == 1){
             list.clear()
         }
         val positionStart = list.size
         list.addAll(datas)
         adapter.setData(list,positionStart)

         Success(datas)
    }



}
