// Stand-in for JCore's JCommonService (push service, not served on Maven Central): a plain service for the app's subclass.
package cn.jpush.android.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class JCommonService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
