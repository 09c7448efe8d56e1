package com.jallerex.yunlibrary.utils

/**
 * 选项卡：显示文字和对应的状态值
 */
data class Status(val info: String, val num: String)
