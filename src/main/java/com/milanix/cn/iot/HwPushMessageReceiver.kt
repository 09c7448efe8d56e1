/*
 * Logs the string extra "msg" of each received broadcast at error level, and ignores raw messages
 * passed to onMessageReceived. A handler on the constructing thread's looper holds the receiver
 * only through a weak reference, so queued messages do not keep it alive.
 */
package com.milanix.cn.iot

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

import com.jallerex.yunlibrary.device.transport.RawMessage
import com.jallerex.yunlibrary.device.transport.RawMessageListener

import java.lang.ref.WeakReference

open class HwPushMessageReceiver : BroadcastReceiver(), RawMessageListener {
    private var context: Context? = null
    override fun onReceive(context: Context?, intent: Intent?) {
        val msg = intent?.getStringExtra("msg")
        // If the intent or its extra is missing, msg is null and the log shows the text "null"
        // rather than throwing.
        Log.e("HwPushMessageReceiver:", msg.toString())
    }

    override fun onMessageReceived(message: RawMessage?) {

    }

    /**
     * Looper.myLooper() is null on a thread without a looper, so mHandler is null when the
     * receiver is built on such a thread.
     */
    private val mHandler = Looper.myLooper()?.let { MyHandler(it, this) }

    class MyHandler(looper: Looper, context: HwPushMessageReceiver?) : Handler(looper) {
        var mactivity: WeakReference<HwPushMessageReceiver> = WeakReference(context)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Stops here once the receiver has been collected.
            val context = mactivity.get() ?: return
            when (msg.what) {
            }
        }

    }
}
