// Stand-in for GSYVideoPlayer's CommonUtil (library not served on Maven Central): unit conversion.
package com.shuyu.gsyvideoplayer.utils

import android.content.Context

object CommonUtil {
    @JvmStatic
    fun dip2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
}
