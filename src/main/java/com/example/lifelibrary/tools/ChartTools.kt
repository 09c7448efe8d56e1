/*
 * Configures MPAndroidChart line and pie charts and fills them with data. Both line initializers
 * apply the same white, grid-free, drag-only setup and label the x axis from a string list by
 * index. They then pass their value lists to setData, which turns each list into index-keyed
 * entries, styles each series through lineDataSet, assigns the data and redraws. The pie path
 * takes two calls: initPieChart sets the look and starts the animation, and setPieData later
 * assigns colored data. Every method works on the chart passed in, so the caller owns the chart
 * and decides the order of calls.
 */
package com.example.lifelibrary.tools

import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import com.example.lifelibrary.bean.LifeDataBean
import com.example.lifelibrary.bean.shop.ShopChartBean
import com.example.lifelibrary.view.DetailsMarkerView
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.jallerex.yunlibrary.manager.ActivityController

object ChartTools {

    /**
     * 初始化lineChart控件
     *
     */
    fun initLineChart(chartLine: LineChart,color: Int,lineData: ShopChartBean.DataBean) {
        chartLine.setBackgroundColor(Color.WHITE)
        chartLine.description.isEnabled = false
        //触摸
        chartLine.setTouchEnabled(true)
        chartLine.setDrawGridBackground(false)
        // Both lists must be non-null, since !! throws otherwise; day gives one label per point
        // and amount the plotted values, so the two are matched by index.
        val day = lineData.day!!
        val mTrada = lineData.amount!!

        // enable scaling and dragging
        //拖动
        chartLine.isDragEnabled = true
        //缩放
        chartLine.setScaleEnabled(false)
        chartLine.setPinchZoom(true)

        chartLine.extraRightOffset = 30f

        val xAxis = chartLine.xAxis
        xAxis.axisMinimum = 0f
        xAxis.setDrawGridLines(false)
        // The axis spans exactly the indices of day: for 7 days it runs from 0 to 6, matching the
        // x values that setData gives the entries.
        xAxis.axisMaximum = day.size.toFloat()-1
        // Caps the visible window at 15 x units, so a longer series is scrolled by dragging
        // instead of being squeezed, since scaling is off.
        chartLine.setVisibleXRange(0f,15f)
        // Integer steps keep each label on exactly one day index.
        xAxis.granularity = 1f
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Chart x values are list indices, so the formatter turns one back into its day label; the
        // modulo keeps the index inside the list, e.g. with 7 labels the value 6 gives day[6] and
        // the value 7 would give day[0].
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val i = value.toInt()
                return day[i%day.size]
            }
        }


        // Despite its name this is the right axis; hiding it leaves the value scale on the left
        // only.
        val leftAxis = chartLine.axisRight
        leftAxis.isEnabled =false

        val left = chartLine.axisLeft
        left.setAxisLineColor(Color.TRANSPARENT)

        // Starting at 0 also sets the baseline that the fill formatter in lineDataSet returns.
        left.axisMinimum = 0f// this replaces setStartAtZero(true)

        val limitLine = LimitLine(9f, "Index 10")
        limitLine.lineWidth = 4f
        limitLine.enableDashedLine(10f, 10f, 0f)
        limitLine.labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
        limitLine.textSize = 10f
        chartLine.extraBottomOffset=18f

        left.setDrawLimitLinesBehindData(true)
        xAxis.setDrawLimitLinesBehindData(true)

        val l = chartLine.legend
        l.form = Legend.LegendForm.LINE
        l.orientation = Legend.LegendOrientation.VERTICAL
        l.setDrawInside(false)
        l.isEnabled = false

        // Only one series is drawn, because null for both second-series arguments makes setData
        // skip the comparison line.
        setData(mTrada,color,null,null,chartLine)

    }

    /**
     * Same setup as initLineChart, but it draws two series, today and yesterday, over a shared
     * time axis and adds a marker view for a highlighted point.
     */
    fun initLifeLineChart(chartLine: LineChart,color: Int,color1: Int,lineData: LifeDataBean.DataBean) {
        chartLine.setBackgroundColor(Color.WHITE)
        chartLine.description.isEnabled = false
        //触摸
        chartLine.setTouchEnabled(true)
        chartLine.setDrawGridBackground(false)
        val time = lineData.time
        // today and yesterday must be non-null, or !! throws; time is used as it is and needs a
        // label for every plotted index.
        val mToday = lineData.today!!
        val reDay = lineData.yesterday!!

        // enable scaling and dragging
        //拖动
        chartLine.isDragEnabled = true
        //缩放
        chartLine.setScaleEnabled(false)
        chartLine.setPinchZoom(true)

        chartLine.extraRightOffset = 30f

        val xAxis = chartLine.xAxis
        xAxis.axisMinimum = 0f
        xAxis.setDrawGridLines(false)
        // The axis range follows time and not the value lists, so if today has fewer points its
        // line just ends early.
        xAxis.axisMaximum = time.size.toFloat()-1
        chartLine.setVisibleXRange(0f,20f)
        xAxis.granularity = 1f  // only intervals of 1
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val i = value.toInt()
                return time[i%time.size]
            }
        }


        val leftAxis = chartLine.axisRight
        leftAxis.isEnabled =false

        val left = chartLine.axisLeft
        left.setAxisLineColor(Color.TRANSPARENT)

        left.axisMinimum = 0f// this replaces setStartAtZero(true)

        val limitLine = LimitLine(9f, "Index 10")
        limitLine.lineWidth = 4f
        limitLine.enableDashedLine(10f, 10f, 0f)
        limitLine.labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
        limitLine.textSize = 10f
        chartLine.extraBottomOffset=10f

        left.setDrawLimitLinesBehindData(true)
        xAxis.setDrawLimitLinesBehindData(true)

        val l = chartLine.legend
        l.form = Legend.LegendForm.LINE
        l.orientation = Legend.LegendOrientation.VERTICAL
        l.setDrawInside(false)
        l.isEnabled = false

        // The marker is given the time labels and, as its context, the activity that
        // ActivityController reports as current, not the chart's own context.
        val markerView = DetailsMarkerView(
            ActivityController.getCurrActivity() as Context?,
            time,
            object : ValueFormatter() {}
        )
        // Binding the marker to this chart before assigning it lets it place itself within this
        // chart's bounds.
        markerView.setChartView(chartLine)
        chartLine.marker = markerView



        // A non-null color1 makes setData add the yesterday series as a second line.
        setData(mToday,color,reDay,color1,chartLine)

    }


    /**
     * Builds one dataset per list, using each value's list position as its x. The second set is
     * added whenever yesterdayColor is non-null, even when count1 is null or empty, in which case
     * that set has no entries. Assigning the data and calling invalidate redraws the chart.
     */
    private fun setData(
        count: List<Float>,
        todayColor: Int,
        count1: List<Float>?,
        yesterdayColor: Int?,
        chartLine: LineChart
    ) {
        val values1 = java.util.ArrayList<Entry>()
        // Example: [3f, 5f] becomes entries (0, 3) and (1, 5), which the x-axis formatter labels
        // with the first two strings of its list.
        for ((i, s) in count.withIndex()) {
            values1.add(Entry(i.toFloat(), s))
        }

        val values2 = java.util.ArrayList<Entry>()
        if(count1!=null&&count1.isNotEmpty()){
            for ((i, s) in count1.withIndex()) {
                values2.add(Entry(i.toFloat(), s))
            }
        }


        // create a dataset and give it a type
        val sets = java.util.ArrayList<ILineDataSet>()
        sets.add(lineDataSet(values1,chartLine,todayColor))

        if(yesterdayColor!=null){
            sets.add(lineDataSet(values2,chartLine,yesterdayColor))

        }

        // create a data object with the datasets
        val data = com.github.mikephil.charting.data.LineData(sets)

        // set data
        chartLine.data = data
        chartLine.invalidate()
    }

    /**
     * Styles one series as a smooth horizontal Bezier line in the given color, with circles hidden
     * and a value text size of 0, so no numbers are drawn at the points.
     */
    private fun lineDataSet(
        values: java.util.ArrayList<Entry>,
        chartLine: LineChart,
        color: Int
    ): LineDataSet {

        val set1 = LineDataSet(values, "")

        //lineBezier
        set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        set1.color = color
        set1.setCircleColor(color)
        set1.lineWidth = 1f
        set1.circleRadius = 1f
        set1.setDrawCircleHole(false)
        set1.setDrawCircles(false)
        set1.formLineWidth = 0f
        set1.formLineDashEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f)
        set1.formSize = 15f
        set1.valueTextSize = 0f

        // If a fill is drawn, it reaches down to the left axis minimum, which both init methods
        // set to 0; the value is read when drawing, so a later change to that minimum is picked
        // up.
        set1.fillFormatter = IFillFormatter { dataSet, dataProvider ->
            chartLine.axisLeft.axisMinimum
        }
        return set1
    }

    /**
     * Sets up a ring-shaped pie: a white hole at radius 58 inside a translucent circle at 61, with
     * percent values and no center text, labels, legend, rotation or tap highlight. The Y
     * animation starts here, before any data is set.
     */
    fun initPieChart(mPieChart: PieChart): PieChart {
        mPieChart.setUsePercentValues(true)
        mPieChart.description.isEnabled = false
        mPieChart.setExtraOffsets(5f, 10f, 5f, 5f)

        mPieChart.dragDecelerationFrictionCoef = 0.95f

        mPieChart.isDrawHoleEnabled = true
        mPieChart.setHoleColor(Color.WHITE)

        mPieChart.setTransparentCircleColor(Color.WHITE)
        mPieChart.setTransparentCircleAlpha(110)

        mPieChart.holeRadius = 58f
        mPieChart.transparentCircleRadius = 61f

        mPieChart.setDrawCenterText(false)

        mPieChart.rotationAngle = 90f
        mPieChart.isRotationEnabled = false
        mPieChart.isHighlightPerTapEnabled = false

        mPieChart.animateY(1400, Easing.EaseInOutQuad)

        val l = mPieChart.legend
        l.setDrawInside(false)
        l.isEnabled = false

        // entry label styling
        mPieChart.setDrawEntryLabels(false)
        return mPieChart
    }

    fun setPieData(mPieChart: PieChart, entries: ArrayList<PieEntry>) {

        val dataSet = PieDataSet(entries, "")
        val colors = ArrayList<Int>()
        // Six fixed colors are applied to the slices in order; with more than six entries the
        // dataset reuses them from the start.
        val tColors = intArrayOf(
            Color.rgb(91, 143, 249), Color.rgb(90, 216, 166),
            Color.rgb(0, 158, 255), Color.rgb(255, 217, 54),
            Color.rgb(255, 157, 0), Color.rgb(185, 255, 78)
        )
        for (i in 0..5) colors.add(tColors[i])
        dataSet.colors = colors

        val data = PieData(dataSet)
        // Values are hidden, and clearing highlights drops any selection left from earlier data
        // before the redraw.
        data.setDrawValues(false)
        mPieChart.data = data
        mPieChart.highlightValues(null)

        mPieChart.invalidate()
    }
}
