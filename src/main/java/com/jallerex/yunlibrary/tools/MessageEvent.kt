package com.jallerex.yunlibrary.tools

/**
 * EventBus消息："logout" 退出登录，"data" 刷新数据
 */
data class MessageEvent(val message: String)
