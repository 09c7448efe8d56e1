/*
 * Overrides XImageView's radius with half the shorter side, so the rounded clip becomes a circle
 * on square views.
 */
package com.jallerex.yunlibrary.view

import android.content.Context
import android.util.AttributeSet

/**
 * 圆形图片
 */
class CircleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    XImageView(context, attrs) {

    override val radius: Float get() = minOf(width, height) / 2f
}
