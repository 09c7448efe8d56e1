/*
 * Connects to an MQTT broker with deviceId as user name and secret as password, subscribes to this
 * device's down topic after each connection and rebroadcasts every arriving payload inside the
 * app. init builds the client and starts an asynchronous connect; close tears it down and can be
 * called more than once. Receivers listen for ACTION_MESSAGES_DOWN and read the "message" extra,
 * which RawDeviceMessage turns into a DeviceMessage.
 */
package com.jallerex.yunlibrary.device

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.jallerex.yunlibrary.device.client.requests.RawDeviceMessage
import com.jallerex.yunlibrary.device.transport.RawMessage
import com.jallerex.yunlibrary.device.transport.RawMessageListener

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

/**
 * 物联网设备：连接 url（tcp://host:port）的 MQTT 服务，订阅本设备的下发消息主题，
 * 每条消息以本地广播 ACTION_MESSAGES_DOWN 发出，附带 "message"（RawDeviceMessage）。
 */
class IoTDevice(context: Context, private val url: String, private val deviceId: String, private val secret: String) {
    /**
     * Keeps the application context, so this object holds no reference to an activity.
     */
    private val context = context.applicationContext
    private var client: MqttAsyncClient? = null

    /**
     * The device's own down topic; the platform publishes messages for this device here.
     */
    private val messageTopic = "\$oc/devices/$deviceId/sys/messages/down"

    private val downListener = object : RawMessageListener {
        override fun onMessageReceived(message: RawMessage?) {
            // The topic is dropped, so receivers see only the payload.
            val intent = Intent(ACTION_MESSAGES_DOWN).putExtra("message", RawDeviceMessage(message!!.payload))
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    fun init() {
        val options = MqttConnectOptions()
        options.userName = deviceId
        options.password = secret.toCharArray()
        // A clean session keeps no subscriptions on the broker between connections, which is why
        // connectComplete subscribes again each time.
        options.isCleanSession = true
        options.isAutomaticReconnect = true
        try {
            // The client id equals deviceId; in-memory persistence loses any in-flight QoS 1
            // message if the process dies.
            val mqtt = MqttAsyncClient(url, deviceId, MemoryPersistence())
            mqtt.setCallback(object : MqttCallbackExtended {
                // Runs after every (re)connect, so the subscription survives reconnects.
                override fun connectComplete(reconnect: Boolean, serverURI: String?) {
                    // QoS 1 is at-least-once delivery, so the same payload may arrive twice.
                    mqtt.subscribe(messageTopic, 1)
                }

                override fun messageArrived(topic: String, message: MqttMessage) {
                    downListener.onMessageReceived(RawMessage(topic, message.payload))
                }

                override fun connectionLost(cause: Throwable?) {
                    Log.e(TAG, "connection lost: ${cause?.message}")
                }

                override fun deliveryComplete(token: IMqttDeliveryToken?) {}
            })
            // The client is stored before connecting, so close can stop a connection that is still
            // in progress.
            client = mqtt
            mqtt.connect(options, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {}

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    Log.e(TAG, "connect $url failed: ${exception?.message}")
                }
            })
        } catch (e: MqttException) {
            Log.e(TAG, "init failed: ${e.message}")
        }
    }

    fun close() {
        // Clearing client first makes a second close a no-op.
        val mqtt = client ?: return
        client = null
        try {
            if (mqtt.isConnected) {
                // Waits 0 ms for pending work and up to 1000 ms for the disconnect itself.
                mqtt.disconnectForcibly(0, 1000)
            }
            mqtt.close()
        } catch (e: MqttException) {
            Log.e(TAG, "close failed: ${e.message}")
        }
    }

    companion object {
        const val ACTION_MESSAGES_DOWN = "huaweicloud.iot.device.intent.action.SYS.MESSAGES.DOWN"
        private const val TAG = "IoTDevice"
    }
}
