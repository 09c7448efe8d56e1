/*
 * Shows a shop's payment and refund figures beside yesterday's values, plus a line chart over a
 * chosen period. Each onResume asks the presenter for both the summary and the chart for the
 * current type. getSuccess and getChartSuccess fill the views when results are handed back. type
 * holds the period in days and is shared between the resume reload and the picker dialog, so the
 * last pick is kept across resumes.
 */
package com.example.lifelibrary.ui.shop

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.shop.ShopChartBean
import com.example.lifelibrary.bean.shop.ShopDataBean
import com.example.lifelibrary.presenter.shop.ShopDataPresenter
import com.example.lifelibrary.tools.ChartTools
import com.example.lifelibrary.tools.LifeDialogViews
import com.github.mikephil.charting.charts.LineChart
import com.jallerex.yunlibrary.base.BaseFragment

class ShopDataFragment : BaseFragment<ShopDataFragment, ShopDataPresenter>() {

    /**
     * Chart period in days. It starts at 7 and is changed only by the picker callback below.
     */
    var type = 7

    override fun getLayout() = R.layout.fragment_shop_data

    override fun initPresenter() = ShopDataPresenter()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen fetches both data sets again.
        mPresenter?.shopData()
        mPresenter?.shopChart(type)
    }

    override fun initView() {
        super.initView()

        requireView().findViewById<TextView>(R.id.tvChartTime)?.setOnClickListener {
            LifeDialogViews.chartTime(requireActivity(), type) {
                // Any value other than 7 or 30 is labelled as the past year.
                requireView().findViewById<TextView>(R.id.tvChartTime)?.text = when (it) {
                    7 -> "近7日"
                    30 -> "近30日"
                    else -> "近一年"
                }
                mPresenter?.shopChart(it)

                // Stored after the request so a later onResume reloads the same period. For
                // example, picking 30 and then returning to the screen requests shopChart(30).
                type = it
            }
        }
    }

    fun getSuccess(data: ShopDataBean.DataBean) {
        requireView().findViewById<TextView>(R.id.tvDataPrice01)?.text = data.paymentAmount
        // Yesterday's amounts get a ￥ prefix. Today's amounts and all order counts are shown
        // exactly as received.
        requireView().findViewById<TextView>(R.id.tvYesTodayPrices01)?.text =
            "￥${data.yestPaymentAmount}"
        requireView().findViewById<TextView>(R.id.tvDataOrderNum01)?.text = data.paymentSum
        requireView().findViewById<TextView>(R.id.tvYesTodayOrderNum01)?.text =
            data.yestPaymentSum
        requireView().findViewById<TextView>(R.id.tvDataPrice02)?.text = data.refundAmount
        requireView().findViewById<TextView>(R.id.tvYesTodayPrices02)?.text =
            "￥${data.yestRefundAmount}"
        requireView().findViewById<TextView>(R.id.tvDataOrderNum02)?.text = data.refundSum
        requireView().findViewById<TextView>(R.id.tvYesTodayOrderNum02)?.text =
            data.yestRefundSum
    }

    fun getChartSuccess(data: ShopChartBean.DataBean) {
        // The !! throws if the layout has no mLineChart. The line is drawn in the mainColor
        // resource colour.
        ChartTools.initLineChart(
            requireView().findViewById<LineChart>(R.id.mLineChart)!!,
            ContextCompat.getColor(requireContext(), R.color.mainColor),
            data
        )
    }
}
