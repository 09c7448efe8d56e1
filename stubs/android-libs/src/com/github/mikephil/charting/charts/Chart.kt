// Stand-in for MPAndroidChart's Chart base view (library not served on Maven Central): keeps its data and settings; subclasses draw plainly.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.highlight.Highlight

abstract class Chart<T : Any> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val description = Description()
    val legend = Legend()
    var marker: IMarker? = null
    var data: T? = null
    var isDragEnabled = true
    var dragDecelerationFrictionCoef = 0.9f
    /** Offsets in dp around the drawing area. */
    var extraLeftOffset = 0f
    var extraTopOffset = 0f
    var extraRightOffset = 0f
    var extraBottomOffset = 0f
    protected var touchOn = true
    protected var highlighted: Array<Highlight>? = null
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textSize = dp(10f)
    }

    fun setTouchEnabled(enabled: Boolean) {
        touchOn = enabled
    }

    fun setExtraOffsets(left: Float, top: Float, right: Float, bottom: Float) {
        extraLeftOffset = left
        extraTopOffset = top
        extraRightOffset = right
        extraBottomOffset = bottom
    }

    fun highlightValues(highs: Array<Highlight>?) {
        highlighted = highs
        invalidate()
    }

    /** Drawn at once: the stand-in does not animate. */
    fun animateY(durationMillis: Int, easing: Easing.EasingFunction) {
        invalidate()
    }

    protected fun dp(value: Float) = value * resources.displayMetrics.density

    /** The area left for the figure once padding and the extra offsets are taken off. */
    protected fun contentRect() = RectF(
        paddingLeft + dp(extraLeftOffset), paddingTop + dp(extraTopOffset),
        width - paddingRight - dp(extraRightOffset), height - paddingBottom - dp(extraBottomOffset)
    )
}
