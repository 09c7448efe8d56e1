/*
 * A form for adding a corporate bank account. The agreement text is turned into a link that opens
 * the agreement page in WebviewActivity. Three views share one click handler. The code button
 * sends a verification code, the bank field opens ChooseBankActivity for a result, and the add
 * button submits all form fields. activityResult writes the chosen bank name back into the form.
 * time() runs a countdown on the code button, and onDestroy cancels it.
 */
package com.example.lifelibrary.ui

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResult
import com.example.lifelibrary.R
import com.example.lifelibrary.presenter.LifeBankAddPresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.WebviewActivity
import com.jallerex.yunlibrary.tools.IntoUtils
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.tools.absValue
import com.jallerex.yunlibrary.tools.setViewClick
import com.jallerex.yunlibrary.utils.Constants

class LifeBankAddActivity : BaseActivity<LifeBankAddActivity,LifeBankAddPresenter>() {
    /**
     * Set by time() and kept only so onDestroy can cancel the countdown once the screen is gone.
     */
    private var timer: CountDownTimer? = null

    override fun getLayout(): Int {
        return R.layout.activity_life_bank_add
    }

    override fun initPresenter(): LifeBankAddPresenter {
        return LifeBankAddPresenter()
    }

    override fun initView() {
        super.initView()
        getheadLayout().setTitle("添加对公账户")
        IntoUtils.intoSpan(
            this,
            findViewById<TextView>(R.id.tvRule)!!,
            "《绑定银行卡协议》",
            R.color.font3
        ) {
            val bundle = Bundle()
            bundle.putString("title", "绑定银行卡协议")
            // The agreement path is appended to the shared rule base URL.
            bundle.putString("url", Constants.RULE_URL+"merchantsBankCard")
            toActivity(WebviewActivity::class.java,bundle)
        }
        show()
    }

    override fun onClick() {
        super.onClick()
        val textCode = findViewById<TextView>(R.id.tvCode)!!
        val tvAdd = findViewById<TextView>(R.id.tvAdd)!!
        val belongBank = findViewById<TextView>(R.id.belong_Bank)!!
        setViewClick({
            if (it == textCode) {
                // Sends nothing while isRequest is true. Otherwise it passes 1, the country code
                // "86" and the mobile field's value.
                if (!isRequest)
                    (mPresenter as? LifeBankAddPresenter)?.sendCode(1,"86", findViewById<EditText>(R.id.etMobile)!!.absValue())
            }else if(it==belongBank){
                // The pick returns through activityResult, which fills belong_Bank with the chosen
                // bank name.
                toActivityResult(ChooseBankActivity::class.java,null)
            }else if(it==tvAdd){
                // Seven values go in this fixed order. The bank name comes from the belong_Bank
                // TextView filled by ChooseBankActivity, and type_Bank is read from its displayed
                // text.
                if (!isRequest) (mPresenter as? LifeBankAddPresenter)?.bankAdd(

                    findViewById<EditText>(R.id.etName)!!.absValue(),
                    findViewById<EditText>(R.id.etBankNum)!!.absValue(),
                    belongBank.absValue(),
                    findViewById<EditText>(R.id.etBank)!!.absValue(),
                    findViewById<TextView>(R.id.type_Bank)!!.absValue(),
                    findViewById<EditText>(R.id.etMobile)!!.absValue(),
                    findViewById<EditText>(R.id.etCode)!!.absValue()
                )
            }
        },true,textCode,tvAdd,belongBank)
    }

    fun time(){
        timer = ToolUtils.setTimer(findViewById<TextView>(R.id.tvCode)!!)
    }


    override fun activityResult(result: ActivityResult) {
        super.activityResult(result)
        // Any result other than OK leaves the bank field unchanged. An OK result is read as a
        // String extra under "bankName".
        if (result.resultCode == Activity.RESULT_OK) {
            val content: String = result.data?.getSerializableExtra("bankName") as String
            findViewById<TextView>(R.id.belong_Bank)?.setText(content)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }
}
