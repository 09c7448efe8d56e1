/*
 * Adds a switch that stops the pager reacting to swipes.
 */
package com.jallerex.yunlibrary.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 可禁止左右滑动的ViewPager
 */
class CustomViewpager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    /**
     * When true, both touch hooks return false without reaching ViewPager, so the pager neither
     * intercepts nor pages and children still get touches; programmatic page changes are untouched
     * by these overrides.
     */
    private var noScroll = false

    fun setNoScroll(noScroll: Boolean) {
        this.noScroll = noScroll
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean = !noScroll && super.onTouchEvent(ev)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = !noScroll && super.onInterceptTouchEvent(ev)
}
