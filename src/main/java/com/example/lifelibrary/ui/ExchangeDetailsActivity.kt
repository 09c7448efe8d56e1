/*
 * Shows one exchange record from the string extras that ExchangeDetailItemFragment puts in its
 * Bundle. A missing extra shows as empty text. The status picks the success text for 0 and the
 * failure text for -1; any other number leaves top_status as the layout set it.
 */
package com.example.lifelibrary.ui

import android.widget.TextView
import com.example.lifelibrary.R
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.BasePresenter

class ExchangeDetailsActivity : BaseActivity<ExchangeDetailsActivity, BasePresenter<ExchangeDetailsActivity>>() {
    override fun getLayout(): Int {
        return R.layout.activity_exchange_details
    }


    override fun initPresenter(): BasePresenter<ExchangeDetailsActivity>? {
        return BasePresenter()

    }

    override fun initView() {
        super.initView()
        show()
        getheadLayout().setTitle("详情")
        findViewById<TextView>(R.id.tv_money).text = intent.getStringExtra("value") ?: ""
        findViewById<TextView>(R.id.fw_money).text = intent.getStringExtra("settlementPrice") ?: ""
        findViewById<TextView>(R.id.exchange_time).text = intent.getStringExtra("createTime") ?: ""
        findViewById<TextView>(R.id.order_num).text = intent.getStringExtra("sourceParam") ?: ""
        // Must hold an integer string, since toInt fails on an empty or non-numeric value.
        val status = intent.getStringExtra("status") ?: ""
        if(status.toInt()==0)
            findViewById<TextView>(R.id.top_status).text = "兑换成功"
        else if(status.toInt()==-1)
            findViewById<TextView>(R.id.top_status).text = "兑换失败"

        // The settlement price appears twice: here with a plus sign, e.g. "12.5" becomes "+12.5",
        // and plainly in fw_money.
        findViewById<TextView>(R.id.top_money).text = "+"+(intent.getStringExtra("settlementPrice") ?: "")
        findViewById<TextView>(R.id.top_type).text = intent.getStringExtra("note") ?: ""

    }
}
