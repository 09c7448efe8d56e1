/*
 * A single callback that receives a raw topic-and-payload message, which may be null.
 */
package com.jallerex.yunlibrary.device.transport

interface RawMessageListener {
    fun onMessageReceived(message: RawMessage?)
}
