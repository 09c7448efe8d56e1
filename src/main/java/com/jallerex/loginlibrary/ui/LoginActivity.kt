/*
 * Drives the login screen, which offers two modes, verification code and password, plus a WeChat
 * third-party sign-in, all sent through LoginPresenter. Text watchers copy each field into a
 * property and re-evaluate whether the login button is enabled. The isPass flag is read by the
 * watchers, the login tap and cut() to pick the active mode. The presenter reports back through
 * getSuccess or getThirdSuccess. getSuccess routes on shopStatus to an application screen, or, on
 * approval, saves the user and opens a main route. Both the login tap and third-party sign-in stop
 * early until the agreement icon ivSelect is selected.
 */
package com.jallerex.loginlibrary.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jallerex.loginlibrary.R
import com.jallerex.loginlibrary.bean.UserBean
import com.jallerex.loginlibrary.presenter.LoginPresenter
import com.jallerex.loginlibrary.tools.LoginToolUtils
import com.jallerex.loginlibrary.tools.MobUtils
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.manager.ActivityController
import com.jallerex.yunlibrary.route.ClassPath
import com.jallerex.yunlibrary.route.RouteManager
import com.jallerex.yunlibrary.tools.IntoUtils
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.tools.absValue
import com.jallerex.yunlibrary.tools.setBold
import com.jallerex.yunlibrary.tools.setEdit

/**
 * 功能：登录页面
 */
@ClassPath(path = "login")
class LoginActivity : BaseActivity<LoginActivity, LoginPresenter>() {
    /**
     * Starts false, so the screen opens in code mode, matching tvCodeLogin being selected in
     * initView; only cut() changes it.
     */
    private var isPass = false //是否是账号登录
    private var timer: CountDownTimer? = null
    /**
     * Sent unchanged with every sendCode and login call; nothing here ever changes it.
     */
    private var areaCode = "86"
    private var mobile = ""
    private var authCode = ""
    private var password = ""

    /**
     * These three hold the profile from the third-party callback until getThirdSuccess needs them
     * for an unbound account.
     */
    private var openid = ""
    private var nickname = ""
    private var headPic = ""

    override fun getLayout(): Int {
        return R.layout.activity_login
    }

    override fun initPresenter(): LoginPresenter {
        isDefault = false
        return LoginPresenter()
    }

    override fun initView() {
        super.initView()
        ActivityController.finishIgnoreTag(javaClass.name)
        //申请
        findViewById<TextView>(R.id.tvApply)?.setOnClickListener {
            toActivity(ApplyTypeActivity::class.java, null)
        }
        //验证码登录
        findViewById<TextView>(R.id.tvCodeLogin)?.run { setBold(true) }
        findViewById<TextView>(R.id.tvCodeLogin)?.isSelected = true
        findViewById<TextView>(R.id.tvCodeLogin)?.setOnClickListener {
            cut(false)
        }
        //账户登录
        findViewById<TextView>(R.id.tvPassLogin)?.setOnClickListener {
            cut(true)
        }
        //手机号
        val etMobile = findViewById<EditText>(R.id.etMobile)
        // Recomputes the button for both modes: with mobile "1" and password "a" in password mode
        // it enables; with mobile "1" and code "1" in code mode it also enables.
        etMobile.setEdit {
            mobile = it.toString().trim()
            findViewById<ImageView>(R.id.ivClean)?.visibility = if (mobile.length >= 1) View.VISIBLE else View.INVISIBLE
            findViewById<TextView>(R.id.tvCode)?.isEnabled = mobile.length >= 1
            findViewById<TextView>(R.id.tvLogin)?.isEnabled = mobile.length >= 1 && ((authCode.length >= 1 && !isPass) || (password.length >= 1 && isPass))
        }
        findViewById<TextView>(R.id.tvCode)?.setOnClickListener {
            // isRequest is inherited; while it is true the tap is ignored, so no second code
            // request goes out.
            if (!isRequest) {
                // Reads the field directly through absValue instead of the trimmed mobile
                // property.
                mPresenter?.sendCode(1, areaCode, findViewById<EditText>(R.id.etMobile).absValue())
            }
        }
        //验证码
        val etCode = findViewById<EditText>(R.id.etCode)
        etCode.setEdit {
            authCode = it.toString().trim()
            // This watcher uses a six-character floor for both mobile and code and needs code
            // mode, so an eleven-digit number with code "12345" leaves the button disabled.
            findViewById<TextView>(R.id.tvLogin)?.isEnabled = mobile.length >= 6 && authCode.length >= 6 && !isPass
        }
        //密码
        val etPass = findViewById<EditText>(R.id.etPass)
        etPass.setEdit {
            password = it.toString().trim()
            findViewById<ImageView>(R.id.ivClean1)?.visibility = if (password.length >= 1) View.VISIBLE else View.INVISIBLE
            // Only password mode can enable the button from here; in code mode this always
            // disables it.
            findViewById<TextView>(R.id.tvLogin)?.isEnabled = mobile.length >= 1 && (password.length >= 1 && isPass)
        }
        //清除手机号和密码
        findViewById<ImageView>(R.id.ivClean)?.setOnClickListener { findViewById<EditText>(R.id.etMobile)?.setText(null) }
        // Local to initView and captured by the click lambda, so the show-password state lives
        // only in that closure.
        var isShow = false
        findViewById<ImageView>(R.id.ivShow)?.setOnClickListener {
            isShow = !isShow
            findViewById<ImageView>(R.id.ivShow)?.isSelected = isShow
            findViewById<EditText>(R.id.etPass)?.transformationMethod = if (isShow) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            // Places the cursor at the trimmed password length after the transformation is
            // swapped.
            findViewById<EditText>(R.id.etPass)?.setSelection(password.length)
        }
        findViewById<ImageView>(R.id.ivClean1)?.setOnClickListener { findViewById<EditText>(R.id.etPass)?.setText(null) }
        //协议选择
        findViewById<ImageView>(R.id.ivSelect)?.setOnClickListener {
            findViewById<ImageView>(R.id.ivSelect)?.run {
                this.isSelected = !this.isSelected
            }
        }
        //协议跳转
        IntoUtils.intoRule(getContext(), findViewById<TextView>(R.id.tvRule)!!)
        //登录
        findViewById<TextView>(R.id.tvLogin)?.setOnClickListener {
            // Both login paths stop here with a toast until the agreement icon is selected.
            if (!findViewById<ImageView>(R.id.ivSelect)?.isSelected!!) {
                ToastUtil.showToast("请阅读并同意协议")
                return@setOnClickListener
            }
            if (!isRequest) {
                if (isPass) {
                    mPresenter?.loginPass(areaCode, mobile, password)
                    // The mobile is stored as userName as soon as the request is issued, before
                    // any result comes back.
                    SpUtils.getInstance().save("userName", mobile)
                } else {
                    mPresenter?.loginYzm(areaCode, mobile, authCode)
                    SpUtils.getInstance().save("userName", mobile)
                }
            }
        }
        //忘记密码
        findViewById<TextView>(R.id.tvWjmm)?.setOnClickListener {
            toActivity(LoginWjmmActivity::class.java, null)
        }
        //微信登录
        findViewById<ImageView>(R.id.ivWechat)?.setOnClickListener {
            login_thrid(1)
        }
    }

    /**
     * Switches between code and password mode without clearing any field, then re-runs the enable
     * check with six-character minimums.
     */
    fun cut(isPass: Boolean) {
        this.isPass = isPass
        findViewById<TextView>(R.id.tvCodeLogin)?.run { setBold(!isPass) }
        findViewById<TextView>(R.id.tvPassLogin)?.run { setBold(isPass) }
        findViewById<TextView>(R.id.tvCodeLogin)?.isSelected = !isPass
        findViewById<TextView>(R.id.tvPassLogin)?.isSelected = isPass
        // The code row becomes INVISIBLE and keeps its space, while the password row is GONE and
        // collapses.
        findViewById<LinearLayout>(R.id.llCode).visibility = if (isPass) View.INVISIBLE else View.VISIBLE
        findViewById<LinearLayout>(R.id.llPass)?.visibility = if (isPass) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_mobile_show).text = if (isPass) "账号" else "手机号"
        // Example: mobile "138001" with password "abcdef" in password mode enables the button; a
        // five-character password does not.
        findViewById<TextView>(R.id.tvLogin)?.isEnabled = mobile.length >= 6 && ((authCode.length >= 6 && !isPass) || password.length >= 6 && isPass)
        findViewById<TextView>(R.id.tvWjmm)?.visibility = if (isPass) View.VISIBLE else View.GONE
    }

    //倒计时
    fun time() {
        // The timer is kept in a property so onDestroy can cancel it.
        timer = ToolUtils.setTimer(findViewById<TextView>(R.id.tvCode)!!)
    }

    /**
     * 第三方登录：检查是否已同意协议，再取微信授权信息去登录
     */
    private fun login_thrid(type: Int) {
        if (!findViewById<ImageView>(R.id.ivSelect)?.isSelected!!) {
            ToastUtil.showToast("请阅读并同意协议")
            return
        }
        // runOnUiThread keeps the field writes and the presenter call on the main thread, whatever
        // thread MobUtils calls back on.
        MobUtils.login(type) {
            runOnUiThread {
                // Kept for LoginBdActivity when the account is not bound yet.
                openid = it.openid ?: ""
                nickname = it.nickname ?: ""
                headPic = it.headPic ?: ""
                mPresenter?.loginThrid(type, openid)
            }
        }
    }

    /**
     * 获取登录接口回调
     */
    fun getSuccess(data: UserBean.DataBean) {
        // Only the listed statuses act; -1 and any other value leave the user on this screen.
        when (data.shopStatus) {
            -1 -> {

            }//未申请
            1 -> {
                //已完成申请，未填写信息
                val bundle = Bundle()
                // Only the shopId is passed onward here, while the 2 and 3 branch passes the whole
                // bean as a Serializable.
                bundle.putString("shopId", data.shopId)
                toActivity(ApplyAuditUserInfoActivity::class.java, bundle)
            }
            2, 3 -> {//申请中，被驳回
                val bundle = Bundle()
                bundle.putSerializable("info", data)
                toActivity(ApplyAuditResultActivity::class.java, bundle)
            }
            4 -> {
                //审核通过
                LoginToolUtils.loginSuccessSave(data)
                // A serviceTypeId of 1 routes to "main-shop"; every other value, including
                // unexpected ones, routes to "main-life".
                RouteManager.getInstance().builder().run {
                    this.setRoute(
                        when (data.serviceTypeId) {
                            1 ->
                                "main-shop"
                            else -> "main-life"
                        }
                    ).start()
                }
                // The screen finishes only in the approved branch; the other branches push a
                // screen above it.
                finish()
            }
        }
    }

    /**
     * 第三方登录接口回调
     */
    fun getThirdSuccess(type: Int, data: UserBean.DataBean) {
        // A bound account takes the same route as a normal login; otherwise the saved openid,
        // headPic and nickname go to LoginBdActivity with the login type.
        if (data.isBinding == 1) {
            getSuccess(data)
        } else {
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("openid", openid)
            bundle.putString("headPic", headPic)
            bundle.putString("nickname", nickname)
            toActivity(LoginBdActivity::class.java, bundle)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the countdown from updating tvCode after the activity is destroyed.
        timer?.cancel()
    }
}
