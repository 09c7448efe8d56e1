// Stand-in for MPAndroidChart's Highlight (library not served on Maven Central): a selected value's position.
package com.github.mikephil.charting.highlight

class Highlight(val x: Float, val y: Float, val dataSetIndex: Int)
