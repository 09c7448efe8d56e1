package com.example.lifelibrary.ui

import androidx.core.content.ContextCompat

import com.example.lifelibrary.R
import com.example.lifelibrary.adapter.DataGoodsAdapter
import com.example.lifelibrary.bean.LifeDataBean
import com.example.lifelibrary.bean.LifeDataGoodsBean
import com.example.lifelibrary.bean.LifeDataUserBean
import com.example.lifelibrary.presenter.LifeDataPresenter
import com.example.lifelibrary.tools.ChartTools
import com.github.mikephil.charting.data.PieEntry
import com.jallerex.yunlibrary.base.BaseFragment
import com.jallerex.yunlibrary.tools.TimeUtils
import com.jallerex.yunlibrary.tools.setViewClick
import kotlinx.android.synthetic.main.fragment_life_data.*

class LifeDataFragment : BaseFragment<LifeDataFragment, LifeDataPresenter>() {
    private var listGoods: ArrayList<LifeDataGoodsBean.DataBean> = ArrayList()
    // Built lazily so requireContext() runs only after the fragment is attached. The adapter keeps
    // the list it was built with, so later data is passed in through setData.
    private val adapterGoods: DataGoodsAdapter by lazy { DataGoodsAdapter(this.requireContext(), listGoods) }

    override fun getLayout(): Int = R.layout.fragment_life_data

    override fun initPresenter(): LifeDataPresenter = LifeDataPresenter()

    override fun initView() {
        super.initView()
        mPieChart.apply {
            ChartTools.initPieChart(this!!)
        }
        recyclerDataGoods.apply {
            this.adapter = adapterGoods
        }
    }

    override fun onClick() {
        super.onClick()
        // The first tab starts selected to match currentIndex 0 and type 1.
        tvDataTime01.isSelected = true
        setViewClick({
            when (it) {
                tvDataTime01 -> setCut(0)
                tvDataTime02 -> setCut(1)
                tvDataTime03 -> setCut(2)
                tvDataTime04 -> setCut(3)
            }
        }, true, tvDataTime01, tvDataTime02, tvDataTime03, tvDataTime04)
    }

    override fun onResume() {
        super.onResume()
        TimeUtils.getCurTimeString().run {
            tvDataTime?.text = "$this\u66f4\u65b0"
        }
        // Runs on every resume, so returning to the screen refreshes the summary and both charts
        // for the period that is still selected.
        mPresenter?.lifeData()
        requestChartData()
    }

    /** 请求客户饼图和商品列表数据 **/
    fun requestChartData() {
        mPresenter?.lifeDataUser(type)
        mPresenter?.lifeDataGoods(type)
    }

    var currentIndex: Int = 0
    fun setCut(index: Int) {
        // Tapping the tab that is already active changes nothing and sends no request.
        if (currentIndex == index) return
        tvDataTime01.isSelected = index == 0
        tvDataTime02.isSelected = index == 1
        tvDataTime03.isSelected = index == 2
        tvDataTime04.isSelected = index == 3
        currentIndex = index
        // type is one-based: index 0 sends type 1 and index 3 sends type 4. Both the customer
        // request and the goods request use it.
        type = index + 1
        requestChartData()
    }

    var type = 1

    fun getSuccess(data: LifeDataBean.DataBean) {
        tvDataPrice?.text = "￥${data.todayExpectedIncome}"
        data.expectedIncomeGrowth?.let {
            tvDataPricePercentage?.text = "$it%"
            // A positive growth value is shown in red; zero or a negative value is shown in green.
            // A null value leaves the previous text and colour in place.
            tvDataPricePercentage?.setTextColor(ContextCompat.getColor(requireContext(), if (it.toDouble() > 0) R.color.red else R.color.green))
        }
        tvDataPrice02?.text = "￥${data.todayTurnover}"
        data.turnoverGrowth?.let {
            tvDataPricePercentage02?.text = "$it%"
            tvDataPricePercentage02?.setTextColor(ContextCompat.getColor(requireContext(), if (it.toDouble() > 0) R.color.red else R.color.green))
        }
        tvDataOrderNum?.text = data.todayValidOrderNum.toString()
        data.validOrderNumGrowth?.let {
            tvDataOrderNumPercentage?.text = "$it%"
            tvDataOrderNumPercentage?.setTextColor(ContextCompat.getColor(requireContext(), if (it.toDouble() > 0) R.color.red else R.color.green))
        }
        mLineChart.apply {
            ChartTools.initLifeLineChart(this!!, ContextCompat.getColor(requireContext(), R.color.mainColor), ContextCompat.getColor(requireContext(), R.color.yellow_F8D36B), data)
        }
    }

    fun getUserSuccess(data: LifeDataUserBean.DataBean) {
        val list: ArrayList<PieEntry> = ArrayList()
        data.oldCustomerNum?.toFloat()?.let {
            tvOldOrder?.run {
                text = "\u8001\u5ba2\u6237\u4e0b\u5355:${it.toInt()}"
            }
            // Entries are added old first, then new. A null count leaves out both its label update
            // and its slice, so the pie can get zero, one or two entries.
            list.add(PieEntry(it))
        }
        data.newCustomerNum?.toFloat()?.let {
            tvNewOrder?.run {
                text = "\u65b0\u5ba2\u6237\u4e0b\u5355:${it.toInt()}"
            }
            list.add(PieEntry(it))
        }
        mPieChart.apply {
            ChartTools.setPieData(this!!, list)
        }
    }

    fun getGoodsSuccess(datas: List<LifeDataGoodsBean.DataBean>) {
        // listGoods now refers to the list from the response. It is handed to the adapter with
        // position 0, which replaces the shown list rather than appending to it.
        listGoods = datas as ArrayList<LifeDataGoodsBean.DataBean>
        adapterGoods.setData(listGoods, 0)
    }
}
