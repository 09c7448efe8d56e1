// Stand-in for MobSDK (share/sign-in service, not served on Maven Central): keeps the key and the privacy grant the app submits.
package com.mob

import android.content.Context

object MobSDK {
    var appKey: String? = null
        private set
    var isPolicyGranted = false
        private set

    @JvmStatic
    fun init(context: Context, appKey: String?, appSecret: String?) {
        this.appKey = appKey
    }

    @JvmStatic
    fun submitPolicyGrantResult(granted: Boolean) {
        isPolicyGranted = granted
    }
}
