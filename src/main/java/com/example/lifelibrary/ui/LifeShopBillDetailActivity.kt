/*
 * Shows one bill entry read from the launching intent, filling the labelled fields once in
 * initView and then calling show(). The bill's type decides both the title and which LifeUtils map
 * turns the status code into text.
 */
package com.example.lifelibrary.ui

import android.widget.TextView

import com.example.lifelibrary.R
import com.example.lifelibrary.bean.BillBean
import com.example.lifelibrary.tools.LifeUtils
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.BasePresenter

class LifeShopBillDetailActivity : BaseActivity<LifeShopBillDetailActivity, BasePresenter<LifeShopBillDetailActivity>>() {

    /**
     * Read lazily on first access in initView; the cast throws if the intent carries no "bill"
     * extra of type BillBean.DataBean.
     */
    private val bill by lazy {
        intent.getSerializableExtra("bill") as BillBean.DataBean
    }

    override fun getLayout(): Int {
        return R.layout.activity_life_shop_bill_detail
    }

    override fun initPresenter(): BasePresenter<LifeShopBillDetailActivity> {
        return BasePresenter()
    }

    override fun initView() {
        super.initView()
        getheadLayout().setTitle("详情")
        findViewById<TextView>(R.id.tvTitle)?.text = when (bill.type) {
            4 -> "余额提现"
            else -> "购物订单"
        }
        findViewById<TextView>(R.id.tvState)?.text = when (bill.type) {
            // Type 4 looks the status up in cashStateMap, every other type in billStateMap; a
            // status missing from the map gives null and leaves the view empty.
            4 -> LifeUtils.cashStateMap[bill.status]
            else -> LifeUtils.billStateMap[bill.status]
        }
        // Way 1 gets a "+" prefix and any other way gets "-", e.g. way 2 with priceVal "10.00"
        // shows "-10.00".
        findViewById<TextView>(R.id.tvPrice)?.text = "${if (bill.way == 1) "+" else "-"}${bill.priceVal}"
        findViewById<TextView>(R.id.tvCode)?.text = bill.sourceParam
        findViewById<TextView>(R.id.tvTime)?.text = bill.createTime
        findViewById<TextView>(R.id.tvPayType)?.text = bill.payWay
        show()
    }

}
