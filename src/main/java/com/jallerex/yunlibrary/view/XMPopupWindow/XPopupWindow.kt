/*
 * Base popup that inflates a subclass layout at construction, shows that view beside an anchor
 * with an optional entry animation, and plays an exit animation before the window really closes. A
 * subclass supplies the layout, the id of the animated node and the animators. `getLayoutId`,
 * `animStyle`, `initViews` and `initData` are all called from this base constructor, so they run
 * before the subclass's own property initializers. `showPopupAtViewLeft` measures, notifies, shows
 * and animates in that order. `dismiss` defers the real `super.dismiss` until the exit animator
 * ends, and `isExiting` blocks repeated calls in the meantime.
 */
package com.jallerex.yunlibrary.view.XMPopupWindow

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.jallerex.yunlibrary.view.XMPopupWindow.listener.XPopupWindowDismissListener
import com.jallerex.yunlibrary.view.XMPopupWindow.listener.XPopupWindowShowListener
import com.jallerex.yunlibrary.view.XMPopupWindow.util.makeMeasureSpec

/**
 * PopupWindow基类：构造时加载getLayoutId()，显示/消失时对getLayoutParentNodeId()节点执行动画
 */
abstract class XPopupWindow(protected val mContext: Context) : PopupWindow(mContext) {

    /**
     * Built in a property initializer, so the layout is inflated before the init block sets it as
     * the content view.
     */
    private val popupView: View = LayoutInflater.from(mContext).inflate(getLayoutId(), null)
    private var showListener: XPopupWindowShowListener? = null
    private var dismissListener: XPopupWindowDismissListener? = null
    /**
     * True only while an exit animation is running; it makes any further dismiss calls return at
     * once.
     */
    private var isExiting = false

    init {
        contentView = popupView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A value of -1 keeps the platform's default window animation.
        if (animStyle() != -1) animationStyle = animStyle()
        initViews()
        initData()
    }

    abstract fun getLayoutId(): Int
    // 执行动画的节点
    abstract fun getLayoutParentNodeId(): Int
    // 窗口动画样式，-1 不使用
    abstract fun animStyle(): Int
    abstract fun startAnim(view: View): Animator?
    abstract fun exitAnim(view: View): Animator?
    abstract fun initViews()
    abstract fun initData()

    fun findViewById(id: Int): View = popupView.findViewById(id)

    fun setXPopupShowListener(listener: XPopupWindowShowListener?) {
        showListener = listener
    }

    fun setXPopupDismissListener(listener: XPopupWindowDismissListener?) {
        dismissListener = listener
    }

    /**
     * 显示在anchor左侧，与其垂直居中
     */
    fun showPopupAtViewLeft(anchor: View) {
        // Measuring first makes `measuredWidth` and `measuredHeight` valid before the offsets are
        // computed, because the view has not been laid out yet.
        popupView.measure(makeMeasureSpec(width), makeMeasureSpec(height))
        showListener?.xPopupBeforeShow()
        // The x offset puts the popup's right edge on the anchor's left edge, and the y offset
        // centres the two vertically. For example, an anchor 40 high and a popup 100×60 give
        // offsets (-100, -50). The drop-down top then sits 10 above the anchor's top, so both
        // centres line up. The division is integer division.
        showAsDropDown(anchor, -popupView.measuredWidth, -(anchor.height + popupView.measuredHeight) / 2)
        startAnim(findViewById(getLayoutParentNodeId()))?.start()
        showListener?.xPopupAfterShow()
    }

    override fun dismiss() {
        // A second dismiss during the exit animation is ignored, so the before-listener fires once
        // and `super.dismiss` runs once.
        if (isExiting) return
        dismissListener?.xPopupBeforeDismiss()
        // No exit animation is built for a window that is not showing, so it closes at once.
        val anim = if (isShowing) exitAnim(findViewById(getLayoutParentNodeId())) else null
        if (anim == null) {
            finishDismiss()
            return
        }
        // The flag is set before `start` so that a dismiss triggered while the animation runs is
        // dropped. The end listener clears it again.
        isExiting = true
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                isExiting = false
                finishDismiss()
            }
        })
        anim.start()
    }

    private fun finishDismiss() {
        // The window is closed only here, after the animation ends or when none was built. The
        // after-listener always follows the real close.
        super.dismiss()
        dismissListener?.xPopupAfterDismiss()
    }
}
