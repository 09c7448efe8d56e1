/*
 * Lets the user withdraw one of three balances, chosen by the "type" extra: 0 pays cash out
 * through WeChat, while 1 and 2 withdraw named award balances. initView sets up the labels for the
 * type and checks the typed amount on every change, enabling btnSure only for a valid amount. For
 * type 0, btnSure asks the presenter for the WeChat binding. getBindingWxSuccess matches the bound
 * openId against a fresh WeChat login, fetches fees, confirms, then requests a transfer.
 * wechatTransferAccountsSuccess stores outBillNo and opens WeChat's merchant-transfer view. The
 * PayUtils.transfer lambda then either opens the result page or revokes the order by that same
 * outBillNo. Types 1 and 2 confirm in a dialog and end in awardWithdrawalSuccess.
 */
package com.example.lifelibrary.ui

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat

import com.example.lifelibrary.R
import com.example.lifelibrary.bean.WXTransferAccountsBean
import com.example.lifelibrary.presenter.WithdrawCashGiftPresenter
import com.example.lifelibrary.tools.DotTwoFilter
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.jallerex.loginlibrary.bean.WXBindingInfo
import com.jallerex.loginlibrary.tools.MobUtils
import com.jallerex.loginlibrary.tools.PayUtils
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.change.AccountInfo
import com.jallerex.yunlibrary.tools.KeyboardUtils
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.tools.setEdit
import com.jallerex.yunlibrary.tools.setViewClick
import com.jallerex.yunlibrary.tools.showPrice
import com.jallerex.yunlibrary.utils.Constants
import com.jallerex.yunlibrary.view.DialogViews

import kotlinx.android.synthetic.main.activity_withdraw_cashgift.*

import java.net.URLEncoder

class WithdrawCashGiftActivity : BaseActivity<WithdrawCashGiftActivity, WithdrawCashGiftPresenter>() {
    //0：提现 1：梦想 2：现金券
    val type by lazy { intent.getIntExtra("type", 0) }

    /**
     * Shown as the receiving account and passed to the type 1/2 confirm dialog; null when the
     * extra is absent.
     */
    private val username by lazy { intent.getStringExtra("username") }

    /**
     * Upper bound for every type; with the 0.0 default, any positive amount is rejected as
     * exceeding the balance.
     */
    private val balance by lazy { intent.getDoubleExtra("balance", 0.0) }

    /**
     * Only the type 0 checks read min and max; with their 0.0 defaults, every positive amount
     * fails the max check.
     */
    private val min by lazy { intent.getDoubleExtra("min", 0.0) }
    private val max by lazy { intent.getDoubleExtra("max", 0.0) }

    /**
     * Read once when the activity object is constructed and sent as "shopId" in every request map
     * below.
     */
    val shopId = SpUtils.getInstance().getString(Constants.SHOPID, "").toString()

    override fun getLayout() = R.layout.activity_withdraw_cashgift

    override fun initPresenter() = WithdrawCashGiftPresenter()

    override fun initView() {
        super.initView()
        show()
        val currentPrice = showPrice(balance)
        // The when yields the title; types 1 and 2 differ only in icons and wording, and any other
        // value falls into the cash branch.
        val title: String = when (type) {
            1 -> {
                ivCashIcon.setBackgroundResource(R.drawable.dream_img)
                ivCashIcon2.setBackgroundResource(R.drawable.dream_img2)
                tvCashTip.visibility = View.GONE
                tvAccountName.text = "示例账户"
                tvCurrentPrice.text = "当前可提取余额${currentPrice}"
                "提取兑换金"
            }

            2 -> {
                ivCashIcon.setBackgroundResource(R.drawable.vouch_img)
                ivCashIcon2.setBackgroundResource(R.drawable.vouch_img2)
                tvCashTip.visibility = View.GONE
                tvAccountName.text = "示例账户"
                tvCurrentPrice.text = "当前可提取余额${currentPrice}"
                "提取抵现金"
            }

            else -> {
                // The cash branch hides tvDrawAll, so its click handler can only be reached for
                // types 1 and 2.
                tvRmb.visibility = View.VISIBLE
                ivCashIcon.visibility = View.GONE
                ivCashIcon2.visibility = View.GONE
                tvDrawAll.visibility = View.GONE
                tvCashTip.visibility = View.VISIBLE
                tvAccountName.text = "收款账户"
                // With min 1.0 and max 200.0 this reads the balance followed by a per-transaction
                // range of 1 to 200.
                tvCurrentPrice.text = "当前可提现余额${currentPrice}元，单笔可提${showPrice(min)}元至${showPrice(max)}元"
                "提现"
            }
        }
        getheadLayout().setTitle(title)
        tvXmAccount.text = username

        KeyboardUtils.showSoftInput(this, etCashPrice)
        etCashPrice.filters = arrayOf<InputFilter>(DotTwoFilter())
        // For type 0, take min 1, max 200 and balance 50: 0.5 shows the minimum error, 80 shows
        // the balance error, and 30 enables the button.
        etCashPrice.setEdit {
            try {
                if (etCashPrice.text.isNotEmpty()) {
                    val price = etCashPrice.text.toString().toDouble()
                    if (type == 0) {
                        when {
                            price < min -> {
                                tvErrorPrice.text = "输入金额不能小于${showPrice(min)}"
                                tvErrorPrice.visibility = View.VISIBLE
                                llCashTip.visibility = View.GONE
                                btnSure.isEnabled = false
                            }
                            // When max exceeds balance, the balance is the binding limit; with max
                            // 200, balance 500 and an entry of 300, the per-transaction maximum
                            // message shows instead.
                            price > max || price > balance -> {
                                tvErrorPrice.text =
                                    if (max > balance) "输入金额超过可提现余额" else "单笔最多可提现${showPrice(max)}元"
                                tvErrorPrice.visibility = View.VISIBLE
                                llCashTip.visibility = View.GONE
                                btnSure.isEnabled = false
                            }
                            else -> {
                                tvErrorPrice.visibility = View.GONE
                                llCashTip.visibility = View.VISIBLE
                                btnSure.isEnabled = true
                            }
                        }
                    } else {
                        // Types 1 and 2 have no lower bound and are checked against the balance
                        // only.
                        when {
                            price > balance -> {
                                llCashTip.visibility = View.GONE
                                tvErrorPrice.visibility = View.VISIBLE
                                tvErrorPrice.text = "输入金额超过可提现余额"
                                btnSure.isEnabled = false
                            }
                            else -> {
                                llCashTip.visibility = View.VISIBLE
                                tvErrorPrice.visibility = View.GONE
                                btnSure.isEnabled = true
                            }
                        }

                    }
                } else {
                    // Empty input hides the error but keeps btnSure disabled.
                    llCashTip.visibility = View.VISIBLE
                    tvErrorPrice.visibility = View.GONE
                    btnSure.isEnabled = false
                }
            } catch (e: NumberFormatException) {
                btnSure.isEnabled = false
            }
        }
        val str = "收款账户与当前登录的微信账号必须一致，才能正常提现；如您无法正常提现，请换绑微信后重试。前往换绑"
        val wordGet = SpannableString(str)
        // The link text has four characters, so last is the exclusive end of the span; both spans
        // below cover the same range.
        val index = str.indexOf("前往换绑")
        val last = index + 4
        wordGet.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                toPhoneSettingActivity()
            }
        }, index, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        wordGet.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
            index,
            last,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvCashTip.text = wordGet
        // Without LinkMovementMethod, the TextView would not route taps to the ClickableSpan.
        tvCashTip.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Opened for a result; the reply is handled in activityResult, which closes this screen unless
     * a binding came back.
     */
    internal fun toPhoneSettingActivity() {
        toActivityResult(PhoneSettingActivity::class.java, Bundle().apply { putBoolean("fromCashOut", true) })
    }

    override fun onClick() {
        super.onClick()
        setViewClick({
            when (it) {
                btnSure -> {
                    val price = etCashPrice.text.toString()
                    if (type == 0) {
                        showLoading()
                        val map = java.util.HashMap<String, Any>()
                        map["shopId"] = shopId
                        // The cash flow continues in getBindingWxSuccess.
                        mPresenter?.getBindingWx(map)
                    }else{
                        DialogViews.showDialogConfirmMyPrize(this, username, price) {
                            // The dialog reports 1 for confirm; any other value does nothing, and
                            // each type sends its amount under its own key.
                            if (it == 1) {
                                val map = java.util.HashMap<String, Any>()
                                map["shopId"] = shopId
                                when(type){
                                    1->{
                                        map["amountDream"] = price.toDouble()
                                        mPresenter?.awardWithdrawalDream(map)
                                    }
                                    2->{
                                        map["amountCash"] = price.toDouble()
                                        mPresenter?.awardWithdrawalCash(map)
                                    }
                                }
                            }
                        }
                    }
                }
                tvDrawAll -> {
                    // Fills the field with the formatted full balance and puts the cursor at the
                    // end.
                    etCashPrice.setText(Editable.Factory.getInstance().newEditable(showPrice(balance)))
                    etCashPrice.setSelection(etCashPrice.text.length)
                }
            }
        }, true, btnSure, tvDrawAll)
    }

    fun awardWithdrawalSuccess() {
        ToastUtil.showToast("提取成功")
        // RESULT_OK tells the caller that a withdrawal happened.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * A null data skips every step, but onCompleted still runs.
     */
    fun getBindingWxSuccess(data: WXBindingInfo.DataBean?) {
        data?.let {
            if (it.appOpenId.isNullOrEmpty()) {
                ToastUtil.showToast("请先绑定微信")
            } else {
                // Logs in to WeChat again so the openid of the current WeChat user can be compared
                // with the bound one; the reply is handled inside runOnUiThread so the views and
                // dialogs are touched on the main thread.
                MobUtils.login(1) { it1 ->
                    runOnUiThread {
                        if (it.appOpenId == it1.openid.toString()) {
                            val map1 = java.util.HashMap<String, Any>()
                            map1["transferAmount"] = etCashPrice.text.toString().toDouble()
                            map1["transferRemark"] = "奖励提现"
                            map1["openId"] = it.appOpenId!!
                            map1["transferType"] = 3
                            map1["shopId"] = shopId
                            // The fee query reuses the typed amount; its reply fills the dialog
                            // with amount, service charge, tax and the net amount received.
                            mPresenter?.userDefaultPayRate(map1) {
                                DialogViews.showDialogConfirmPrice(this,
                                    it1.nickname ?: "",
                                    "￥${etCashPrice.text}",
                                    "-￥${showPrice(it.serviceCharge)}",
                                    "-￥${showPrice(it.taxesDues)}",
                                    "￥${showPrice(it.practicalMoneyAmount)}"
                                ) {
                                    // Here it is the dialog choice, shadowing the fee data; only 1
                                    // starts the transfer.
                                    when (it) {
                                        1 -> {
                                            showLoading()
                                            // This lambda reads outBillNo when it runs, so it
                                            // depends on wechatTransferAccountsSuccess having
                                            // stored the bill number; status "0" counts as
                                            // success, and anything else revokes that order.
                                            PayUtils.transfer { result, _ ->
                                                if (result?.resultStatus == "0") {
                                                    //成功跳转成功页面
                                                    toActivity(
                                                        WithdrawResultActivity::class.java,
                                                        Bundle().apply {
                                                            putString("withdrawNo", outBillNo)
                                                        })
                                                    setResult(Activity.RESULT_OK)
                                                    finish()
                                                } else {
                                                    val revocationMap = java.util.HashMap<String, Any>()
                                                    revocationMap["orderNo"] = outBillNo
                                                    mPresenter?.revocationTransferAccounts(revocationMap)
                                                }
                                            }
                                            // The transfer request carries the openid from the
                                            // login just made, under the key "openid", rather than
                                            // the bound appOpenId.
                                            val map = java.util.HashMap<String, Any>()
                                            map["transferAmount"] = etCashPrice.text.toString().toDouble()
                                            map["transferRemark"] = "奖励提现"
                                            map["openid"] = it1.openid.toString()
                                            map["transferType"] = 3
                                            map["shopId"] = shopId
                                            mPresenter?.wechatTransferAccounts(map)
                                        }
                                    }
                                }
                            }
                        } else {
                            // On mismatch, the dialog names both nicknames, and choosing 1 opens
                            // the rebinding screen.
                            DialogViews.showDialogHint(this,
                                "提示",
                                "当前登录微信“${it1.nickname}”与收款账户“${it.nickname}”不一致，不能提现。",
                                "取消操作",
                                "前往换绑") { from ->
                                if (from == 1) {
                                    toPhoneSettingActivity()
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs on every path once the checks are started, including null data and an empty openId.
        onCompleted()
    }

    /**
     * Shared by the transfer reply, the PayUtils lambda and the revocation handler; it stays empty
     * until the first transfer reply arrives.
     */
    var outBillNo:String = ""
    fun wechatTransferAccountsSuccess(data: WXTransferAccountsBean.DataBean) {
        outBillNo = data.outBillNo ?: ""
        // With a null or empty packageInfo, nothing opens in WeChat and only onCompleted runs.
        data.packageInfo?.let {packageInfo->
            if (packageInfo.isNotEmpty()) {
                val api = WXAPIFactory.createWXAPI(this, AccountInfo.getWX_AppId())
                // The installed WeChat must report at least a fixed API level; below it, only a
                // toast appears.
                if (api.wxAppSupportAPI >= 0x25020500) {
                    val req = WXOpenBusinessView.Req()
                    // The query is key=value pairs joined by &, so the package value is
                    // URL-encoded to keep its own & and = characters from splitting the query.
                    req.businessType = "requestMerchantTransfer"
                    // 拼成键值对格式，package 需 URLEncode
                    req.query = "mchId=YOUR_MCH_ID&appId=${AccountInfo.getWX_AppId()}&package=${
                        URLEncoder.encode(
                            data.packageInfo, "UTF-8"
                        )
                    }"
                    api.sendReq(req)
                } else {
                    ToastUtil.showToast("当前微信版本过低无法提现，请升级到最新版本")
                }
            }
        }
        onCompleted()
    }

    /**
     * A revoked transfer still goes to the result page with the same bill number, but it sets no
     * result code before finishing.
     */
    fun revocationTransferAccountsSuccess() {
        toActivity(
            WithdrawResultActivity::class.java,
            Bundle().apply {
                putString("withdrawNo", outBillNo)
            })
        finish()
    }

    /**
     * Only a reply carrying binding true keeps this screen open and shows the returned nickname; a
     * cancel, missing data or binding false finishes the activity.
     */
    override fun activityResult(result: ActivityResult) {
        super.activityResult(result)
        val nickname = result.data?.getStringExtra("nickname")
        if (result.data?.getBooleanExtra("binding",false)==true) {
            tvXmAccount.text = nickname
        } else {
            finish()
        }
    }
}
