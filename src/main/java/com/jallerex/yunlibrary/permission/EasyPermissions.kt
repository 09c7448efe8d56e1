/*
 * Wraps runtime permission requests for an Activity or Fragment. requestPermissions may first show
 * a rationale dialog. The host passes the system result to onRequestPermissionsResult, which
 * splits granted from denied and reports to every receiver that implements PermissionCallbacks.
 * checkDeniedPermissionsNeverAskAgain then offers the app settings page for permissions the system
 * no longer asks about.
 */
package com.jallerex.yunlibrary.permission

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * 运行时权限申请与结果分发
 */
object EasyPermissions {
    // 从设置页返回时的请求码，PermissionActivity 据此回调 2
    const val SETTINGS_REQ_CODE = 16061

    interface PermissionCallbacks {
        fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>)
        fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>)
        // 申请的权限全部通过
        fun onPermissionsAllGranted()
    }

    /**
     * True only if every permission is granted; with no permissions, it returns true.
     */
    @JvmStatic
    fun hasPermissions(context: Context, vararg perms: String): Boolean =
        perms.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /**
     * 申请权限：曾被拒绝过的先用rationale说明原因
     */
    @JvmStatic
    fun requestPermissions(obj: Any, rationale: String, requestCode: Int, vararg perms: String) {
        // Any object other than an Activity or Fragment makes the call return without requesting
        // or reporting anything.
        val activity = when (obj) {
            is Activity -> obj
            is Fragment -> obj.requireActivity()
            else -> return
        }
        val request = {
            if (obj is Fragment) {
                // A Fragment asks through itself, so the result reaches the fragment's
                // onRequestPermissionsResult.
                @Suppress("DEPRECATION")
                obj.requestPermissions(arrayOf(*perms), requestCode)
            } else {
                ActivityCompat.requestPermissions(activity, arrayOf(*perms), requestCode)
            }
        }
        // The rationale shows when any permission was denied before; cancelling reports all
        // requested permissions as denied without asking the system.
        if (perms.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
            AlertDialog.Builder(activity).setMessage(rationale).setCancelable(false)
                .setPositiveButton(android.R.string.ok) { _, _ -> request() }
                .setNegativeButton(android.R.string.cancel) { _, _ ->
                    (obj as? PermissionCallbacks)?.onPermissionsDenied(requestCode, perms.toMutableList())
                }.show()
        } else {
            request()
        }
    }

    @JvmStatic
    fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray, vararg receivers: Any
    ) {
        val granted = ArrayList<String>()
        val denied = ArrayList<String>()
        // A missing grant result counts as denied, and an empty permissions array produces no
        // callbacks.
        permissions.forEachIndexed { i, perm ->
            if (grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED) granted.add(perm) else denied.add(perm)
        }
        for (receiver in receivers) {
            if (receiver !is PermissionCallbacks) continue
            if (granted.isNotEmpty()) receiver.onPermissionsGranted(requestCode, granted)
            if (denied.isNotEmpty()) receiver.onPermissionsDenied(requestCode, denied)
            // Example: camera granted and microphone denied calls both onPermissionsGranted and
            // onPermissionsDenied, but not onPermissionsAllGranted.
            if (granted.isNotEmpty() && denied.isEmpty()) receiver.onPermissionsAllGranted()
        }
    }

    /**
     * 有权限被永久拒绝时提示去设置页开启，返回true；否则返回false
     */
    @JvmStatic
    fun checkDeniedPermissionsNeverAskAgain(
        activity: Activity, rationale: String, positiveButton: Int, negativeButton: Int,
        negativeListener: DialogInterface.OnClickListener?, deniedPerms: List<String>
    ): Boolean {
        // Returns false unless some denied permission no longer gets a rationale from the system,
        // which is read as never ask again.
        if (deniedPerms.none { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) return false
        AlertDialog.Builder(activity).setMessage(rationale).setCancelable(false)
            .setPositiveButton(positiveButton) { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                // Started from the activity, so the return arrives there with SETTINGS_REQ_CODE,
                // not in a fragment.
                @Suppress("DEPRECATION")
                activity.startActivityForResult(intent, SETTINGS_REQ_CODE)
            }
            .setNegativeButton(negativeButton, negativeListener)
            .show()
        // A true result means the dialog is shown, not that the user has made a choice.
        return true
    }
}
