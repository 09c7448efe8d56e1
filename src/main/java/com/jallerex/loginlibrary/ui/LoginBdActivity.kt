/*
 * Collects a phone number and verification code and passes them, with the third-party identity
 * from the intent, to LoginBdPresenter to bind the account. The area code starts at 86 and is
 * replaced by whatever LoginAreaCodeActivity returns. time() keeps the countdown handle so
 * onDestroy can cancel it, and loginSuccess saves the user and routes to a home screen by service
 * type.
 */
package com.jallerex.loginlibrary.ui

import android.os.CountDownTimer
import android.widget.EditText
import android.widget.TextView

import androidx.activity.result.ActivityResult

import com.jallerex.loginlibrary.R
import com.jallerex.loginlibrary.bean.UserBean
import com.jallerex.loginlibrary.presenter.LoginBdPresenter
import com.jallerex.loginlibrary.tools.LoginToolUtils
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.route.RouteManager
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.tools.absValue

/**
 * 第三方登录后绑定手机号
 */
class LoginBdActivity : BaseActivity<LoginBdActivity, LoginBdPresenter>() {

    private var timer: CountDownTimer? = null
    private var areaCode = "86"

    // Handed on by LoginActivity.getThirdSuccess.
    private val type by lazy { intent.getIntExtra("type", 1) }
    /**
     * Missing extras fall back to empty strings, and a missing type to 1, so bdMoblie gets only
     * non-null values.
     */
    private val openid by lazy { intent.getStringExtra("openid") ?: "" }
    private val headPic by lazy { intent.getStringExtra("headPic") ?: "" }
    private val nickname by lazy { intent.getStringExtra("nickname") ?: "" }

    override fun getLayout(): Int = R.layout.activity_login_bd

    override fun initPresenter(): LoginBdPresenter = LoginBdPresenter()

    override fun initView() {
        super.initView()
        getheadLayout().setTitle("绑定手机号")
        findViewById<TextView>(R.id.tvAreaCode)?.setOnClickListener {
            toActivityResult(LoginAreaCodeActivity::class.java, null)
        }
        findViewById<TextView>(R.id.tvCode)?.setOnClickListener {
            // The mobile number is read at tap time, together with the current areaCode.
            mPresenter?.sendCode(1, areaCode, findViewById<EditText>(R.id.etMobile).absValue())
        }
        findViewById<TextView>(R.id.tvBind)?.setOnClickListener {
            mPresenter?.bdMoblie(type, openid, nickname, headPic, areaCode,
                findViewById<EditText>(R.id.etMobile).absValue(), findViewById<EditText>(R.id.etCode).absValue())
        }
        show()
    }

    override fun activityResult(result: ActivityResult) {
        super.activityResult(result)
        // 888 is the result LoginAreaCodeActivity sets with its pick under "code"; any other
        // result is ignored. Picking 852 makes the label read +852 and later sendCode and bdMoblie
        // calls use 852.
        if (result.resultCode == 888) {
            areaCode = result.data!!.getStringExtra("code").toString()
            findViewById<TextView>(R.id.tvAreaCode)?.text = "+$areaCode"
        }
    }

    fun time() {
        // The returned timer is kept so onDestroy can stop it.
        timer = ToolUtils.setTimer(findViewById<TextView>(R.id.tvCode)!!)
    }

    /**
     * 绑定成功即登录成功，同 LoginActivity 审核通过的处理
     */
    fun loginSuccess(data: UserBean.DataBean) {
        LoginToolUtils.loginSuccessSave(data)
        // serviceTypeId 1 routes to "main-shop"; any other value routes to "main-life".
        RouteManager.getInstance().builder().setRoute(if (data.serviceTypeId == 1) "main-shop" else "main-life").start()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the countdown from time(), if one was started, once the activity is destroyed.
        timer?.cancel()
    }
}
