package com.jallerex.yunlibrary.view.XMPopupWindow.listener

/**
 * PopupWindow的show显示监听类
 */
interface XPopupWindowShowListener {
    /**
     * popup显示，show之前
     */
    fun xPopupBeforeShow()

    /**
     * popup显示，show之后
     */
    fun xPopupAfterShow()
}
