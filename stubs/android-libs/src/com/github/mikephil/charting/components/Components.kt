// Stand-in for MPAndroidChart's chart components (library not served on Maven Central): description, legend, axes, limit line, marker.
package com.github.mikephil.charting.components

import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight

open class ComponentBase {
    var isEnabled = true
}

class Description : ComponentBase()

class Legend : ComponentBase() {
    enum class LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }
    enum class LegendOrientation { HORIZONTAL, VERTICAL }

    var form = LegendForm.SQUARE
    var orientation = LegendOrientation.HORIZONTAL
    private var drawInside = false

    fun setDrawInside(enabled: Boolean) {
        drawInside = enabled
    }
}

open class AxisBase : ComponentBase() {
    /** NaN until set: the chart then takes the range from its data. */
    var axisMinimum = Float.NaN
    var axisMaximum = Float.NaN
    var granularity = 1f
    /**
     * Prints Float.toString, so 10 shows as "10.0", where MPAndroidChart's axes default to a
     * formatter that uses the axis's decimal count.
     */
    var valueFormatter: ValueFormatter = object : ValueFormatter() {}
    private var drawGridLines = true
    private var drawLimitLinesBehindData = false

    fun setDrawGridLines(enabled: Boolean) {
        drawGridLines = enabled
    }

    fun setDrawLimitLinesBehindData(enabled: Boolean) {
        drawLimitLinesBehindData = enabled
    }
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    var position = XAxisPosition.TOP
}

class YAxis : AxisBase() {
    private var axisLineColor = android.graphics.Color.GRAY

    fun setAxisLineColor(color: Int) {
        axisLineColor = color
    }
}

class LimitLine(val limit: Float, val label: String) {
    enum class LimitLabelPosition { LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM }

    var lineWidth = 2f
    var labelPosition = LimitLabelPosition.RIGHT_TOP
    var textSize = 10f
    private var dash: FloatArray? = null

    fun enableDashedLine(lineLength: Float, spaceLength: Float, phase: Float) {
        dash = floatArrayOf(lineLength, spaceLength, phase)
    }
}

interface IMarker {
    fun refreshContent(e: Entry, highlight: Highlight)
    fun draw(canvas: Canvas, posX: Float, posY: Float)
}

/**
 * A marker built from a layout; subclasses fill its views in refreshContent.
 */
open class MarkerView(context: Context, layoutResource: Int) : RelativeLayout(context), IMarker {
    private var chartView: Chart<*>? = null

    init {
        LayoutInflater.from(context).inflate(layoutResource, this)
    }

    fun setChartView(chart: Chart<*>?) {
        chartView = chart
    }

    fun getChartView(): Chart<*>? = chartView

    override fun refreshContent(e: Entry, highlight: Highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        layout(0, 0, measuredWidth, measuredHeight)
    }

    /**
     * Draws with the marker's top left at the point and no offset, where MPAndroidChart's
     * MarkerView shifts it by its offset and keeps it inside the chart.
     */
    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        val saved = canvas.save()
        canvas.translate(posX, posY)
        draw(canvas)
        canvas.restoreToCount(saved)
    }
}
