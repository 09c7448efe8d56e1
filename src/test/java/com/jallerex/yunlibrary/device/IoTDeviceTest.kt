package com.jallerex.yunlibrary.device

import android.os.Looper
import android.speech.tts.TextToSpeech

import com.jallerex.loginlibrary.bean.MqttBean
import com.milanix.cn.ui.MainLifeActivity

import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

import java.net.ServerSocket
import java.net.Socket

/**
 * A message published to the shop device's topic on a local mosquitto reaches MainLifeActivity and is spoken.
 */
@RunWith(RobolectricTestRunner::class)
class IoTDeviceTest {
    private var port = 0
    private lateinit var broker: Process

    @Before
    fun startBroker() {
        port = ServerSocket(0).use { it.localPort }
        broker = ProcessBuilder("/usr/sbin/mosquitto", "-p", "$port").redirectErrorStream(true).start()
        for (i in 0 until 50) {
            if (runCatching { Socket("localhost", port).close() }.isSuccess) break
            Thread.sleep(100)
        }
    }

    @After
    fun stopBroker() {
        broker.destroy()
    }

    @Test
    fun publishedMessageIsSpoken() {
        // retained, so the device gets it as soon as it subscribes
        val publisher = MqttClient("tcp://localhost:$port", "platform", MemoryPersistence())
        publisher.connect()
        val message = MqttMessage("{\"msg\":\"收款100元\"}".toByteArray())
        message.isRetained = true
        publisher.publish("\$oc/devices/shop1/sys/messages/down", message)
        publisher.disconnect()

        val activity = Robolectric.buildActivity(MainLifeActivity::class.java).setup().get()
        activity.getMqttSuccess(MqttBean.DataBean().apply {
            deviceId = "shop1"
            secret = "secret"
            mottUrl = "https://localhost"
            port = this@IoTDeviceTest.port.toString()
        })
        val tts: TextToSpeech = ShadowTextToSpeech.getLastTextToSpeechInstance()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shadowOf(tts).lastSpokenText != null) break
            Thread.sleep(100)
        }
        activity.hwIot?.close()
        assertEquals("收款100元", shadowOf(tts).lastSpokenText)
    }
}
