package com.jallerex.yunlibrary.utils

/**
 * 协议：名称和地址
 */
data class Rule(val rule: String, val url: String)
