// Stand-in for MPAndroidChart's formatters (library not served on Maven Central): label and fill formatters.
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

abstract class ValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()
}

fun interface IFillFormatter {
    fun getFillLinePosition(dataSet: ILineDataSet, dataProvider: LineDataProvider): Float
}
