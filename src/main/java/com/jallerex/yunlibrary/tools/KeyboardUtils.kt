/*
 * Shows and hides the soft keyboard through InputMethodManager.
 */
package com.jallerex.yunlibrary.tools

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtils {
    // 收起软键盘
    @JvmStatic
    fun hide(activity: Activity) {
        // Falls back to the decor view's window token when nothing has focus, and does nothing
        // when there is no window.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    // 弹出软键盘
    @JvmStatic
    fun showSoftInput(activity: Activity, editText: EditText) {
        // The view is made focusable and focused first because the input method only shows for the
        // focused view.
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
