package com.example.lifelibrary.view

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * Picture grid of the combo form: a GridView that shows all its rows, so it can sit in a ScrollView.
 */
class PhotoGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GridView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}
