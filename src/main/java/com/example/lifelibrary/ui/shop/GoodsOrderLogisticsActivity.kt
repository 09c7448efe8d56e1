/*
 * Shows the shipping progress of one order. initData passes the order id from the launching intent
 * to the presenter's goodsOrderLogistics, and initView attaches the list adapter and observes
 * logisticsData. Whenever a DataBean is posted to logisticsData, the observer fills in the state
 * text and the carrier with its tracking number, then hands the new entries to the adapter.
 */
package com.example.lifelibrary.ui.shop

import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.example.lifelibrary.R
import com.example.lifelibrary.adapter.GoodsOrderLogisticsAdapter
import com.example.lifelibrary.bean.shop.GoodsOrderLogisticsBean
import com.example.lifelibrary.presenter.shop.GoodsOrderLogisticsPresenter
import com.example.lifelibrary.tools.ShopUtils
import com.jallerex.yunlibrary.base.BaseActivity

class GoodsOrderLogisticsActivity :
    BaseActivity<GoodsOrderLogisticsActivity, GoodsOrderLogisticsPresenter>() {

    /**
     * A missing "orderId" extra becomes an empty string, which is still sent to the presenter.
     */
    private val orderId by lazy { intent.getStringExtra("orderId") ?: "" }

    val logisticsData = MutableLiveData<GoodsOrderLogisticsBean.DataBean>()
    private var listLogistics = arrayListOf<GoodsOrderLogisticsBean.LogisticsBean>()

    private val adapterLogistics by lazy { GoodsOrderLogisticsAdapter(this, listLogistics) }


    override fun getLayout() = R.layout.activity_goods_order_logistics

    override fun initPresenter() = GoodsOrderLogisticsPresenter()

    override fun initData() {
        super.initData()
        mPresenter?.goodsOrderLogistics(orderId)
    }

    override fun initView() {
        super.initView()

        getheadLayout().apply {
            setTitle("物流详情")
            setBottomBackg()
        }

        findViewById<RecyclerView>(R.id.recyclerLogistics)?.adapter = adapterLogistics

        logisticsData.observe(this) {
            // The state is looked up in ShopUtils.logisticsStateMap, and a state with no entry
            // there leaves the TextView empty.
            findViewById<TextView>(R.id.tvState)?.text = ShopUtils.logisticsStateMap[it.state]
            findViewById<TextView>(R.id.tvExpress)?.text = "${it.com}  ${it.nu}"

            // The cast requires it.data to be an ArrayList at runtime; any other list type throws
            // ClassCastException here.
            listLogistics = it.data as ArrayList<GoodsOrderLogisticsBean.LogisticsBean>
            adapterLogistics.setData(listLogistics, 0)
        }

        show()
    }


}
