/*
 * Shows whether WeChat, QQ and Weibo are bound and lets the user bind WeChat or unbind any of the
 * three. initData asks the presenter for the current state, and getBdShow receives it, stores the
 * three flags and repaints the rows through bdState. requestResult triggers the same reload, so
 * after a change the flags come from the server answer rather than being edited locally. The
 * JvmName accessors let callers outside Kotlin read or set the flags.
 */
package com.jallerex.loginlibrary.ui

import com.jallerex.loginlibrary.R
import com.jallerex.loginlibrary.presenter.MyThridPresenter
import com.jallerex.loginlibrary.tools.MobUtils
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.bean.ThridBean
import kotlinx.android.synthetic.main.activity_my_thrid.*

class MyThridActivity : BaseActivity<MyThridActivity, MyThridPresenter>() {
    // Flags: 0 means unbound. bdState uses the filled background only for exactly 1 but the bound
    // text for any non-zero value, so 2 shows the bound text on the outline background.
    private var wechat = 0
    private var qq = 0
    private var weibo = 0

    override fun getLayout(): Int {
        return R.layout.activity_my_thrid
    }

    override fun initPresenter(): MyThridPresenter {
        return MyThridPresenter()
    }

    override fun initData() {
        super.initData()
        mPresenter?.bdShow()
    }

    override fun initView() {
        super.initView()
        // A tap on a bound row unbinds. While unbound (0) the WeChat tap signs in and binds, and the
        // others do nothing. Platform codes are 1 WeChat, 2 QQ and 3 Weibo.
        tvWechatState?.setOnClickListener {
            if (wechat != 0) {
                mPresenter?.unBd(1)
            } else {
                MobUtils.login(1) {
                    // The sign-in result is moved to the main thread before reaching the
                    // presenter, and a missing openid is sent as an empty string.
                    runOnUiThread { mPresenter?.bd(1, it.openid ?: "") }
                }
            }
        }
        tvQqState?.setOnClickListener {
            if (qq != 0) {
                mPresenter?.unBd(2)
            }
        }
        tvSinaState?.setOnClickListener {
            if (weibo != 0) {
                mPresenter?.unBd(3)
            }
        }
    }

    @JvmName("getWeixin")
    fun getWeixin(): Int {
        return wechat
    }

    @JvmName("setWeixin")
    fun setWeixin(weixin: Int) {
        this.wechat = weixin
    }

    @JvmName("getQq")
    fun getQq(): Int {
        return qq
    }

    @JvmName("setQq")
    fun setQq(qq: Int) {
        this.qq = qq
    }

    @JvmName("getWeibo")
    fun getWeibo(): Int {
        return weibo
    }

    @JvmName("setWeibo")
    fun setWeibo(weibo: Int) {
        this.weibo = weibo
    }

    /**
     * 绑定/解绑成功后重新获取绑定情况
     */
    fun requestResult(type: Int, isBind: Boolean) {
        // Both arguments are ignored; every call reloads all three flags.
        mPresenter?.bdShow()
    }

    fun getBdShow(data: ThridBean.DataBean) {
        // All three fields must be non-null, or the !! throws before any row is repainted.
        wechat = data.wechat!!
        qq = data.qq!!
        weibo = data.weibo!!
        bdState()
        show()
    }

    fun bdState() {
        tvWechatState?.setBackgroundResource(if (wechat == 1) R.drawable.main80_5 else R.drawable.main_xian_5)
        tvWechatState?.text = if (wechat == 0) "去绑定" else "已绑定"
        tvQqState?.setBackgroundResource(if (qq == 1) R.drawable.main80_5 else R.drawable.main_xian_5)
        tvQqState?.text = if (qq == 0) "去绑定" else "已绑定"
        tvSinaState?.setBackgroundResource(if (weibo == 1) R.drawable.main80_5 else R.drawable.main_xian_5)
        tvSinaState?.text = if (weibo == 0) "去绑定" else "已绑定"
        show()
    }
}
