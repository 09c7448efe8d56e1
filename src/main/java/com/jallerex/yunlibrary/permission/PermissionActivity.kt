/*
 * Base activity that gates screen launches and runtime permission requests. Each navigation helper
 * sets isStartActivity before launching, and onResume clears it, so only one launch goes through
 * until this screen resumes again. Launches go either through the plain Activity start or through
 * the startActivity launcher, whose results reach the overridable activityResult. checkPermission
 * stores one listener, which receives 1 on grant, 0 on denial or 2 from onActivityResult. After a
 * state restore it finishes every tracked activity and relaunches the app's launch entry.
 */
package com.jallerex.yunlibrary.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.jallerex.yunlibrary.R
import com.jallerex.yunlibrary.manager.ActivityController
import com.jallerex.yunlibrary.tools.KeyboardUtils
import com.jallerex.yunlibrary.tools.LogUtil

/**
 * 描述 ：基类Activity（权限检查、页面跳转等处理）
 */
open class PermissionActivity : AppCompatActivity(), EasyPermissions.PermissionCallbacks {
    companion object {
        /**
         * Request code passed to every EasyPermissions.requestPermissions call in this class.
         */
        protected const val RC_PERM = 123
    }

    // 回调参数：1 已授权，0 被拒绝，2 从设置页返回
    private lateinit var CheckPermListener1: (Int) -> Unit
    /**
     * Set true by each toActivity and toActivityResult overload before launching, and reset only
     * in onResume; while it is true, further calls return without starting anything.
     */
    var isStartActivity = false

    /**
     * Registered in a property initializer so registration happens during construction, before the
     * activity reaches STARTED, as the result API requires.
     */
    val startActivity: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        activityResult(it)
    }

    inline fun <reified Y : Activity> toActivity() {
        toActivity(Y::class.java, null)
    }

    inline fun <reified Y : Activity> toActivity(bundle: Bundle?) {
        toActivity(Y::class.java, bundle)
    }

    @Synchronized
    fun toActivity(clazz: Class<out Activity>, bundle: Bundle?) {
        if (isStartActivity) return
        isStartActivity = true
        val intent = Intent(this, clazz)
        bundle?.let {
            intent.putExtras(it)
        }
        // Resolves to Activity.startActivity, not the launcher property, because
        // ActivityResultLauncher has no invoke operator, so no result comes back for this launch.
        startActivity(intent)
    }

    //此方法和原来的intent一样就行
    fun toActivity(intent: Intent) {
        if (isStartActivity) return
        isStartActivity = true
        startActivity(intent)
    }

    inline fun <reified Y : Activity> toActivityResult() {
        toActivityResult(Y::class.java, null)
    }

    inline fun <reified Y : Activity> toActivityResult(bundle: Bundle?) {
        toActivityResult(Y::class.java, bundle)
    }

    fun toActivityResult(clazz: Class<out Activity>, bundle: Bundle?) {
        if (isStartActivity) return
        isStartActivity = true
        val intent = Intent(this, clazz)
        bundle?.let {
            intent.putExtras(it)
        }
        // Results from this launch arrive in activityResult.
        startActivity.launch(intent)
    }

    //此方法和原来的intent一样就行
    fun toActivityResult(intent: Intent) {
        if (isStartActivity) return
        isStartActivity = true
        startActivity.launch(intent)
    }

    @Synchronized
    fun checkPermission(CheckPermListener: (Int) -> Unit, resString: Int, vararg mPerms: String) {
        // Only one listener is kept, so a second call before the first request finishes replaces
        // it and the earlier caller gets no answer.
        CheckPermListener1 = CheckPermListener
        if (EasyPermissions.hasPermissions(this, *mPerms)) {
            CheckPermListener1.invoke(1)
        } else {
            EasyPermissions.requestPermissions(this, getString(resString), RC_PERM, *mPerms)
        }
    }

    @Synchronized
    fun checkPermission(
        context: Context,
        CheckPermListener: (Int) -> Unit,
        resString: Int,
        vararg mPerms: String
    ) {
        CheckPermListener1 = CheckPermListener
        // Same flow as the overload above, but the permission state and the rationale string come
        // from the given context instead of this activity.
        if (EasyPermissions.hasPermissions(context, *mPerms)) {
            CheckPermListener1.invoke(1)
        } else {
            EasyPermissions.requestPermissions(
                context,
                context.getString(resString),
                RC_PERM,
                *mPerms
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes this activity as the callbacks receiver, so the outcome arrives in the overrides
        // below.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        ) //用这行就行了
    }

    //权限设置完成返回界面结果
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 16061 reports 2. CheckPermListener1 must already be set by
        // checkPermission, since reading an unset lateinit throws.
        if (requestCode == 16061) {
            CheckPermListener1.invoke(2)
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        LogUtil.e("--------")
    }

    override fun onPermissionsAllGranted() {
        // A grant reports 1 from here, not from onPermissionsGranted, which only logs.
        CheckPermListener1.invoke(1)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // The listener gets 0 only when this check returns false; when it returns true, this
        // method reports nothing.
        if (!EasyPermissions.checkDeniedPermissionsNeverAskAgain(
                this,
                getString(R.string.perm_tip),
                R.string.setting,
                R.string.cancel,
                null,
                perms
            )
        ) {
            CheckPermListener1.invoke(0)
        }
    }

    /**
     * Empty hook for subclasses that receives every result from the startActivity launcher.
     */
    protected open fun activityResult(result: ActivityResult) {
    }

    protected override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        //界面被系统回收后恢复时，关闭所有页面并重新打开启动页
        ActivityController.finishAll()
        // The !! requires the package to have a launch intent; the new launch replaces the
        // finished stack.
        val intent = baseContext.packageManager.getLaunchIntentForPackage(baseContext.packageName)!!
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    protected open override fun onResume() {
        // Cleared before super so navigation is allowed again whenever this screen returns to the
        // foreground.
        isStartActivity = false
        super.onResume()
    }

    protected override fun onPause() {
        //隐藏输入法
        KeyboardUtils.hide(this)
        super.onPause()
    }
}
