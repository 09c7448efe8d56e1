// Stand-in for MPAndroidChart's LineChart (library not served on Maven Central): draws each data set as a plain polyline with x labels.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider

class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Chart<LineData>(context, attrs), LineDataProvider {
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    private var drawGridBackground = false
    private var scaleEnabled = true
    private var pinchZoom = false
    private var visibleXRange = floatArrayOf(0f, Float.MAX_VALUE)
    /** Where the last drawing put the x range, to map a tap back to x. */
    private var plotArea = RectF()
    private var plotX = floatArrayOf(0f, 1f)

    fun setDrawGridBackground(enabled: Boolean) {
        drawGridBackground = enabled
    }

    fun setScaleEnabled(enabled: Boolean) {
        scaleEnabled = enabled
    }

    fun setPinchZoom(enabled: Boolean) {
        pinchZoom = enabled
    }

    fun setVisibleXRange(minXRange: Float, maxXRange: Float) {
        visibleXRange = floatArrayOf(minXRange, maxXRange)
    }

    /**
     * Draws each set as a straight polyline over the whole data range, with x labels along the
     * bottom whatever xAxis.position says and the left axis's minimum and maximum labels. Unlike
     * MPAndroidChart, it draws no grid, circles, legend, description or right axis, and it ignores
     * the mode and visible-range settings.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val sets = data?.dataSets ?: return
        val entries = sets.flatMap { it.values }
        if (entries.isEmpty()) return
        val xMin = xAxis.axisMinimum.takeUnless { it.isNaN() } ?: entries.minOf { it.x }
        var xMax = xAxis.axisMaximum.takeUnless { it.isNaN() } ?: entries.maxOf { it.x }
        val yMin = axisLeft.axisMinimum.takeUnless { it.isNaN() } ?: entries.minOf { it.y }
        var yMax = axisLeft.axisMaximum.takeUnless { it.isNaN() } ?: entries.maxOf { it.y }
        if (xMax <= xMin) xMax = xMin + 1f
        if (yMax <= yMin) yMax = yMin + 1f
        val area = contentRect()
        val labelHeight = textPaint.textSize * 1.5f
        if (xAxis.isEnabled) area.bottom -= labelHeight
        if (axisLeft.isEnabled) area.left += textPaint.measureText(axisLeft.valueFormatter.getFormattedValue(yMax)) + dp(4f)
        plotArea = area
        plotX = floatArrayOf(xMin, xMax)
        fun px(x: Float) = area.left + (x - xMin) / (xMax - xMin) * area.width()
        fun py(y: Float) = area.bottom - (y - yMin) / (yMax - yMin) * area.height()

        // x labels: about six, never closer than the axis granularity
        if (xAxis.isEnabled) {
            textPaint.textAlign = Paint.Align.CENTER
            val step = maxOf(xAxis.granularity, (xMax - xMin) / 5f)
            var x = xMin
            while (x <= xMax + 1e-3f) {
                canvas.drawText(xAxis.valueFormatter.getFormattedValue(x), px(x), area.bottom + labelHeight, textPaint)
                x += step
            }
        }
        if (axisLeft.isEnabled) {
            textPaint.textAlign = Paint.Align.RIGHT
            for (y in floatArrayOf(yMin, yMax)) {
                canvas.drawText(axisLeft.valueFormatter.getFormattedValue(y), area.left - dp(4f), py(y), textPaint)
            }
        }
        paint.style = Paint.Style.STROKE
        for (set in sets) {
            if (set.values.isEmpty()) continue
            val path = Path()
            set.values.forEachIndexed { i, e -> if (i == 0) path.moveTo(px(e.x), py(e.y)) else path.lineTo(px(e.x), py(e.y)) }
            paint.color = set.color
            paint.strokeWidth = dp(set.lineWidth)
            canvas.drawPath(path, paint)
        }
        val h = highlighted?.firstOrNull() ?: return
        val e = sets.getOrNull(h.dataSetIndex)?.values?.firstOrNull { it.x == h.x } ?: return
        marker?.refreshContent(e, h)
        marker?.draw(canvas, px(e.x), py(e.y))
    }

    /** A tap highlights the first set's entry nearest to it, which the marker then shows. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only a lifted finger is handled. There is no dragging, flinging or zooming as in
        // MPAndroidChart, so the drag, scale and pinch settings do nothing.
        if (!touchOn || event.action != MotionEvent.ACTION_UP) return touchOn
        val values = data?.dataSets?.firstOrNull()?.values
        if (values.isNullOrEmpty() || plotArea.width() <= 0f) return true
        val x = plotX[0] + (event.x - plotArea.left) / plotArea.width() * (plotX[1] - plotX[0])
        val e = values.minByOrNull { Math.abs(it.x - x) }!!
        highlightValues(arrayOf(Highlight(e.x, e.y, 0)))
        return true
    }
}
