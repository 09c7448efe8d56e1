/*
 * Popup for combo item operations. It gives XPopupWindow the combo_opt layout and the parent node
 * id, and looks up five TextViews in its constructor. Callers can attach click handlers to those
 * views once the window is built.
 */
package com.example.lifelibrary.view

import android.animation.Animator
import android.content.Context
import android.view.View
import android.widget.TextView

import com.example.lifelibrary.R
import com.jallerex.yunlibrary.view.XMPopupWindow.XPopupWindow

/**
 * 组合商品操作
 */
class ComboPopupWindow(ctx: Context) : XPopupWindow(ctx) {

    var editView: TextView? = null
    var deleteView: TextView? = null
    var standUpView: TextView? = null
    var standDownView: TextView? = null
    var inventoryView: TextView? = null

    /**
     * Kotlin runs initializers in declaration order, so the null defaults above are set before
     * init() assigns the views. An id that is missing, or that is not a TextView, makes the cast
     * throw.
     */
    init {
        init()
    }

    override fun getLayoutId(): Int {
        return R.layout.combo_opt
    }

    override fun getLayoutParentNodeId(): Int {
        return R.id.parent
    }

    private fun init() {
        editView = findViewById(R.id.tv_edit) as TextView
        deleteView = findViewById(R.id.tv_delete) as TextView
        standUpView = findViewById(R.id.tv_stand_up) as TextView
        standDownView = findViewById(R.id.tv_stand_down) as TextView
        inventoryView = findViewById(R.id.tv_inventory) as TextView

    }

    override fun animStyle(): Int {
        return -1
    }

    override fun startAnim(view: View): Animator? {
        return null
    }

    override fun exitAnim(view: View): Animator? {
        return null
    }

    override fun initViews() {
    }

    override fun initData() {
    }
}
