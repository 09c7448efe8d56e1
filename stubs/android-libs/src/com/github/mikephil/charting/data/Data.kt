// Stand-in for MPAndroidChart's data classes (library not served on Maven Central): entries and data sets the charts keep and draw.
package com.github.mikephil.charting.data

import android.graphics.Color
import android.graphics.DashPathEffect

import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

open class Entry(val x: Float, val y: Float)

class PieEntry(value: Float) : Entry(0f, value) {
    val value: Float get() = y
}

/**
 * The line chart reads only the entries, color and line width. Mode, circle, form and fill
 * settings are only stored, unlike MPAndroidChart, which draws them.
 */
class LineDataSet(override val values: List<Entry>, val label: String) : ILineDataSet {
    enum class Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    var mode = Mode.LINEAR
    override var color = Color.rgb(140, 234, 255)
    override var lineWidth = 2.5f
    var circleRadius = 4f
    var formLineWidth = 3f
    var formLineDashEffect: DashPathEffect? = null
    var formSize = 8f
    var valueTextSize = 10f
    var fillFormatter: IFillFormatter? = null
    private var circleColor = Color.rgb(140, 234, 255)
    private var drawCircles = true
    private var drawCircleHole = true

    fun setCircleColor(color: Int) {
        circleColor = color
    }

    fun setDrawCircles(enabled: Boolean) {
        drawCircles = enabled
    }

    fun setDrawCircleHole(enabled: Boolean) {
        drawCircleHole = enabled
    }
}

class LineData(val dataSets: List<ILineDataSet>)

class PieDataSet(val values: List<PieEntry>, val label: String) {
    var colors: List<Int> = listOf(Color.rgb(140, 234, 255))
}

class PieData(val dataSet: PieDataSet) {
    private var drawValues = true

    fun setDrawValues(enabled: Boolean) {
        drawValues = enabled
    }
}
