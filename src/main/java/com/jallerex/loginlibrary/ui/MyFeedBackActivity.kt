/*
 * Collects free-text feedback plus a contact phone and sends both through
 * MyFeedbackPresenter.myFeedBack.
 */
package com.jallerex.loginlibrary.ui

import android.widget.EditText
import android.widget.TextView
import com.jallerex.loginlibrary.R
import com.jallerex.loginlibrary.presenter.MyFeedbackPresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.absValue
import com.jallerex.yunlibrary.tools.setEdit

class MyFeedBackActivity: BaseActivity<MyFeedBackActivity,MyFeedbackPresenter>() {
    override fun getLayout(): Int =R.layout.activity_my_feedback

    override fun initPresenter(): MyFeedbackPresenter =MyFeedbackPresenter()

    override fun initView() {
        super.initView()
        getheadLayout().setTitle("反馈问题")

        val etContent:EditText=findViewById(R.id.etContent)
        etContent.setEdit {
            val tvNumber:TextView?=findViewById(R.id.tvNumber)
            // The counter shows the raw, untrimmed length against 400. For example, typing "hi "
            // shows 3/400.
            tvNumber?.text="${it.toString().length}/400"
        }
        val tvSubmit:TextView?=findViewById(R.id.tvSubmit)
        tvSubmit?.setOnClickListener {
            // Both values are read through absValue at click time, and the phone box is looked up
            // again on each click.
            if(!isRequest&&mPresenter!=null)mPresenter?.myFeedBack(etContent.absValue(),findViewById<EditText>(R.id.etPhone).absValue())
        }
        // show() is called here, once the listeners are set.
        show()
    }
}
