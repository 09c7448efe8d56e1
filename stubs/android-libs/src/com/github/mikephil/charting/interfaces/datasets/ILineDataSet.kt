// Stand-in for MPAndroidChart's ILineDataSet (library not served on Maven Central): what the line chart draws of a set.
package com.github.mikephil.charting.interfaces.datasets

import com.github.mikephil.charting.data.Entry

interface ILineDataSet {
    val values: List<Entry>
    val color: Int
    val lineWidth: Float
}
