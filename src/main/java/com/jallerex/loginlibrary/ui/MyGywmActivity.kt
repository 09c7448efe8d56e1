/*
 * Shows company contact details fetched by MyGywmPresenter.myAbout, which initData triggers.
 * showSuccess stores the result in about, fills the logo and text views, and only then calls
 * show(). The click handlers read about at click time, so they do nothing before data arrives.
 * WeChat and email are copied to the clipboard when non-empty, and the telephone is passed to
 * ToolUtils.call.
 */
package com.jallerex.loginlibrary.ui

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.jallerex.loginlibrary.R
import com.jallerex.loginlibrary.bean.AboutBean
import com.jallerex.loginlibrary.presenter.MyGywmPresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.route.ClassPath
import com.jallerex.yunlibrary.tools.ClipboardUtils
import com.jallerex.yunlibrary.tools.GlideUtils
import com.jallerex.yunlibrary.tools.ToolUtils

@ClassPath(path="login_myGywm")
class MyGywmActivity: BaseActivity<MyGywmActivity,MyGywmPresenter>() {
    /**
     * Null until showSuccess runs, and every click handler checks it before acting.
     */
    private var about: AboutBean.DataBean?=null
    override fun getLayout(): Int =R.layout.activity_my_gywm

    override fun initPresenter(): MyGywmPresenter =MyGywmPresenter()

    override fun initData() {
        super.initData()
        if(mPresenter!=null)mPresenter?.myAbout()
    }

    override fun initView() {
        getheadLayout().setTitle("关于我们")
        val llWechat:LinearLayout?=findViewById(R.id.llWechat)
        llWechat?.setOnClickListener {
            val wechat = about?.wechat
            if(wechat!=null&&wechat.isNotEmpty()){
                ClipboardUtils.copyTextSuccess(this,wechat)
            }
        }
        val llMobile:LinearLayout?=findViewById(R.id.llMobile)
        // Only null is skipped here. Unlike the WeChat and email handlers, an empty telephone
        // string still reaches ToolUtils.call.
        llMobile?.setOnClickListener { val telephone = about?.telephone; if(telephone!=null)ToolUtils.call(this,telephone) }

        val llEmail:LinearLayout?=findViewById(R.id.llEmail)
        llEmail?.setOnClickListener { val email = about?.email; if(email!=null&&email.isNotEmpty()){ClipboardUtils.copyTextSuccess(this,email)} }
    }

    fun showSuccess(data: AboutBean.DataBean) {
        // Stored before the views are filled, so the click handlers act on the same data shown on
        // screen.
        about = data
        // The !! throws if the layout has no ivLogo view.
        GlideUtils.setValue(this,data.companyLogo,findViewById<ImageView>(R.id.ivLogo)!!)
        val tvCompany:TextView?=findViewById(R.id.tvCompany)
        tvCompany?.text=data.companyName

        val tvWechat:AppCompatTextView?=findViewById(R.id.tvWechat)
        tvWechat?.text=data.wechat
        val tvMobile:AppCompatTextView?=findViewById(R.id.tvMobile)
        tvMobile?.text=data.telephone

        val tvEmail:AppCompatTextView?=findViewById(R.id.tvEmail)
        tvEmail?.text=data.email
        val tvInfo:AppCompatTextView?=findViewById(R.id.tvInfo)
        tvInfo?.text=data.introduce
        // show() is called only after every view holds the fetched data.
        show()
    }

}
