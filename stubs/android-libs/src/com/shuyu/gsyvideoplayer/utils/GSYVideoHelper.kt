// Stand-in for GSYVideoPlayer's GSYVideoHelper (library not served on Maven Central): moves one player between list containers and a small window.
package com.shuyu.gsyvideoplayer.utils

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class GSYVideoHelper(private val context: Context, private val player: StandardGSYVideoPlayer) {
    private var builder: GSYVideoHelperBuilder? = null
    private var playPosition = -1
    private var playTag = ""
    private val containers = HashMap<String, Pair<ViewGroup, View>>()
    var isSmall = false
        private set
    /** Full screen is not offered by the stand-in. */
    val isFull = false

    fun setGsyVideoOptionBuilder(builder: GSYVideoHelperBuilder?) {
        this.builder = builder
    }

    /** Registers the container of a list position; it shows the cover unless the player is in it. */
    fun addVideoPlayer(position: Int, cover: View, tag: String, container: ViewGroup, playBtn: View) {
        containers["$tag$position"] = container to playBtn
        if (player.parent === container) return
        container.removeAllViews()
        (cover.parent as? ViewGroup)?.removeView(cover)
        container.addView(cover, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        playBtn.visibility = View.VISIBLE
    }

    fun setPlayPositionAndTag(position: Int, tag: String) {
        playPosition = position
        playTag = tag
    }

    fun startPlay() {
        val options = builder ?: return
        val (container, playBtn) = containers["$playTag$playPosition"] ?: return
        player.setUp(options.videoUrl, options.playCached, options.videoTitle)
        player.isLooping = options.loop
        moveTo(container, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), true)
        playBtn.visibility = View.GONE
        isSmall = false
        player.startPlayLogic()
    }

    /** Moves the playing video to a window of the given size at the screen's bottom right. */
    fun showSmallVideo(size: Point, actionBar: Boolean, statusBar: Boolean) {
        if (!player.isPlaying) return
        val content = (context as Activity).findViewById<ViewGroup>(android.R.id.content)!!
        moveTo(content, FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM or Gravity.END), false)
        isSmall = true
    }

    fun smallVideoToNormal() {
        val (container, _) = containers["$playTag$playPosition"] ?: return
        moveTo(container, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), true)
        isSmall = false
    }

    /** Puts the player into parent; a list container gives up its cover first. */
    private fun moveTo(parent: ViewGroup, params: ViewGroup.LayoutParams, clear: Boolean) {
        (player.parent as? ViewGroup)?.removeView(player)
        if (clear) parent.removeAllViews()
        parent.addView(player, params)
    }

    class GSYVideoHelperBuilder {
        internal var videoUrl = ""
        internal var videoTitle = ""
        internal var playCached = false
        internal var loop = false

        fun setUrl(url: String) = apply { videoUrl = url }
        fun setVideoTitle(title: String) = apply { videoTitle = title }
        fun setCacheWithPlay(cacheWithPlay: Boolean) = apply { playCached = cacheWithPlay }
        fun setLooping(looping: Boolean) = apply { loop = looping }

        // Bars, rotation and full screen belong to the real player; the stand-in has none of them.
        fun setHideActionBar(hide: Boolean) = this
        fun setHideStatusBar(hide: Boolean) = this
        fun setNeedLockFull(lock: Boolean) = this
        fun setAutoFullWithSize(auto: Boolean) = this
        fun setShowFullAnimation(show: Boolean) = this
        fun setLockLand(lock: Boolean) = this
    }
}
