// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (library not served on Maven Central): shows the URL it was given and its state; no decoding.
package com.shuyu.gsyvideoplayer.video

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

import com.shuyu.gsyvideoplayer.GSYVideoManager

open class StandardGSYVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var url: String? = null
        private set
    var title: String? = null
        private set
    var isPlaying = false
        private set
    var isLooping = false
    private val label = TextView(context).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
    }

    init {
        setBackgroundColor(Color.BLACK)
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        showState()
    }

    /**
     * cacheWithPlay is ignored and true always comes back. Nothing is decoded: the view only shows
     * the title, URL and state as text.
     */
    open fun setUp(url: String, cacheWithPlay: Boolean, title: String): Boolean {
        this.url = url
        this.title = title
        showState()
        return true
    }

    open fun startPlayLogic() {
        if (GSYVideoManager.current !== this) GSYVideoManager.current?.onVideoPause()
        GSYVideoManager.current = this
        isPlaying = url != null
        showState()
    }

    open fun onVideoPause() {
        isPlaying = false
        showState()
    }

    private fun showState() {
        label.text = when {
            url == null -> "▶"
            isPlaying -> "▶ $title\n$url"
            else -> "❚❚ $title\n$url"
        }
    }
}
