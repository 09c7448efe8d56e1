// Stand-in for MPAndroidChart's PieChart (library not served on Maven Central): draws the entries as plain slices around an optional hole.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

import com.github.mikephil.charting.data.PieData

class PieChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Chart<PieData>(context, attrs) {
    var isDrawHoleEnabled = true
    /** Radii in percent of the pie's radius. */
    var holeRadius = 50f
    var transparentCircleRadius = 55f
    /** Start angle of the first slice, in degrees clockwise from 3 o'clock. */
    var rotationAngle = 270f
    var isRotationEnabled = true
    var isHighlightPerTapEnabled = true
    private var holeColor = Color.WHITE
    private var transparentCircleColor = Color.WHITE
    private var transparentCircleAlpha = 100
    private var usePercentValues = false
    private var drawCenterText = true
    private var drawEntryLabels = true

    fun setUsePercentValues(enabled: Boolean) {
        usePercentValues = enabled
    }

    fun setHoleColor(color: Int) {
        holeColor = color
    }

    fun setTransparentCircleColor(color: Int) {
        transparentCircleColor = color
    }

    fun setTransparentCircleAlpha(alpha: Int) {
        transparentCircleAlpha = alpha
    }

    fun setDrawCenterText(enabled: Boolean) {
        drawCenterText = enabled
    }

    fun setDrawEntryLabels(enabled: Boolean) {
        drawEntryLabels = enabled
    }

    /**
     * Draws only the slices and the two hole circles, with no values, percentages, entry labels,
     * center text or legend as in MPAndroidChart, so those setters only store their flags. With no
     * touch handling, rotation and tap highlighting do nothing.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val set = data?.dataSet ?: return
        val total = set.values.sumOf { it.value.toDouble() }.toFloat()
        if (total <= 0f || set.colors.isEmpty()) return
        val area = contentRect()
        val radius = minOf(area.width(), area.height()) / 2f
        val cx = area.centerX()
        val cy = area.centerY()
        val oval = RectF(cx - radius, cy - radius, cx + radius, cy + radius)
        paint.style = Paint.Style.FILL
        var angle = rotationAngle
        set.values.forEachIndexed { i, e ->
            val sweep = e.value / total * 360f
            paint.color = set.colors[i % set.colors.size]
            canvas.drawArc(oval, angle, sweep, true, paint)
            angle += sweep
        }
        if (isDrawHoleEnabled) {
            paint.color = transparentCircleColor
            paint.alpha = transparentCircleAlpha
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint)
            paint.color = holeColor
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint)
        }
    }
}
