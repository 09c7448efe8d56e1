// Stand-in for JCore's JCollectionAuth (push service, not served on Maven Central): keeps whether the user allowed data collection.
package cn.jiguang.api.utils

import android.content.Context

object JCollectionAuth {
    var isAuth = false
        private set

    @JvmStatic
    fun setAuth(context: Context, auth: Boolean) {
        isAuth = auth
    }
}
