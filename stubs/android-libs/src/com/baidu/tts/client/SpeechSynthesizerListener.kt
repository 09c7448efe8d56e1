// Stand-in for Baidu TTS's SpeechSynthesizerListener (SDK not served on Maven Central): the app passes none that has callbacks.
package com.baidu.tts.client

interface SpeechSynthesizerListener
