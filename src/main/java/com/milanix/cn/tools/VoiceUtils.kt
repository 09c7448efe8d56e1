/*
 * Keeps one shared online speech synthesizer. init configures it and sets isInitied only when
 * initTts returns 0. speak splits the text into chunks and queues them with batchSpeak, and
 * release tears the synthesizer down. speak does nothing before a successful init. pause, resume
 * and stop dereference the engine with !!, so they throw if init was never called or after
 * release.
 */
package com.milanix.cn.tools

import android.content.Context
import android.util.Pair

import com.baidu.tts.client.SpeechSynthesizeBag
import com.baidu.tts.client.SpeechSynthesizer
import com.baidu.tts.client.SpeechSynthesizerListener
import com.baidu.tts.client.TtsMode
import com.jallerex.yunlibrary.tools.LogUtil

object VoiceUtils {
    var appId = "YOUR_APP_ID"
    var appKey = "YOUR_API_KEY"
    var secretKey = "YOUR_SECRET_KEY"
    var mSpeechSynthesizer: SpeechSynthesizer? = null
    var isInitied = false

    /**
     * 初始化语音引擎
     */
    fun init(mContext: Context, listener: SpeechSynthesizerListener?) {
        mSpeechSynthesizer = SpeechSynthesizer.getInstance()
        mSpeechSynthesizer!!.setContext(mContext)
        mSpeechSynthesizer!!.setSpeechSynthesizerListener(listener)
        mSpeechSynthesizer!!.setAppId(appId)
        mSpeechSynthesizer!!.setApiKey(appKey, secretKey)
        mSpeechSynthesizer!!.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0") // 设置发声人
        mSpeechSynthesizer!!.setParam(SpeechSynthesizer.PARAM_VOLUME, "15") // 设置音量
        mSpeechSynthesizer!!.setParam(SpeechSynthesizer.PARAM_SPEED, "5") // 设置语速
        mSpeechSynthesizer!!.setParam(SpeechSynthesizer.PARAM_PITCH, "5") // 设置音调
        // Any nonzero result leaves isInitied false, so speak stays a no-op.
        val initResult: Int = mSpeechSynthesizer!!.initTts(TtsMode.ONLINE)
        LogUtil.e("朗读$initResult")
        if (initResult == 0) {
            isInitied = true
        }
    }

    fun speak(text: String) {
        if (isInitied) {
            try {
                // Each chunk of at most 56 characters becomes one bag, and the pair's second
                // element ("a0", "a1", …) serves as its utterance ID.
                val list = GetSeparateSubString(text, 56)
                val textList: MutableList<SpeechSynthesizeBag> = ArrayList()
                for (i in list) {
                    val speechSynthesizeBag =
                        SpeechSynthesizeBag()
                    speechSynthesizeBag.setText(i.first)
                    if (i.second != null) {
                        speechSynthesizeBag.setUtteranceId(i.second)
                    }
                    textList.add(speechSynthesizeBag)
                }
                mSpeechSynthesizer!!.batchSpeak(textList)
            } catch (e: Exception) {
                // Failures while building or queuing the batch are only logged, and nothing is
                // spoken.
                LogUtil.e(e.message)
            }
        }
    }

    /**
     * 暂停播放。仅调用speak后生效
     */
    fun pause() {
        mSpeechSynthesizer!!.pause()
    }

    /**
     * 继续播放。仅调用speak后生效，调用pause生效
     */
    fun resume() {
        mSpeechSynthesizer!!.resume()
    }

    /**
     * 停止合成引擎，即停止播放，合成，资源等所有工作。即请求结束合成
     */
    fun stop() {
        mSpeechSynthesizer!!.stop()
    }

    // 释放引擎资源
    fun release() {
        // The isInitied guard makes repeated calls, and calls after a failed init, do nothing.
        if (isInitied) {
            mSpeechSynthesizer!!.stop()
            mSpeechSynthesizer!!.release()
            mSpeechSynthesizer = null
            isInitied = false
        }
    }

    /**
     * 拆分字符串
     *
     * @param txtString  原字符串
     * @param charNumber 要拆分的字符个数
     */
    private fun GetSeparateSubString(txtString: String, charNumber: Int): ArrayList<Pair<String, String>> {
        // Example: a 120-character text with charNumber 56 gives i = 0, 56 and 112, producing
        // chunks of 56, 56 and 8 characters tagged a0, a1 and a2. An empty text gives an empty
        // list.
        val bytes = txtString
        val stringLength = txtString.length
        val txtSplitContainer = ArrayList<Pair<String, String>>()

        val step = charNumber

        var stringToMapText: String
        var a = 0
        val iterator = 0 until stringLength step step
        for (i in iterator) {
            // Because the test is strict, a remainder of exactly charNumber takes the substring(i)
            // branch, which yields the same chunk.
            stringToMapText = if (bytes.length - i > charNumber) {
                bytes.substring(i, charNumber + i)
            } else {
                bytes.substring(i)
            }
            val pair: Pair<String, String> = Pair(stringToMapText, ("a" + a))
            txtSplitContainer.add(pair)
            a++
        }

        return txtSplitContainer
    }
}
