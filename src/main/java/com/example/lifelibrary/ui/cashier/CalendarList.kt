/*
 * Builds every cell once in init and shows them in a seven-column grid where month titles take a
 * full row. A tap on a day calls select, which moves start and end, reports them to the listener
 * from setOnDateSelected and rebinds all cells so the colors follow the range. Dates are
 * "yyyy-MM-dd" strings compared as text, which follows calendar order because the format is
 * fixed-width and runs from year to day.
 */
package com.example.lifelibrary.ui.cashier

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Month-by-month calendar of the past year (up to this month) for picking a date range. The first
 * tap sets the start, a later tap on the same or a later day sets the end, and any further tap
 * starts a new range. Dates are reported as "yyyy-MM-dd"; the end is null until it is picked.
 */
class CalendarList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    /** A day has a date; month titles and week-day names have none. */
    private class Cell(val date: String?, val title: String, val isMonth: Boolean = false)

    /**
     * Each month adds a title, seven weekday names, blank cells up to the 1st, then one cell per
     * day.
     */
    private val cells = ArrayList<Cell>()
    private var start: String? = null
    private var end: String? = null
    private var listener: ((String, String?) -> Unit)? = null

    init {
        val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val monthFormat = SimpleDateFormat("yyyy年MM月", Locale.getDefault())
        val c = Calendar.getInstance()
        // Pinning the 1st before stepping back 11 months gives 12 months ending with the current
        // one, starting on the 1st.
        c.set(Calendar.DAY_OF_MONTH, 1)
        c.add(Calendar.MONTH, -11)
        repeat(12) {
            cells.add(Cell(null, monthFormat.format(c.time), true))
            "日一二三四五六".forEach { cells.add(Cell(null, it.toString())) }
            // DAY_OF_WEEK counts Sunday as 1, matching the Sunday-first header, so a month whose
            // 1st is a Wednesday (4) gets three blanks before day 1.
            repeat(c.get(Calendar.DAY_OF_WEEK) - 1) { cells.add(Cell(null, "")) }
            val days = c.getActualMaximum(Calendar.DAY_OF_MONTH)
            for (d in 1..days) {
                c.set(Calendar.DAY_OF_MONTH, d)
                cells.add(Cell(dayFormat.format(c.time), d.toString()))
            }
            // Going back to the 1st before stepping ahead means the next month's blank count is
            // taken from its 1st, not from a clamped last day.
            c.set(Calendar.DAY_OF_MONTH, 1)
            c.add(Calendar.MONTH, 1)
        }
        layoutManager = GridLayoutManager(context, 7).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Month titles span all 7 columns; every other cell takes one.
                override fun getSpanSize(position: Int) = if (cells[position].isMonth) 7 else 1
            }
        }
        adapter = object : Adapter<ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                val tv = TextView(parent.context)
                tv.gravity = Gravity.CENTER
                tv.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, (40 * resources.displayMetrics.density).toInt())
                return object : ViewHolder(tv) {}
            }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val cell = cells[position]
                val tv = holder.itemView as TextView
                tv.text = cell.title
                val day = cell.date
                // Start and end days get the dark fill and white text, and days strictly between
                // them get the light fill: with start on the 5th and end on the 8th, the 6th and
                // 7th are light. While end is null, no day is in range.
                val edge = day != null && (day == start || day == end)
                val inRange = day != null && start != null && end != null && day > start!! && day < end!!
                tv.setBackgroundColor(if (edge) Color.parseColor("#F0472E") else if (inRange) Color.parseColor("#FDE3DF") else Color.TRANSPARENT)
                tv.setTextColor(if (edge) Color.WHITE else if (day == null) Color.GRAY else Color.parseColor("#333333"))
                // The listener is set again on every bind because holders are reused; taps on
                // cells without a date do nothing.
                tv.setOnClickListener { if (day != null) select(day) }
            }

            override fun getItemCount() = cells.size
        }
        // Opens on the last cell, the last day of the current month.
        scrollToPosition(cells.size - 1)
    }

    fun setOnDateSelected(listener: (String, String?) -> Unit) {
        this.listener = listener
    }

    private fun select(day: String) {
        // A new range starts when none is begun, the last one is complete, or the tap falls before
        // start. With start on the 10th, a tap on the 3rd moves start there, and a tap on the 12th
        // sets end; tapping the start day itself makes a one-day range.
        if (start == null || end != null || day < start!!) {
            start = day
            end = null
        } else {
            end = day
        }
        // Both branches leave start set, so start!! holds; every cell is rebound because any of
        // them may change color.
        listener?.invoke(start!!, end)
        adapter?.notifyDataSetChanged()
    }
}
