/*
 * Drives a screen where the user enters a mobile number, requests a verification code, and submits
 * that code with a new password through LoginWjmmPresenter. Each text watcher stores its trimmed
 * field in a property and re-checks the shared rule for enabling tvSubmit, so these properties are
 * the state every handler reads. The area code comes back from LoginAreaCodeActivity through
 * activityResult. time() starts the resend countdown on tvCode, and onDestroy cancels it.
 */
package com.jallerex.loginlibrary.ui

import android.os.CountDownTimer
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import com.jallerex.loginlibrary.R
import com.jallerex.loginlibrary.presenter.LoginWjmmPresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.route.ClassPath
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.tools.absValue
import com.jallerex.yunlibrary.tools.setEdit

@ClassPath(path="login_wjmm")
class LoginWjmmActivity: BaseActivity<LoginWjmmActivity,LoginWjmmPresenter>() {
    /**
     * Kept only so onDestroy can cancel the countdown that time() starts.
     */
    private var timer: CountDownTimer?=null

    /**
     * Sent with both sendCode and loginwjmm; it starts as "86" and only activityResult replaces
     * it.
     */
    private var areaCode = "86"
    private var mobile:String = ""
    private var authCode:String = ""
    private var password:String = ""
    override fun getLayout(): Int =R.layout.activity_login_wjmm

    override fun initPresenter(): LoginWjmmPresenter =LoginWjmmPresenter()

    override fun initView() {
        super.initView()
        show()
        val tvAreaCode:TextView?=findViewById(R.id.tvAreaCode)
        tvAreaCode?.setOnClickListener { toActivityResult(LoginAreaCodeActivity::class.java,null) }
        //手机号
        val etMobile:EditText=findViewById(R.id.etMobile)
        // Each watcher updates only its own field, so each one re-evaluates the full submit rule
        // using the stored values of the others. Example: a 7-character mobile and a 6-character
        // password with a 5-character code leave tvSubmit disabled.
        etMobile.setEdit {
            mobile = it.toString().trim()
            val ivClean:ImageView?=findViewById(R.id.ivClean)

            // The clear icon and the code button share the same 7-character threshold.
            ivClean?.visibility =if(mobile.length>=7)View.VISIBLE else View.INVISIBLE
            val tvCode:TextView?=findViewById(R.id.tvCode)
            if(tvCode!=null)tvCode.isEnabled=mobile.length>=7
            val tvSubmit:TextView?=findViewById(R.id.tvSubmit)
            if(tvSubmit!=null)tvSubmit.isEnabled=mobile.length>=7&&authCode.length>=6&&password.length>=6
        }
        val tvCode:TextView?=findViewById(R.id.tvCode)
        // The number is read from the box through absValue at click time, not from the trimmed
        // mobile property.
        tvCode?.setOnClickListener { if(!isRequest&&mPresenter!=null)mPresenter?.sendCode(1,areaCode,etMobile.absValue()) }
        //验证码
        val etCode:EditText=findViewById(R.id.etCode)
        etCode.setEdit {
            authCode = it.toString().trim()
            val tvSubmit:TextView?=findViewById(R.id.tvSubmit)
            if(tvSubmit!=null)tvSubmit.isEnabled=mobile.length>=7&&authCode.length>=6&&password.length>=6
        }
        //密码
        val etPass:EditText=findViewById(R.id.etPass)
        etPass.setEdit {
            password = it.toString().trim()
            val ivClean1:ImageView?=findViewById(R.id.ivClean1)
            ivClean1?.visibility =if(password.length>=6)View.VISIBLE else View.INVISIBLE
            val tvSubmit:TextView?=findViewById(R.id.tvSubmit)
            if(tvSubmit!=null)tvSubmit.isEnabled=mobile.length>=7&&authCode.length>=6&&password.length>=6
        }
        val ivClean:ImageView?=findViewById(R.id.ivClean)
        ivClean?.setOnClickListener { val etMobile:EditText?=findViewById(R.id.etMobile); etMobile?.setText(null) }

        // A local captured by the click lambda, so the toggle state lasts as long as the listener
        // does.
        var isShow = false
        val ivShow:ImageView?=findViewById(R.id.ivShow)
        ivShow?.setOnClickListener {
            isShow = !isShow
            val ivShow:ImageView?=findViewById(R.id.ivShow)
            ivShow?.isSelected=isShow
            val etPass:EditText?=findViewById(R.id.etPass)
            // After the transformation method is swapped, the next lines put the cursor at the
            // end. The trimmed length never exceeds the text length, so the index stays in range.
            etPass?.transformationMethod= if(isShow) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            val etPass1:EditText?=findViewById(R.id.etPass)
            etPass1?.setSelection(password.length)
        }

        val ivClean1:ImageView?=findViewById(R.id.ivClean1)
        ivClean1?.setOnClickListener { val etPass:EditText?=findViewById(R.id.etPass); etPass?.setText(null) }

        val tvSubmit:TextView?=findViewById(R.id.tvSubmit)
        // Submits the trimmed values stored by the watchers, not a fresh read of the boxes.
        tvSubmit?.setOnClickListener { if(!isRequest&&mPresenter!=null)mPresenter?.loginwjmm(areaCode,mobile,authCode,password) }
    }

    override fun activityResult(result: ActivityResult) {
        super.activityResult(result)
        // Only result code 888 carries a picked code. Other results leave areaCode and the label
        // unchanged.
        if(result.resultCode == 888){
            val data = result.data!!
            areaCode = "${data.getStringExtra("code")}"
            val tvAreaCode:TextView?=findViewById(R.id.tvAreaCode)
            tvAreaCode?.text="+$areaCode"
        }
    }

    //验证码倒计时
    fun time(){
        val tvCode:TextView?=findViewById(R.id.tvCode)
        // tvCode must exist here or the !! throws. The returned timer replaces any earlier one
        // held in the field.
        timer = ToolUtils.setTimer(tvCode!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }
}
