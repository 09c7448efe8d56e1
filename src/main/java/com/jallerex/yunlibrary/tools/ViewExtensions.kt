/*
 * Small Android helpers for views: reading trimmed text, changing visibility, converting dp to
 * pixels, faking bold text, watching edits, wiring clicks, and formatting prices. Clicks can be
 * gated on login through intoLogin, which reads the ISLOGIN int from SpUtils. If that value is not
 * 1, intoLogin starts the "login" route with request code 666 and returns false, so the callback
 * is skipped. The setViewClick and setEdit overloads reorder their arguments and forward to one
 * shared implementation.
 */
package com.jallerex.yunlibrary.tools

import android.content.Context
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.jallerex.yunlibrary.route.RouteManager
import com.jallerex.yunlibrary.utils.Constants

/**
 * Returns null only when text is null, while absValue calls toString on the text directly.
 */
fun TextView.value(): String? {
    return this.text?.toString()?.trim()
}
fun TextView.absValue(): String {
    return this.text.toString().trim()
}
fun View.show() {
    visibility = View.VISIBLE
}

/**
 * View隐藏
 */
fun View.gone() {
    visibility = View.GONE
}

/**
 * View隐藏但仍占位
 */
fun View.hide() {
    visibility = View.INVISIBLE
}

/**
 * applyDimension multiplies by the screen density, and toInt truncates the result; for example,
 * 10f at density 2.75 gives 27.5, which becomes 27.
 */
fun setdpNum(mContext: Context, num: Float): Int {
    val size = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        num, mContext.resources.displayMetrics
    ).toInt()
    return size
}

fun TextView.setBold(isBold: Boolean) {
    this.paint?.style = Paint.Style.FILL_AND_STROKE

    // With FILL_AND_STROKE, a 0.7 stroke thickens each glyph outline; false sets the width back to
    // 0 but leaves the style as it is.
    this.paint?.strokeWidth = if (isBold) 0.7f else 0f
}

fun EditText.setEdit(CallBack: (Any) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        // The callback receives the Editable after every change; the other two watcher methods do
        // nothing.
        override fun afterTextChanged(s: Editable) {
            CallBack(s)
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

    })
}

fun setViewClick(function: (view: View) -> Unit, isPreventRepeatedCilck: Boolean, vararg views: View) {
    for (view in views) {
        view.setOnClickListener {
            // 需要登录时，点击时才检查登录状态
            if (isPreventRepeatedCilck) {
                if (intoLogin()) {
                    function(it)
                }
            } else {
                function(it)
            }

        }
    }

}

/**
 * Trailing-lambda overload; it moves the callback first and spreads the views into the core
 * function.
 */
fun setViewClick(isLogin: Boolean, vararg views: View, callback: (view: View) -> Unit) =
    setViewClick(callback, isLogin, *views)

@JvmName("setViewClickOf")
fun ((view: View) -> Unit).setViewClick(isLogin: Boolean, vararg views: View) =
    setViewClick(this, isLogin, *views)

@JvmName("setEditOf")
fun setEdit(editText: EditText, callback: (Any) -> Unit) = editText.setEdit(callback)

/**
 * A missing value reads as the default 0, so it counts as logged out, just like any value other
 * than 1.
 */
fun intoLogin(): Boolean {
    if (SpUtils.getInstance().getInt(Constants.ISLOGIN, 0) != 1) {
        RouteManager.getInstance().builder().setRequestCode(666).setRoute("login").start()
        return false
    }
    return true
}

fun View.setOnLoginClickListener(Callback: () -> Unit) {
    this.setOnClickListener {
        if (intoLogin())
            Callback()
    }
}

/**
 * 价格为整数时去掉小数部分，为空时返回"0"
 */
fun showPrice(price: Double?): String {
    price?.let {
        // Keeps only whole numbers short: 12.0 gives 12 - 12.0 == 0.0, so the result is "12"; 12.5
        // gives -0.5, so it prints "12.5".
        return if (it!!.toInt() - price == 0.0) {
            price.toInt().toString()
        } else {
            price.toString()
        }

    }
    // A null price yields "0".
    return "0"
}

@JvmName("showPriceOf")
fun Double?.showPrice(): String = showPrice(this)
