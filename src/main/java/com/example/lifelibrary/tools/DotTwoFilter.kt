/*
 * Limits typed text to a decimal number with at most two digits after the point and no leading
 * zeros. Android calls filter for each edit with the inserted text as source and the current text
 * as dest. Returning source accepts the edit, returning "" rejects it, and any other text replaces
 * the insert. Each call is also logged.
 */
package com.example.lifelibrary.tools

import android.text.InputFilter
import android.text.Spanned
import android.util.Log

class DotTwoFilter : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        Log.e("DotTwoFilter", "source: $source")
        Log.e("DotTwoFilter", "start: $start")
        Log.e("DotTwoFilter", "end: $end")
        Log.e("DotTwoFilter", "dest: $dest")
        Log.e("DotTwoFilter", "dstart: $dstart")
        Log.e("DotTwoFilter", "dend: $dend")

        // A lone dot typed into an empty field becomes "0.", so the value never starts with a
        // point.
        if (source == "." && dest.toString().isEmpty()) {
            return "0."
        }

        if (dest.toString().contains(".")) {
            val index = dest.toString().indexOf(".")
            val dotValue = dest.toString().substring(index)
            // dotValue includes the point, so a length of 3 means two decimals already exist, as
            // in "12.34". An insert is then refused inside the fraction, at the start, or when the
            // text begins with 0, except a non-zero digit at index 0; typing "5" at index 1 of
            // "12.34" is accepted.
            if (dotValue.length == 3) {
                return if (dstart >= dest.toString().length - 2
                    || dstart <= 0
                    || dest.toString().startsWith("0")
                ) {
                    if (dstart == 0 && source != "0") {
                        source
                    } else {
                        ""
                    }
                } else {
                    source
                }
            }
        }

        // A field holding just "0" takes only a non-zero digit typed before it, giving e.g. "70";
        // anything typed after it is refused, so "05" can't form.
        if (dest.toString() == "0" && source != ".") {
            return if (dstart == 0 && source != "0") {
                source
            } else {
                ""
            }
        }

        // A dot is refused if more than two digits would follow it or another dot remains. For
        // "1234", a dot at 2 gives "12.34" and is allowed, while at 1 it is refused.
        return if (source == "." && (dstart < dest.toString().length - 2
                || dest.toString().removeRange(dstart, dend).contains("."))
        ) {
            ""
        } else if (source == "0" && dest.toString().isNotEmpty() && dstart == 0) {
            ""
        } else {
            // Since a 0 typed at the front of existing text is refused above, leading zeros never
            // appear; every other edit passes.
            source
        }
    }
}
