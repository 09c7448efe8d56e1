// Stand-in for MPAndroidChart's Easing (library not served on Maven Central): the easing functions the app names.
package com.github.mikephil.charting.animation

object Easing {
    fun interface EasingFunction {
        fun getInterpolation(input: Float): Float
    }

    @JvmField
    val EaseInOutQuad = EasingFunction { t ->
        if (t < 0.5f) 2f * t * t else 1f - (-2f * t + 2f) * (-2f * t + 2f) / 2f
    }
}
