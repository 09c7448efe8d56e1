/*
 * Builds the account settings screen from intent extras, a cache-size reading and row taps that
 * open other screens, clear the cache directory or log out after a confirm dialog. The phone
 * number and password state go through two companion LiveData values, which are tied to the class
 * rather than to one instance, so any code can post to them. initView registers an observer on
 * each before posting the intent extras, so the first values reach the labels the same way later
 * updates do. The cache directory is measured once in initView and cleared on a tap.
 */
package com.jallerex.loginlibrary.ui

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import com.jallerex.loginlibrary.R
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.route.ClassPath
import com.jallerex.yunlibrary.tools.FileUtils
import com.jallerex.yunlibrary.tools.IntoUtils
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.view.DialogViews
import kotlinx.android.synthetic.main.activity_my_setting.*
import java.io.File

@ClassPath(path = "login_setting_life_teller")
class MySettingActivity : BaseActivity<MySettingActivity, BasePresenter<MySettingActivity>>() {
    companion object {
        /**
         * One holder per process: a value posted from anywhere updates the label while this
         * screen's observer is active.
         */
        val mobile = MutableLiveData<String>()
        val isPass = MutableLiveData<Int>()
    }

    val mobileInfo: String? by lazy { intent.getStringExtra("mobile") }
    /**
     * A missing extra defaults to 0, which the password label treats as no password set.
     */
    val isSetPassword: Int by lazy { intent.getIntExtra("isSetPassword", 0) }
    /**
     * The same directory is measured for the size label and deleted by the clear-cache row.
     */
    val file: File by lazy { FileUtils.getFileByPath(ToolUtils.cachePath(this)) }

    override fun getLayout(): Int {
        return R.layout.activity_my_setting
    }

    override fun initPresenter(): BasePresenter<MySettingActivity> {
        return BasePresenter()
    }

    override fun initView() {
        super.initView()
        getheadLayout().setTitle("设置")
        mobile.observe(this) {
            findViewById<AppCompatTextView>(R.id.tvMobile)?.text = StringUtils.showPhone(it)
        }
        // postValue hands the value to the main thread later, and the observer above receives it
        // because it is already registered.
        mobile.postValue(mobileInfo)
        // 0 means no password has been set yet
        isPass.observe(this) {
            // Only exactly 0 shows the not-set text; null or any other number, such as 1 or 2,
            // shows the change-password text.
            findViewById<AppCompatTextView>(R.id.tvPass)?.text =
                if (it == null || it != 0) "修改密码" else "暂未设置"
        }
        isPass.postValue(isSetPassword)
        tvVersion?.text = "3.5.0"
        show()
        // The size is read once here; clearing later sets the label to 0KB directly instead of
        // measuring again.
        val folderSize = FileUtils.getFolderSize(file)
        tvCache!!.text = FileUtils.getFormatSize(folderSize)
    }

    override fun onClick() {
        llMobile?.setOnClickListener {
            toActivity(MyXgMoblieOldActivity::class.java, null)
        }
        llPass?.setOnClickListener {
            toActivity(MyXgmmActivity::class.java, null)
        }
        tvThrid?.setOnClickListener {
            toActivity(MyThridActivity::class.java, null)
        }
        llCache?.setOnClickListener {
            // The toast and the label reset depend only on the Boolean from deleteDir; on failure
            // the old size stays shown.
            if (FileUtils.deleteDir(file)) {
                ToastUtil.showToast("清除成功")
                tvCache?.text = "0KB"
            } else {
                ToastUtil.showToast("清除失败")
            }
        }
        tvRule?.setOnClickListener {
            toActivity(MyRuleActivity::class.java, null)
        }
        tvLogoff?.setOnClickListener {
            toActivity(LogOffMobileActivity::class.java, null)
        }
        tvLogout?.setOnClickListener {
            DialogViews.showDialogHint(this, "您确定要退出账号？", "", "取消", "确定退出") {
                // Only a callback value of 1 logs out; any other value does nothing here.
                if (it == 1) {
                    IntoUtils.logout()
                }
            }
        }
    }
}
