/*
 * Shows the account settings screen: the masked phone or cashier username, the password state, the
 * cache size, an update badge and an overlay-permission row, and wires every row's click action.
 * Two static LiveData in the companion carry the phone and password flag. Other code can post new
 * values to them, and the observers set in initView refresh the labels. initData asks the
 * presenter for update info, which comes back through updateSuccess. That call stores the bean and
 * shows or hides tvNewVersion, and the llNewVersion click checks both before starting an update.
 */
package com.jallerex.loginlibrary.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData

import com.jallerex.loginlibrary.R
import com.jallerex.loginlibrary.bean.UpdateBean
import com.jallerex.loginlibrary.presenter.MySettingPresenter
import com.jallerex.loginlibrary.update.UpdateUtils
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.route.ClassPath
import com.jallerex.yunlibrary.tools.FileUtils
import com.jallerex.yunlibrary.tools.IntoUtils
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.utils.Constants
import com.jallerex.yunlibrary.view.DialogViews

import java.io.File

@ClassPath(path = "login_setting")
class MyLifeTellerSettingActivity : BaseActivity<MyLifeTellerSettingActivity, MySettingPresenter>() {

    /**
     * Companion LiveData are static, so they outlive this activity and a new instance's observer
     * receives the last posted value right away.
     */
    companion object {
        val mobile = MutableLiveData<String>()
        val isPass = MutableLiveData<Int>()
    }

    /**
     * Null when the launching Intent lacks the extra; that null is then posted and handed to
     * StringUtils.showPhone.
     */
    val mobileInfo by lazy { intent.getStringExtra("mobile") }
    /**
     * A missing extra falls back to 0, which the isPass observer shows as "not set".
     */
    val isSetPassword by lazy { intent.getIntExtra("isSetPassword", 0) }
    /**
     * Resolved once, so the size shown and the folder deleted are the same File.
     */
    val file: File by lazy { FileUtils.getFileByPath(ToolUtils.cachePath(this)) }

    /**
     * Stays null until updateSuccess runs, so an early tap on llNewVersion does nothing.
     */
    private var update: UpdateBean.DataBean? = null

    override fun getLayout(): Int = R.layout.activity_my_setting_life_teller

    override fun initPresenter(): MySettingPresenter = MySettingPresenter()

    override fun initView() {
        super.initView()
        //头部===============================================================================
        getheadLayout().setTitle("设置")
        //是否显示密码
        if (SpUtils.getInstance().getInt(Constants.CASHIER, 0) != 0) {
            // Any nonzero CASHIER value hides the password row.
            findViewById<LinearLayout>(R.id.llPass).visibility = View.GONE
        }

        //手机号
        mobile.observe(this) {
            // Cashier accounts ignore the posted phone and show the stored username.
            if (SpUtils.getInstance().getInt(Constants.CASHIER, 0) != 0) {
                val username = SpUtils.getInstance().getString(Constants.USERNAME, "")
                findViewById<AppCompatTextView>(R.id.tvMobile)?.text = username
            } else {
                val tv = StringUtils.showPhone(it)
                findViewById<AppCompatTextView>(R.id.tvMobile)?.text = tv
            }
        }
        // The observer is registered before posting, so this value reaches it on the main thread.
        mobile.postValue(mobileInfo)
        //版本
        val tvVersion: AppCompatTextView? = findViewById(R.id.tvVersion)
        tvVersion?.text = "3.5.0"
        //密码
        isPass.observe(this) {
            // Null or any nonzero value reads "修改密码"; only 0 reads "暂未设置", e.g. an absent extra
            // gives 0.
            findViewById<AppCompatTextView>(R.id.tvPass)?.text =
                if (it == null || it != 0) {
                    "修改密码"
                } else {
                    "暂未设置"
                }
        }
        isPass.postValue(isSetPassword)

        //接单语音播报权限
        findViewById<AppCompatTextView>(R.id.tvReceiveVoice).visibility =
            if (!ToolUtils.shouldKeepAlive()) {
                // The row is shown only when ToolUtils.shouldKeepAlive() returns true.
                View.GONE
            } else {
                View.VISIBLE
            }
        show()

        // The size is computed on the main thread each time initView runs.
        val folderSize = FileUtils.getFolderSize(file)
        findViewById<AppCompatTextView>(R.id.tvCache)!!.text = FileUtils.getFormatSize(folderSize)
    }

    /**
     * The presenter's update result is expected back in updateSuccess.
     */
    override fun initData() {
        super.initData()
        //获取更新
        mPresenter?.update()
    }

    override fun onClick() {
        //修改密码
        findViewById<LinearLayout>(R.id.llPass)?.setOnClickListener {
            toActivity(MyXgmmActivity::class.java, null)
        }
        //第三方支付接入
        findViewById<AppCompatTextView>(R.id.tvThrid)?.setOnClickListener {
            toActivity(MyThridActivity::class.java, null)
        }
        //我的协议与条款
        findViewById<AppCompatTextView>(R.id.tvRule)?.setOnClickListener {
            toActivity(MyRuleActivity::class.java, null)
        }
        //清除缓存
        findViewById<LinearLayout>(R.id.llCache)?.setOnClickListener {
            // On success the label is set to "0KB" directly, without measuring the folder again.
            if (FileUtils.deleteDir(file)) {
                ToastUtil.showToast("清除成功")
                findViewById<AppCompatTextView>(R.id.tvCache)?.text = "0KB"
            } else {
                ToastUtil.showToast("清除失败")
            }
        }
        //注销账户
        findViewById<AppCompatTextView>(R.id.tvCancelAccount)?.setOnClickListener {
            DialogViews.showDialogHint(
                this,
                "",
                "您可以通过联系客服办理注销账户业务，是否前往？",
                "否",
                "是"
            ) {
                // Only a result of 1, the confirm button, starts the call.
                if (it == 1) {
                    ToolUtils.call(this, "10000000000")
                }
            }
        }
        //退出登录
        findViewById<AppCompatTextView>(R.id.tvLogout)?.setOnClickListener {
            DialogViews.showDialogHint(
                this,
                "您确定要退出账号？",
                "",
                "取消",
                "确定退出"
            ) {
                // Only a result of 1 logs out; cancelling leaves the session untouched.
                if (it == 1) {
                    IntoUtils.logout()
                }
            }
        }
        //发现新版本
        findViewById<LinearLayout>(R.id.llNewVersion)?.setOnClickListener {
            //判断是否需要更新
            if (update != null) {
                // Visibility stands in for "an update is needed", since updateSuccess shows this
                // view only when UpdateUtils.showUpdate is true.
                if (findViewById<TextView>(R.id.tvNewVersion).visibility == View.VISIBLE) {
                    UpdateUtils.update(this, update!!, false)
                }
            }
        }

        //悬浮窗权限
        findViewById<AppCompatTextView>(R.id.tvReceiveVoice)?.setOnClickListener {
            // Both enabling and disabling open the same system page; only the dialog wording
            // changes with the current state.
            val isOpen = Settings.canDrawOverlays(this)
            DialogViews.showDialogHint(
                this,
                if (!isOpen) "开启悬浮窗权限" else "关闭悬浮窗权限",
                if (!isOpen) "您的手机系统版本会管控后台设置，可能会在后台运行过程中误杀响买商家版进程，导致收不到收银语音播报。\n请开启悬浮窗权限，以保证响买商家版正常运行。" else "您的手机系统版本会管控后台设置，如果关闭悬浮窗权限，可能会在后台运行过程中误杀响买商家版进程，导致收不到收银语音播报。",
                "稍后",
                if (!isOpen) "去开启" else "去关闭"
            ) {
                if (it == 1) {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:$packageName")
                    )
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * The bean is stored before the visibility decision so the click handler can use it once the
     * badge appears.
     */
    fun updateSuccess(data: UpdateBean.DataBean) {
        //执行更新
        update = data
        //判断是否需要更新
        if (UpdateUtils.showUpdate(this, data)) {
            findViewById<TextView>(R.id.tvNewVersion).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvNewVersion).text = "发现新版本 ${data.versionNum}"
        } else {
            findViewById<TextView>(R.id.tvNewVersion).visibility = View.GONE
        }
    }

}
