/*
 * Verifies the stored phone number before account cancellation. The screen shows the area code and
 * number read from SpUtils, asks the presenter for a code, and sends the typed code back for
 * checking. Both requests are skipped while isRequest is true. When a screen opened from here
 * returns result 888, the same code is passed back and this screen closes. The countdown started
 * by time is cancelled in onDestroy.
 */
package com.jallerex.loginlibrary.ui

import android.os.CountDownTimer
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResult
import com.jallerex.loginlibrary.R
import com.jallerex.loginlibrary.presenter.LogOffMobilePresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.tools.absValue
import com.jallerex.yunlibrary.tools.setEdit
import com.jallerex.yunlibrary.utils.Constants

/**
 * 注销账号 - 原手机验证
 */
class LogOffMobileActivity : BaseActivity<LogOffMobileActivity, LogOffMobilePresenter>() {

    /**
     * Read once on first access; falls back to "86" when nothing is stored.
     */
    private val areaCode: String by lazy {
        SpUtils.getInstance().getString(Constants.AREACODE, "86").toString()
    }
    /**
     * Empty when no number is stored, which keeps the verify button disabled because it needs at
     * least 7 characters.
     */
    private val mobile: String by lazy {
        SpUtils.getInstance().getString(Constants.MOBILE, "").toString()
    }

    private var authCode = ""
    private var timer: CountDownTimer? = null

    override fun getLayout(): Int {
        return R.layout.activity_logoff_mobile
    }

    override fun initPresenter(): LogOffMobilePresenter {
        return LogOffMobilePresenter()
    }

    override fun initView() {
        super.initView()
        show()
        getheadLayout().setTitle("注销申请")

        findViewById<TextView>(R.id.tvMobile)?.text = "+$areaCode   $mobile"

        findViewById<TextView>(R.id.tvCode)?.setOnClickListener {
            if (!isRequest)
                mPresenter?.sendCode(1, areaCode, mobile)
        }
        findViewById<EditText>(R.id.etCode)?.setEdit {
            authCode = it.toString().trim()
            // Example: a 7-digit stored number and the code 123456 enable the button, while a
            // 5-character code leaves it disabled.
            findViewById<TextView>(R.id.tvVerify)?.isEnabled =
                mobile.length >= 7 && authCode.length >= 6
        }
        findViewById<TextView>(R.id.tvVerify)?.setOnClickListener {
            if (!isRequest)
                // Sends the field's current value rather than the cached authCode.
                mPresenter?.oldMoblie(areaCode, mobile, findViewById<EditText>(R.id.etCode).absValue())
        }
    }

    override fun activityResult(result: ActivityResult) {
        super.activityResult(result)
        // Forwarding 888 lets the caller see completion too, then this screen closes.
        if (result.resultCode == 888) {
            setResult(888)
            finish()
        }
    }

    /**
     * Keeps the returned timer so onDestroy can cancel it.
     */
    fun time() { //计时器
        timer = ToolUtils.setTimer(findViewById(R.id.tvCode))
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }
}
