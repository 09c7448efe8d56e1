// Stand-in for Baidu TTS's TtsMode (SDK not served on Maven Central): the engine mode asked for.
package com.baidu.tts.client

enum class TtsMode { ONLINE }
