/*
 * Lets the user set a new login password after verifying the stored phone number with an SMS code.
 * The number and area code come from SpUtils, and tapping tvCode asks the presenter to send a
 * code. Two edit listeners keep authCode and password current and share one rule for enabling
 * tvSubmit. tvSubmit passes number, code and new password to the presenter's loginwjmm. An eye
 * icon switches the password field between hidden and plain text, a clear icon empties it, and
 * onDestroy cancels the countdown assigned in time().
 */
package com.jallerex.loginlibrary.ui

import android.os.CountDownTimer
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.jallerex.loginlibrary.R
import com.jallerex.loginlibrary.presenter.MyXgmmPresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.tools.setEdit
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.utils.Constants

class MyXgmmActivity : BaseActivity<MyXgmmActivity, MyXgmmPresenter>() {

    private var timer: CountDownTimer? = null

    /**
     * Defaults to "86" when nothing is stored and is read once, on first access.
     */
    private val areaCode: String by lazy {
        SpUtils.getInstance().getString(Constants.AREACODE, "86").toString()
    }

    /**
     * An empty stored number fails the 7-character check, so tvSubmit can never become enabled.
     */
    private val mobile: String by lazy {
        SpUtils.getInstance().getString(Constants.MOBILE, "").toString()
    }

    private var authCode = ""

    private var password = ""

    override fun getLayout(): Int {
        return R.layout.activity_my_xgmm
    }

    override fun initPresenter(): MyXgmmPresenter? {
        return MyXgmmPresenter()
    }

    override fun initView() {
        super.initView()
        show()
        getheadLayout().setTitle("修改登录密码")

        findViewById<TextView>(R.id.tvMobile)?.text = "+${areaCode}   $mobile"
        findViewById<TextView>(R.id.tvCode)?.setOnClickListener {
            if (!isRequest) {
                mPresenter?.sendCode(1, areaCode, mobile)
            }
        }
        // Each listener repeats the full submit rule because either field may be edited last. For
        // example, code "123456" with password "abc12" leaves submit disabled until a sixth
        // password character is typed.
        findViewById<EditText>(R.id.etCode).setEdit {
            authCode = it.toString().trim()
            findViewById<TextView>(R.id.tvSubmit)?.isEnabled =
                (mobile.length >= 7 && authCode.length >= 6 && password.length >= 6)
        }
        findViewById<EditText>(R.id.etPass).setEdit {
            password = it.toString().trim()
            // The clear icon only appears once the trimmed password reaches 6 characters.
            // INVISIBLE keeps its layout space, so the field does not shift.
            findViewById<ImageView>(R.id.ivClean1)?.visibility = if (password.length >= 6) View.VISIBLE else View.INVISIBLE
            findViewById<TextView>(R.id.tvSubmit)?.isEnabled =
                (mobile.length >= 7 && authCode.length >= 6 && password.length >= 6)
        }
        // Local state captured by the click listener, so visibility starts hidden each time
        // initView runs.
        var isShow = false

        findViewById<ImageView>(R.id.ivShow)?.setOnClickListener {
            isShow = !isShow
            findViewById<ImageView>(R.id.ivShow)?.isSelected = isShow
            findViewById<EditText>(R.id.etPass)?.transformationMethod =
                if (isShow) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            // Changing the transformation method moves the cursor, so it is placed back at the end
            // of the trimmed password length.
            findViewById<EditText>(R.id.etPass)?.setSelection(password.length)
        }

        findViewById<ImageView>(R.id.ivClean1)?.setOnClickListener {
            findViewById<EditText>(R.id.etPass)?.setText(null)
        }
        findViewById<TextView>(R.id.tvSubmit)?.setOnClickListener {
            // Sends the cached trimmed values rather than rereading the fields; repeated taps are
            // ignored while isRequest is true.
            if (!isRequest) {
                mPresenter?.loginwjmm(areaCode, mobile, authCode, password)
            }
        }
    }


    /**
     * Not called from within this class; the timer is stored so onDestroy can stop it.
     */
    fun time() {
        timer = ToolUtils.setTimer(findViewById<TextView>(R.id.tvCode)!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }
}
