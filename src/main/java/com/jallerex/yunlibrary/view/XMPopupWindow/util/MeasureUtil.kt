/*
 * Converts a layout dimension into a MeasureSpec: WRAP_CONTENT becomes an AT_MOST bound, while any
 * other value becomes an EXACTLY size.
 */
package com.jallerex.yunlibrary.view.XMPopupWindow.util

import android.view.View.MeasureSpec
import android.view.ViewGroup

/**
 * 测量View工具专用类
 */
fun makeMeasureSpec(measureSpec:Int): Int {
    return if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
        // WRAP_CONTENT is -2, so getSize keeps its low 30 bits and yields a very large upper
        // bound.
        MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(measureSpec), MeasureSpec.AT_MOST)
    } else {
        MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(measureSpec), MeasureSpec.EXACTLY)
    }
}
