// Stand-in for Baidu TTS's SpeechSynthesizeBag (SDK not served on Maven Central): one piece of text to speak.
package com.baidu.tts.client

class SpeechSynthesizeBag {
    private var mText = ""
    private var mUtteranceId: String? = null

    fun setText(text: String) {
        mText = text
    }

    fun getText(): String = mText

    fun setUtteranceId(utteranceId: String) {
        mUtteranceId = utteranceId
    }

    fun getUtteranceId(): String? = mUtteranceId
}
