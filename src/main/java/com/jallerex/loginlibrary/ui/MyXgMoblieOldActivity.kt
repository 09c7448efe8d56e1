/*
 * Confirms the phone number already stored in SpUtils with an SMS code before the user changes it.
 * Tapping tvCode asks the presenter to send a code to that stored area code and number. Typing
 * into etCode enables tvVerify once a six-character code is entered, and tvVerify submits number
 * and code through oldMoblie. A result code of 888 from a launched screen is passed on to this
 * activity's caller, and the countdown assigned in time() is cancelled in onDestroy.
 */
package com.jallerex.loginlibrary.ui

import android.os.CountDownTimer
import android.widget.EditText
import android.widget.TextView

import androidx.activity.result.ActivityResult

import com.jallerex.loginlibrary.R
import com.jallerex.loginlibrary.presenter.MyXgMobileOldPresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.tools.absValue
import com.jallerex.yunlibrary.tools.setEdit
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.utils.Constants

class MyXgMoblieOldActivity : BaseActivity<MyXgMoblieOldActivity, MyXgMobileOldPresenter>() {

    /**
     * Held so onDestroy can cancel it; stays null until time() runs.
     */
    private var timer: CountDownTimer? = null

    /**
     * Falls back to "86" when no area code is stored; read once on first use.
     */
    private val areaCode: String by lazy {
        SpUtils.getInstance().getString(Constants.AREACODE, "86").toString()
    }

    /**
     * An empty default keeps tvVerify disabled, because the length check below needs at least 7
     * characters.
     */
    private val mobile: String by lazy {
        SpUtils.getInstance().getString(Constants.MOBILE, "").toString()
    }

    private var authCode = ""

    override fun getLayout(): Int {
        return R.layout.activity_xg_mobile_old
    }

    override fun initPresenter(): MyXgMobileOldPresenter? {
        return MyXgMobileOldPresenter()
    }

    override fun initView() {
        super.initView()
        show()
        getheadLayout().setTitle("更改手机号")
        findViewById<TextView>(R.id.tvMobile)?.text = "+${areaCode}   $mobile"
        findViewById<TextView>(R.id.tvCode)?.setOnClickListener {
            // Taps are ignored while isRequest is true, so a second code request cannot start
            // during a pending one.
            if (!isRequest) {
                mPresenter?.sendCode(1, areaCode, mobile)
            }
        }
        findViewById<EditText>(R.id.etCode)?.let {
            it.setEdit {
                authCode = it.toString().trim()
                // The button is re-evaluated on every edit, so deleting a character disables it
                // again; for example, "12345" with an 11-digit number stays disabled.
                findViewById<TextView>(R.id.tvVerify)?.isEnabled = (mobile.length >= 7 && authCode.length >= 6)
            }
        }

        findViewById<TextView>(R.id.tvVerify)?.setOnClickListener {
            if (!isRequest) {
                // Reads etCode directly at tap time rather than the trimmed authCode copy.
                mPresenter?.oldMoblie(areaCode, mobile, findViewById<EditText>(R.id.etCode).absValue())
            }
        }
    }

    override fun activityResult(result: ActivityResult) {
        super.activityResult(result)
        // An 888 result is forwarded unchanged and this screen closes, so the same code propagates
        // back through the chain of screens.
        if (result.resultCode == 888) {
            setResult(888)
            finish()
        }
    }

    /**
     * Not called inside this class; the returned timer is kept so it can be cancelled later.
     */
    fun time() {
        timer = ToolUtils.setTimer(findViewById<TextView>(R.id.tvCode)!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }
}
