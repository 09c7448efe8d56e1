/*
 * Shows one income record taken from the launching intent. It fills the note, the actual value
 * with a leading plus, a status label, the paid value, the creation time and the source parameter
 * into three title and value rows of a shared detail layout. It hides the other three rows. The
 * record is read lazily, the first time initView touches it.
 */
package com.example.lifelibrary.ui

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.LifeBalanceBean
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.tools.showPrice

class IncomeItemDetailActivity :
    BaseActivity<IncomeItemDetailActivity, BasePresenter<IncomeItemDetailActivity>>() {

    /**
     * The caller must put a Records object under "detail_data". If the extra is missing or is
     * another type, this non-null cast throws the first time the record is used.
     */
    private val detailData: LifeBalanceBean.DataBean.Records by lazy { intent.getSerializableExtra("detail_data") as LifeBalanceBean.DataBean.Records }

    override fun getLayout(): Int {
        return R.layout.activity_income_detail_page
    }

    override fun initPresenter(): BasePresenter<IncomeItemDetailActivity> {
        return BasePresenter<IncomeItemDetailActivity>()
    }

    override fun initView() {
        super.initView()
        getheadLayout().setTitle("详情")
        findViewById<TextView>(R.id.tvPayType).text = detailData.note
        findViewById<TextView>(R.id.tvReceiveValue).text = "+" + detailData.actualVal.showPrice()
        // A null status skips getStatus, so the view is given null instead of a label.
        findViewById<TextView>(R.id.tvDetailStatus).text = detailData.status?.getStatus()
        findViewById<TextView>(R.id.tvDetailTitle1).text = "实付金额："
        findViewById<TextView>(R.id.tvDetailValue1).text = "¥ ${detailData.value.showPrice()}"
        findViewById<TextView>(R.id.tvDetailTitle2).text = "交易时间："
        findViewById<TextView>(R.id.tvDetailValue2).text = detailData.createTime
        findViewById<TextView>(R.id.tvDetailTitle3).text = "订单编号："
        findViewById<TextView>(R.id.tvDetailValue3).text = detailData.sourceParam
        // Rows 4 to 6 of the layout have nothing to show for an income record, so they are hidden.
        findViewById<RelativeLayout>(R.id.rlItem4).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rlItem5).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rlItem6).visibility = View.GONE
        show()
    }

    /**
     * Turns status code 1, 0 or -1 into its label. Any other code gives an empty string, so an
     * unknown status shows blank.
     */
    private fun Int.getStatus(): String {
        return when (this) {
            1 -> "已完成"
            0 -> "已付款"
            -1 -> "已退款"
            else -> ""
        }
    }

}
