/*
 * Measures with an AT_MOST bound so large that the WebView takes its full content height and
 * leaves scrolling to the parent.
 */
package com.jallerex.yunlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * 嵌在滚动布局里的WebView：按内容撑开高度，自身不滚动
 */
class NoScrollWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Int.MAX_VALUE shr 2 is the largest size a MeasureSpec's 30 size bits can hold.
        val expand = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expand)
    }
}
