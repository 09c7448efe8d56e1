/*
 * Manages two bindings for the current shop: a beneficiary phone number and a WeChat account.
 * initData asks the presenter for both states, and the presenter answers through the public
 * success methods, which fill mobileNumber, weixin, nickname and openId and update the status
 * labels. Clicking the phone row opens a bind dialog (check registration, send a code, then bind)
 * when no number is known, and an unbind dialog otherwise. The WeChat row either starts a
 * third-party login and bind, or unbinds. Leaving through exit can hand the WeChat state back to a
 * caller that opened this screen from cash-out.
 */
package com.example.lifelibrary.ui

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.widget.RelativeLayout
import android.widget.TextView
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.ShowPhoneBean
import com.example.lifelibrary.presenter.PhoneSettingPresenter
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.jallerex.loginlibrary.bean.RegisterWhetherBean
import com.jallerex.loginlibrary.bean.WXBindingInfo
import com.jallerex.loginlibrary.tools.MobUtils
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.change.AccountInfo
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.utils.Constants
import com.jallerex.yunlibrary.view.DialogViews

class PhoneSettingActivity : BaseActivity<PhoneSettingActivity, PhoneSettingPresenter>() {

    private val isUnbind by lazy {
        intent.getBooleanExtra("isUnbind", false)
    }

    private val fromCashOut by lazy {
        intent.getBooleanExtra("fromCashOut", false)
    }

    override fun getLayout(): Int {
        return R.layout.activity_set_phone
    }

    private var mobileNumber: String? = null
    private var headImage: String? = null
    private var nickName: String? = null
    /**
     * 0 means not bound and 1 means bound. It is set by getBindingWxSuccess on the first load and
     * by bindState, and it decides the branch in thirdBd and the result built in exit.
     */
    private var weixin: Int = 0 //未绑定


    override fun initPresenter(): PhoneSettingPresenter {
        return PhoneSettingPresenter()
    }

    override fun initData() {
        super.initData()
        if (isUnbind) {
            findViewById<TextView>(R.id.person_good_phone).text = "未绑定"
        } else {
            requestData()
        }
        // Passing true as isFirst marks this as the initial status query, so getBindingWxSuccess
        // only updates the label and never starts a bind.
        val map: HashMap<String, Any> = HashMap()
        map["shopId"] = shopId
        mPresenter?.getBindingWx(map, true)
    }

    override fun initView() {
        super.initView()
        show()
        getheadLayout().setTitle("基础配置")
        getheadLayout().setOnBackListener { exit() }
        findViewById<RelativeLayout>(R.id.rel_click).setOnClickListener {
            if (mobileNumber.isNullOrEmpty()) {
                // typeClick 0 asks whether the phone is registered, which continues in
                // registerWhetherSuccess. typeClick 1 submits the phone and code to bind. The
                // dialog's TextView is kept in tvCode so the countdown can be attached to it
                // later.
                DialogViews.showDialogPhone(this) { typeClick, phone, code, tv ->
                    tvCode = tv
                    when (typeClick) {
                        0 -> {
                            mPresenter?.registerWhether(phone)
                        }
                        1 -> {
                            mPresenter?.setBeneficiaryPhone(shopId, code, phone)
                        }
                    }
                }
            } else {
                DialogViews.showDialogUnbindPhone(
                    this@PhoneSettingActivity,
                    headImage ?: "",
                    nickName ?: "",
                    mobileNumber!!
                ) {
                    if (it == 1) {
                        val map = HashMap<String, Any>()
                        map["shopId"] = shopId
                        mPresenter?.unbindBeneficiaryPhone(map)
                    }
                }
            }
        }
        findViewById<RelativeLayout>(R.id.rel_bind_wx).setOnClickListener {
            thirdBd()
        }
    }

    /**
     * Read once when the activity is created, so a later change to the stored shop id is not seen
     * by this screen.
     */
    val shopId = "${SpUtils.getInstance().getString(Constants.SHOPID, "")}"
    private fun requestData() {
        val map: HashMap<String, Any> = HashMap()
        map["shopId"] = shopId
        mPresenter?.shopBeneficiaryPhone(map)
    }

    /**
     * The fields are overwritten only when data.data is present. Otherwise the earlier values
     * stay, and the label reflects whatever mobileNumber already holds.
     */
    fun getPhoneSuccess(data: ShowPhoneBean) {
        if (data.data != null) {
            mobileNumber = data.data!!.mobile
            headImage = data.data!!.headPic
            nickName = data.data!!.username
        }

        findViewById<TextView>(R.id.person_good_phone).text =
            if (mobileNumber.isNullOrEmpty()) "未绑定" else "已绑定"
    }

    fun unbindBeneficiaryPhoneSuccess() {
        mobileNumber = null
        headImage = null
        nickName = null
        findViewById<TextView>(R.id.person_good_phone).text = "未绑定"
        ToastUtil.showToast("解绑成功")
    }


    private var timer: CountDownTimer? = null

    var tvCode: TextView? = null

    /**
     * Status 1 sends a code to areaCode plus mobile and starts a countdown on tvCode. The timer is
     * kept so onDestroy can cancel it. Status 2 offers to open a WeChat mini program at its login
     * path. Any other status, or null data, does nothing.
     */
    fun registerWhetherSuccess(data: RegisterWhetherBean, mobile: String) {
        if (data.data != null) {
            when (data.data!!.status) {
                1 -> {
                    mPresenter?.sendCode(areaCode, mobile)
                    if (tvCode != null) {
                        timer = ToolUtils.setTimer(tvCode!!)
                    }
                }
                2 -> {
                    DialogViews.showDialogHint(
                        this,
                        "抱歉，手机号未注册响买账号！",
                        "",
                        "关闭",
                        "立即去注册"
                    ) {
                        if (it == 1) {
                            val iwxapi = WXAPIFactory.createWXAPI(this, AccountInfo.getWX_AppId())
                            val req = WXLaunchMiniProgram.Req()
                            req.userName = "YOUR_MINIPROGRAM_ORIGINAL_ID" // 填写小程序的原始ID
                            req.path = "pages/public/login/login?type=1" // 拉起小程序的路径名
                            req.miniprogramType = when {
                                "prod_release".startsWith("dev") -> 1
                                "prod_release".startsWith("check") -> 2
                                else -> 0
                            }
                            iwxapi.sendReq(req) // 发送请求跳转到微信

                        }
                    }
                }
            }

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it no longer updates tvCode after the screen is gone.
        timer?.cancel()
    }

    fun setBeneficiaryPhoneSuccess() {
        ToastUtil.showToast("绑定成功")
        // Reloads the phone state, so mobileNumber is filled and the next click on the row opens
        // the unbind dialog.
        requestData()
    }

    private var areaCode = "86"

    /**
     * When not bound, the login result is moved onto the UI thread before the fields and the
     * presenter are used. getBindingWx with isFirst false then checks whether this WeChat account
     * is already bound elsewhere. When already bound, the user confirms and the current shop is
     * unbound with autoBind false, so no rebind follows.
     */
    private fun thirdBd() {
        if (weixin == 0) {
            MobUtils.login(1) {
                runOnUiThread {
                    nickname = it.nickname ?: ""
                    openId = "${it.openid}"
                    val map = HashMap<String, Any>()
                    map["appOpenId"] = openId
                    mPresenter?.getBindingWx(map, false)
                }
            }
        } else {
            DialogViews.showDialogHint(
                this,
                "确定要解除绑定吗？",
                "",
                "取消",
                "解除绑定"
            ) { clickType ->
                if (clickType == 1) {
                    unbindWX(shopId, false)
                }
            }
        }
    }

    private var nickname = ""
    private var openId = ""
    private fun bindWX() {
        val map: HashMap<String, Any> = HashMap()
        map["shopId"] = shopId
        map["appOpenId"] = openId
        map["nickname"] = nickname
        mPresenter?.bindingWx(map)
        // The label shows the nickname right away, before the presenter reports the result.
        findViewById<TextView>(R.id.tvWechatState)?.let { it.text="$nickname" }
    }

    private fun unbindWX(shopId: String, autoBind: Boolean) {
        val map: HashMap<String, Any> = HashMap()
        map["shopId"] = shopId
        mPresenter?.unbindWechat(map, autoBind)
        // The label is reset at once, whichever shop is being unbound.
        findViewById<TextView>(R.id.tvWechatState)?.let { it.text = "未绑定" }
    }

    /**
     * Receives the new state from the presenter. Example: the WeChat account is bound to shop B
     * and the user confirms. unbindWX(B, true) leads to bindState(0, true), which binds the stored
     * openId and nickname to this shop.
     */
    fun bindState(state: Int, autoBind: Boolean) {
        weixin = state
        if (state == 0 && autoBind) {
            bindWX()
        }
    }

    /**
     * On the first load, only the label and weixin change, and null data leaves both untouched.
     * Later, a non-empty appOpenId means the account belongs to another user (userPhone,
     * bindingShopId). That shop is unbound with autoBind after confirmation. Otherwise the account
     * is bound directly.
     */
    fun getBindingWxSuccess(data: WXBindingInfo.DataBean?, isFirst: Boolean) {
        if (isFirst) {
            data?.let {
                findViewById<TextView>(R.id.tvWechatState)?.let { tv ->
                    tv.text = if (it.appOpenId.isNullOrEmpty()) {
                        weixin = 0 //未绑定
                        "未绑定"
                    } else {
                        weixin = 1 //已绑定
                        if (it.nickname.isNullOrEmpty()) "已绑定" else it.nickname
                    }

                }
            }
        } else {
            if (data != null && !data.appOpenId.isNullOrEmpty()) {
                DialogViews.showDialogHint(
                    this@PhoneSettingActivity, "提示",
                    "微信“$nickname”已与响买账号“${StringUtils.showPhone(data.userPhone)}”绑定，点击确认将微信绑定当前的响买账号",
                    "取消操作",
                    "绑定当前账号"
                ) { clickType ->
                    if (clickType == 1) {
                        unbindWX("${data.bindingShopId}", true)
                    }
                }
            } else {
                bindWX()
            }
        }
    }

    /**
     * The back key goes through exit, so the result for the caller is set before finishing.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * With weixin 1, the nickname extra is the label text unless the label is the generic bound
     * text, which is shown when there is no nickname. In that case, and whenever the account is
     * not bound, the extra is empty. The extras are added to the launching intent and returned
     * with RESULT_OK.
     */
    private fun exit() {
        if (fromCashOut) {
            val bundle = Bundle()
            bundle.putString("nickname", if (weixin == 1) {
                if ("${findViewById<TextView>(R.id.tvWechatState)?.text}" != "已绑定") "${findViewById<TextView>(R.id.tvWechatState)?.text}" else ""
            } else {
                ""
            })
            bundle.putBoolean("binding", weixin == 1)
            setResult(Activity.RESULT_OK, intent.putExtras(bundle))
        }
        finish()
    }
}
