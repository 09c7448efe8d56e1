package com.jallerex.yunlibrary.view.XMPopupWindow.listener

/**
 * PopupWindow的dismiss消失监听类
 */
interface XPopupWindowDismissListener {
    /**
     * popup消失，dismiss之前
     */
    fun xPopupBeforeDismiss()

    /**
     * popup消失，dismiss之后
     */
    fun xPopupAfterDismiss()
}
