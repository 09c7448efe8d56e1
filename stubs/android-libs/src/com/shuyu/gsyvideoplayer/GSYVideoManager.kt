// Stand-in for GSYVideoPlayer's GSYVideoManager (library not served on Maven Central): tracks the one playing view; no decoding.
package com.shuyu.gsyvideoplayer

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

object GSYVideoManager {
    /** The player that last started. */
    var current: StandardGSYVideoPlayer? = null

    @JvmStatic
    fun onPause() {
        current?.onVideoPause()
    }

    @JvmStatic
    fun releaseAllVideos() {
        current?.onVideoPause()
        current = null
    }
}
