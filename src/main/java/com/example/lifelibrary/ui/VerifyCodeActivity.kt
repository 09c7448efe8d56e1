/*
 * This screen takes a coupon code typed by the user, inserting a space after every four characters
 * as they type. The spaces are stripped before the code goes to the presenter's validationCode. On
 * success, getValidationSuccess opens the write-off screen with the order id and coupon code and
 * closes this one.
 */
package com.example.lifelibrary.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.LifeOrderBean
import com.example.lifelibrary.presenter.VerifyCodePresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.ToastUtil

class VerifyCodeActivity : BaseActivity<VerifyCodeActivity, VerifyCodePresenter>() {
    var shopId = 0
    override fun getLayout(): Int {
        return R.layout.activity_verify_code
    }

    override fun initPresenter(): VerifyCodePresenter {
        return VerifyCodePresenter()
    }

    override fun initView() {
        super.initView()
        show()
        getheadLayout().setTitle("输码验券")

        val et = findViewById<EditText>(R.id.etVerifyCode)
        et.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Example: typing the fourth character gives len 4, start 3, before 0, so a space
                // is appended to make "abcd " with the cursor at the end. setText re-enters this
                // method with len 5, where 5 % 5 = 0, so it does not loop. Later groups trigger at
                // len 9, 14, and so on.
                val len = s.length
                //每4个字符，添加一个空格
                if (len % 5 == 4) {
                    //判断是否是在字符串末尾添加
                    if (start < s.length) {
                        //末尾之前空格不能重复添加
                        if (before != 1 || s[start] != ' ') {
                            et.setText(s.toString() + " ")
                            et.setSelection(et.text.length)
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        val tvM = this.findViewById<TextView>(R.id.tvValidation)
        tvM.setOnClickListener {
            val text = findViewById<EditText>(R.id.etVerifyCode).text
            if(text.isNullOrEmpty()){
                ToastUtil.showToast("券码不能为空")
            }else{
                // The inserted spaces are removed, so "abcd efgh" is sent as "abcdefgh".
                mPresenter?.validationCode(findViewById<EditText>(R.id.etVerifyCode).text.toString().replace(" ",""))
            }
        }
    }

    fun getValidationSuccess(it: LifeOrderBean.DataBean) {
        val bundle = Bundle()
        bundle.putString("orderId",it.orderId)// 订单编号
        bundle.putString("couponCode",it.couponCode)//券码
        toActivity(WriteOffCouponActivity::class.java,bundle)
        // Finishing here means pressing back on the write-off screen skips this screen.
        finish()
    }

}
