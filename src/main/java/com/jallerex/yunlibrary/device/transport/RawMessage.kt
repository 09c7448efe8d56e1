package com.jallerex.yunlibrary.device.transport

/**
 * 平台下发的原始消息：主题和未解析的内容
 */
class RawMessage(val topic: String, val payload: ByteArray)
