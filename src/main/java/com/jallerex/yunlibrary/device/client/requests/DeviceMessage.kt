/*
 * Gson target for a device message; msg is null when the JSON lacks it.
 */
package com.jallerex.yunlibrary.device.client.requests

/**
 * 设备消息，msg 为要播报的文字
 */
class DeviceMessage {
    var msg: String? = null
}
