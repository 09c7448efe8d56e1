/*
 * Splash screen that loads province data, goes full screen, then either shows a rule-consent
 * dialog or starts a countdown, both ending in into(). Only a stored RULE string equal to "1"
 * skips the dialog. The skip label, the countdown's end or accepting the dialog calls into(),
 * which picks the next screen from stored login and service-type values and closes this one.
 * onDestroy cancels any running timer.
 */
package com.milanix.cn.ui

import android.os.CountDownTimer
import android.widget.TextView

import com.umeng.analytics.MobclickAgent
import com.milanix.cn.R
import com.milanix.cn.app.MyApplication
import com.jallerex.loginlibrary.ui.LoginActivity
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.tools.CityUtils
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.utils.Constants
import com.jallerex.yunlibrary.view.DialogViews

class BootActivity : BaseActivity<BootActivity, BasePresenter<BootActivity>>() {
    override fun initPresenter(): BasePresenter<BootActivity>? {
        isDefault = false
        return BasePresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_boot
    }

    /**
     * Remaining milliseconds; onTick overwrites it.
     */
    var time: Long = 3000
    var timer: CountDownTimer? = null
    override fun initView() {
        super.initView()
        //加载省市数据
        CityUtils.getProvinceData()

        //全面屏
        ToolUtils.fullScreen(this)
        if (SpUtils.getInstance().getString(Constants.RULE, "") != "1"){
            rule()
        }else{
            time()
        }
        findViewById<TextView>(R.id.tvSkip)?.setOnClickListener {
            into()
        }
    }

    fun time() {
        timer = object : CountDownTimer(time, 1000) {
            override fun onFinish() {
                into()
            }

            override fun onTick(millisUntilFinished: Long) {
                time = millisUntilFinished
                // Integer division plus one rounds up, e.g. 2400 ms gives 2 + 1, shown as "3 跳过".
                findViewById<TextView>(R.id.tvSkip)?.text = (time / 1000 + 1).toString() + " 跳过"
            }
        }.start()
    }

    /**
     * Declining opens a second dialog whose callback calls rule() again, so this repeats until the
     * user accepts with t == 1.
     */
    fun rule() {
        DialogViews.showDialogRule(this){ t ->
           if (t==1){
               //初始化应用
               MyApplication.init()
               into()
           }else{
               DialogViews.showDialogRuleNo(this){
                   rule()
               }
           }
        }
    }

    fun into() {
        // Any value but 1, including the default 0, goes to login; logged-in users reach the shop
        // screen only when ServiceTypeId is 1.
        if (SpUtils.getInstance().getInt(Constants.ISLOGIN, 0) != 1) {
            toActivity(LoginActivity::class.java, null)
        } else {
            if (SpUtils.getInstance().getInt(Constants.ServiceTypeId,0)==1){
                toActivity(MainShopActivity::class.java, null)
            }else{
                toActivity(MainLifeActivity::class.java, null)
            }
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Timer stays null when the consent dialog path ran, since time() was never called.
        if (timer!=null){
            timer!!.cancel()
        }
    }
}
