/*
 * update stores a clamped percentage and invalidates, and onDraw then paints a grey track and an
 * orange fill of proportional width.
 */
package com.jallerex.yunlibrary.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 入驻进度条：底色条上按进度（0-100）画出已完成部分
 */
class ProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var progress = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun update(progress: Int) {
        // Out-of-range input is clamped, so 150 draws as 100 and -5 as 0.
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Corner radius is half the height, giving both bars round ends.
        val r = height / 2f
        paint.color = Color.parseColor("#E5E5E5")
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), r, r, paint)
        paint.color = Color.parseColor("#FF6A00")
        // Fill width is width * progress / 100, so a 300 px bar at 40 fills 120 px.
        canvas.drawRoundRect(0f, 0f, width * progress / 100f, height.toFloat(), r, r, paint)
    }
}
