/*
 * Merchant sign-up screen: the user enters a mobile number, asks the presenter to send a
 * verification code, enters the code and ticks the agreement, and then shopRegister submits the
 * area code, number, code and serviceTypeId. The area code can be changed through
 * LoginAreaCodeActivity, whose reply arrives in activityResult. time starts the countdown on the
 * code button, and onDestroy cancels it. getSuccess returns RESULT_OK, closes this screen and
 * opens ApplyAuditUserInfoActivity with the new shopId.
 */
package com.jallerex.loginlibrary.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import com.jallerex.loginlibrary.R
import com.jallerex.loginlibrary.presenter.ApplyPresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.WebviewActivity
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.tools.absValue
import com.jallerex.yunlibrary.tools.setEdit
import com.jallerex.yunlibrary.utils.Constants

/**
 * 申请入驻
 */
class ApplyActivity : BaseActivity<ApplyActivity, ApplyPresenter>() {

    private var timer: CountDownTimer? = null
    /**
     * Sent with both the code request and registration until the area-code picker replaces it.
     */
    private var areaCode: String = "86"
    /**
     * Kept in sync by the etMobile listener for the length check, while the requests read the
     * EditText directly.
     */
    private var mobile = ""
    private var authCode = ""

    override fun getLayout(): Int {
        return R.layout.activity_apply
    }

    override fun initPresenter(): ApplyPresenter {
        return ApplyPresenter()
    }

    /**
     * Read once from the launching intent on first use; it is 1 when the extra is absent.
     */
    private val serviceTypeId by lazy { intent.getIntExtra("serviceTypeId", 1) }

    override fun initView() {
        super.initView()
        getheadLayout().setTitle("申请入驻")
        show()
        findViewById<TextView>(R.id.tvAreaCode)?.setOnClickListener {
            toActivityResult(LoginAreaCodeActivity::class.java, null)
        }
        findViewById<EditText>(R.id.etMobile).setEdit {
            mobile = it.toString().trim()
            // The trimmed number must have at least 7 characters: "1234567" shows the clear icon
            // and enables the code button, while "123456" hides it and disables the button.
            findViewById<ImageView>(R.id.ivClean)?.visibility = if (mobile.length >= 7) View.VISIBLE else View.INVISIBLE
            findViewById<TextView>(R.id.tvCode)?.isEnabled = mobile.length >= 7
        }
        // The isRequest guard drops taps while it is true, so repeated clicks do not stack code
        // requests.
        findViewById<TextView>(R.id.tvCode)?.setOnClickListener { if (!isRequest) mPresenter?.sendCode(2, areaCode, findViewById<EditText>(R.id.etMobile).absValue()) }
        findViewById<EditText>(R.id.etCode).setEdit { authCode = it.toString().trim() }
        findViewById<ImageView>(R.id.ivClean)?.setOnClickListener { findViewById<EditText>(R.id.etMobile)?.setText(null) }
        // ivSelect's selected state acts as the agreement checkbox that the register button
        // checks.
        findViewById<ImageView>(R.id.ivSelect)?.setOnClickListener { findViewById<ImageView>(R.id.ivSelect)?.isSelected = !findViewById<ImageView>(R.id.ivSelect).isSelected }
        val text = findViewById<TextView>(R.id.tvRule)!!.absValue()

        val spannable = SpannableString(text)
        // Locates the agreement title inside the rule text so that only that part becomes
        // clickable.
        var index = text.indexOf("《响买商家服务协议》", 0, false) //设置开始位置
        spannable.setSpan(object : ClickableSpan() { //这个为可点击文字
            override fun onClick(widget: View) {
                val bundle = Bundle()
                bundle.putString("title", "响买商家服务协议")
                // The page path is appended to Constants.RULE_URL and opened in WebviewActivity
                // under the same title.
                bundle.putString("url",Constants.RULE_URL + "shopfuwuRule")
                toActivity(WebviewActivity::class.java, bundle)
            }

            @SuppressLint("ResourceAsColor")
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Draws the link in font1 without an underline instead of the default link style.
                ds.color = ContextCompat.getColor(this@ApplyActivity, R.color.font1)
                ds.isUnderlineText = false
            }
        }, index, index + "《响买商家服务协议》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        findViewById<TextView>(R.id.tvRule)!!.text = spannable
        // Without LinkMovementMethod, the TextView would not deliver taps to the ClickableSpan.
        findViewById<TextView>(R.id.tvRule)!!.movementMethod = LinkMovementMethod.getInstance() //开始响应点击事件
        // Hides the highlight that LinkMovementMethod draws behind the span when it is pressed.
        findViewById<TextView>(R.id.tvRule)!!.highlightColor = Color.TRANSPARENT  //设置点击后的颜色为透明

        findViewById<TextView>(R.id.tvRegister)?.setOnClickListener {
            // Comparing with != true also blocks registration when ivSelect is missing, not only
            // when it is unselected.
            if (findViewById<ImageView>(R.id.ivSelect)?.isSelected != true) {
                ToastUtil.showToast("请阅读并同意协议")
                return@setOnClickListener
            }
            if (!isRequest) mPresenter?.shopRegister(areaCode, findViewById<EditText>(R.id.etMobile).absValue(), findViewById<EditText>(R.id.etCode).absValue(), serviceTypeId)
        }
    }

    fun getSuccess(shopId:String) {
        // The result is set before finish, so the caller receives RESULT_OK while the next step is
        // opened.
        setResult(RESULT_OK)
        finish()
        val bundle = Bundle()
        bundle.putString("shopId", shopId)
        toActivity(ApplyAuditUserInfoActivity::class.java,bundle)
    }

    override fun activityResult(result: ActivityResult) {
        super.activityResult(result)
        // 888 is the result code this screen treats as the area-code picker's reply, and its data
        // is required to be non-null.
        if (result.resultCode == 888) {
            val data = result.data!!
            areaCode = data.getStringExtra("code").toString()
            // The label shows the code with a plus sign, e.g. "852" shows as "+852".
            findViewById<TextView>(R.id.tvAreaCode)?.text = "+${areaCode}"
        }
    }

    fun time() {
        // The timer is kept so that onDestroy can stop it.
        timer = ToolUtils.setTimer(findViewById<TextView>(R.id.tvCode)!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it does not keep updating tvCode after the screen is gone.
        timer?.cancel()
    }
}
