// Stand-in for Baidu TTS's SpeechSynthesizer (SDK not served on Maven Central): hands the text to the platform's TextToSpeech.
package com.baidu.tts.client

import android.content.Context
import android.os.Bundle
import android.speech.tts.TextToSpeech

class SpeechSynthesizer private constructor() {
    private var context: Context? = null
    private var listener: SpeechSynthesizerListener? = null
    private var appId: String? = null
    private var apiKey: String? = null
    private val params = HashMap<String, String>()
    private var tts: TextToSpeech? = null
    /** The batch being spoken, spoken again from its start on resume. */
    private var batch: List<SpeechSynthesizeBag> = emptyList()

    fun setContext(context: Context) {
        this.context = context.applicationContext
    }

    fun setSpeechSynthesizerListener(listener: SpeechSynthesizerListener?) {
        this.listener = listener
    }

    fun setAppId(appId: String) {
        this.appId = appId
    }

    /** Kept only: the platform engine needs no keys. */
    fun setApiKey(apiKey: String, secretKey: String) {
        this.apiKey = apiKey
    }

    fun setParam(key: String, value: String): Int {
        params[key] = value
        return 0
    }

    /** 0 once the platform engine is created; -1 without a context. */
    fun initTts(mode: TtsMode): Int {
        val ctx = context ?: return -1
        val engine = TextToSpeech(ctx, null)
        // speed and pitch run 0..15 with 5 as normal; volume runs 0..15
        params[PARAM_SPEED]?.toFloatOrNull()?.let { engine.setSpeechRate(it / 5f) }
        params[PARAM_PITCH]?.toFloatOrNull()?.let { engine.setPitch(it / 5f) }
        tts = engine
        return 0
    }

    fun batchSpeak(bags: List<SpeechSynthesizeBag>): Int {
        val engine = tts ?: return -1
        batch = bags
        speak(engine)
        return 0
    }

    private fun speak(engine: TextToSpeech) {
        val args = Bundle()
        params[PARAM_VOLUME]?.toFloatOrNull()?.let { args.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, it / 15f) }
        for (bag in batch) {
            engine.speak(bag.getText(), TextToSpeech.QUEUE_ADD, args, bag.getUtteranceId())
        }
        lastSpoken = batch.joinToString("") { it.getText() }
    }

    fun pause(): Int {
        tts?.stop()
        return 0
    }

    fun resume(): Int {
        tts?.let { speak(it) }
        return 0
    }

    fun stop(): Int {
        tts?.stop()
        batch = emptyList()
        return 0
    }

    fun release() {
        tts?.shutdown()
        tts = null
    }

    companion object {
        const val PARAM_SPEAKER = "speaker"
        const val PARAM_VOLUME = "volume"
        const val PARAM_SPEED = "speed"
        const val PARAM_PITCH = "pitch"

        /** The text of the last batch handed to the engine. */
        @JvmStatic
        var lastSpoken: String? = null
            private set

        private val shared = SpeechSynthesizer()

        @JvmStatic
        fun getInstance(): SpeechSynthesizer = shared
    }
}
