package com.jallerex.loginlibrary.update

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/**
 * 安装下载好的apk
 */
object InstallUtil {
    @JvmStatic
    fun installApk(activity: Activity, apk: File) {
        // The file lives in the app's external cache, so it is shared through the FileProvider
        // declared in the manifest with authority <package>.fileprovider.
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", apk)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
    }
}
