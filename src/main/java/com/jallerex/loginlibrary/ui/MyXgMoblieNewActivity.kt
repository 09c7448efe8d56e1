/*
 * Runs the new-number step of changing the phone number. The user picks an area code on another
 * screen, types a number, requests an SMS code and submits. The buttons are enabled by length
 * checks on the trimmed input. The presenter sends the code and submits the change. time() starts
 * the countdown on the code button, and onDestroy cancels it.
 */
package com.jallerex.loginlibrary.ui

import android.os.CountDownTimer
import android.view.View
import androidx.activity.result.ActivityResult
import com.jallerex.loginlibrary.R
import com.jallerex.loginlibrary.presenter.MyXgMobileNewPresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.tools.setEdit
import kotlinx.android.synthetic.main.activity_xg_mobile_new.*

class MyXgMoblieNewActivity :
    BaseActivity<MyXgMoblieNewActivity, MyXgMobileNewPresenter>() {
    private var timer: CountDownTimer? = null
    // Used until the area-code screen returns a different one.
    private var areaCode = "86"
    private var mobile = ""
    private var authCode = ""

    override fun getLayout(): Int {
        return R.layout.activity_xg_mobile_new
    }

    override fun initPresenter(): MyXgMobileNewPresenter {
        return MyXgMobileNewPresenter()
    }

    override fun initView() {
        super.initView()
        show()
        getheadLayout().setTitle("更改手机号")
        tvAreaCode?.setOnClickListener {
            toActivityResult(LoginAreaCodeActivity::class.java, null)
        }
        etMobile.setEdit {
            mobile = it.toString().trim()
            ivClean?.visibility = if (mobile.length < 7) View.INVISIBLE else View.VISIBLE
            // Example: "1380013" has 7 characters and enables the code button. The bind button
            // also needs a code of at least 6 characters.
            tvCode?.isEnabled = mobile.length >= 7
            tvBind?.isEnabled = (mobile.length >= 7 && authCode.length >= 6)
        }
        ivClean?.setOnClickListener {
            etMobile?.setText(null)
        }
        tvCode?.setOnClickListener {
            // No request is sent while isRequest is true.
            if (isRequest.not()) {
                mPresenter?.sendCode(2, areaCode, mobile)
            }
        }
        etCode?.setEdit {
            authCode = it.toString().trim()
            tvBind?.isEnabled = (mobile.length >= 7 && authCode.length >= 6)
        }
        tvBind?.setOnClickListener {
            if (isRequest.not()) {
                mPresenter?.newMoblie(areaCode, mobile, authCode)
            }
        }
    }

    override fun activityResult(result: ActivityResult) {
        super.activityResult(result)
        // Only result code 888 updates the area code; the result must carry an intent, and a
        // missing "code" extra becomes the text "null".
        if (result.resultCode == 888) {
            areaCode = result.data!!.getStringExtra("code").toString()
            tvAreaCode?.text = "+$areaCode"
        }
    }

    fun time() {
        // The returned timer is kept so onDestroy can stop it.
        timer = ToolUtils.setTimer(tvCode!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it no longer updates tvCode after the screen is gone.
        timer?.cancel()
    }
}
