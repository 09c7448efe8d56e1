package com.example.lifelibrary.view

import android.content.Context
import android.widget.TextView
import com.example.lifelibrary.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight

/**
 * Marker of the business-data line chart: the time label of the touched point and its value.
 */
class DetailsMarkerView(
    context: Context?,
    private val time: List<String>,
    private val formatter: ValueFormatter
) : MarkerView(context!!, R.layout.layout_details_marker) {

    private val tvTime: TextView = findViewById(R.id.tvMarkerTime)
    private val tvValue: TextView = findViewById(R.id.tvMarkerValue)

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // x is the entry index, the same index the axis labels use
        if (time.isNotEmpty()) tvTime.text = time[e.x.toInt() % time.size]
        tvValue.text = formatter.getFormattedValue(e.y)
        super.refreshContent(e, highlight)
    }
}
