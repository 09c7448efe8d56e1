/*
 * Shows a shop's award totals and lets the user withdraw or give them away. Totals are fetched on
 * initData, on pull-to-refresh and whenever a launched screen returns RESULT_OK.
 * shopMyAwardSuccess fills the text views and stores the minimum and maximum cash limits. The
 * withdraw flows later read the balance back from those same text views. Each withdraw button
 * first checks a binding through the presenter: WeChat for cash, a phone number for coupons. Only
 * when the binding is present does the matching success callback open WithdrawCashGiftActivity.
 */
package com.example.lifelibrary.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.ShopMyAwardBean
import com.example.lifelibrary.bean.ShowPhoneBean
import com.example.lifelibrary.presenter.MyPrizePresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.jallerex.loginlibrary.bean.WXBindingInfo
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.setViewClick
import com.jallerex.yunlibrary.tools.showPrice
import com.jallerex.yunlibrary.utils.Constants
import com.jallerex.yunlibrary.view.DialogViews

class MyPrizeActivity : BaseActivity<MyPrizeActivity, MyPrizePresenter>() {

    override fun getLayout(): Int {
        return R.layout.activity_my_prize
    }

    override fun initPresenter(): MyPrizePresenter {
        // isDefault is set to false here, before the presenter is returned.
        isDefault = false
        return MyPrizePresenter()
    }

    /**
     * Read once, when the activity object is created; an empty string is used when no shop id is
     * stored.
     */
    private val shopId = SpUtils.getInstance().getString(Constants.SHOPID, "").toString()

    override fun initView() {
        super.initView()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // A pull-to-refresh reloads without a loading dialog; the spinner is stopped by
            // shopMyAwardSuccess or by onError.
            requestData(false)
        }

    }


    override fun initData() {
        super.initData()
        requestData(true)
    }

    private fun requestData(showLoading: Boolean) {
        val map = HashMap<String, Any>()
        map["shopId"] = shopId
        mPresenter?.shopMyAward(map, showLoading)
    }

    override fun onError() {
        super.onError()
        // Stops the spinner with a failed state so a failed request does not leave the refresh
        // running.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(false)
    }

    private fun checkBindStatus(type: Int) {
        val map = HashMap<String, Any>()
        map["shopId"] = shopId
        // The type (1 for exchange coupons, 2 for cash coupons) is passed through the presenter
        // and comes back in shopBeneficiaryPhoneSuccess.
        mPresenter?.shopBeneficiaryPhone(map, type)
    }

    //提现明细
    private fun toMyAwardWithdrawalDetail(type: Int) {
        val bundle = Bundle()
        bundle.putInt("type", type)
        toActivity(MyAwardWithdrawalDetailActivity::class.java, bundle)
    }

    //分润明细
    private fun toCommissionDetail(type: Int) {
        val bundle = Bundle()
        bundle.putInt("type", type)
        toActivity(CommissionDetailActivity::class.java, bundle)
    }

    override fun onClick() {
        super.onClick()
        // The when matches the clicked view against each view looked up by id, so a view gets an
        // action only if it appears both here and in the setViewClick list below.
        val function: (View) -> Unit = {
            when (it) {
                findViewById<TextView>(R.id.tvCashOutMoney) -> {//提现到微信钱包
                    val map = HashMap<String, Any>()
                    // Cash withdrawal checks the WeChat binding rather than the phone binding; the
                    // result arrives in getBindingWxSuccess.
                    map["shopId"] = getShopId()
                    mPresenter?.getBindingWx(map)
                }
                findViewById<TextView>(R.id.tvCashOutExchange) -> {//赠送兑换券
                    checkBindStatus(1)
                }
                findViewById<TextView>(R.id.tvCashOutCash) -> {//赠送现金券
                    checkBindStatus(2)
                }
                findViewById<TextView>(R.id.tvWithdrawalRecord) -> {//现金提现
                    toMyAwardWithdrawalDetail(0)
                }
                findViewById<TextView>(R.id.tvGiveExchangeRecord) -> {//赠送兑换券
                    toMyAwardWithdrawalDetail(1)
                }
                findViewById<TextView>(R.id.tvGiveCashRecord) -> {//赠送现金券
                    toMyAwardWithdrawalDetail(2)
                }
                findViewById<TextView>(R.id.tvMoneyCommissionDetail) -> {//分润明细
                    toCommissionDetail(0)
                }
                findViewById<TextView>(R.id.tvExchangeCommissionDetail) -> {//分润明细
                    toCommissionDetail(1)
                }
                findViewById<TextView>(R.id.tvCashCommissionDetail) -> {//分润明细
                    toCommissionDetail(2)
                }
                // All three total labels open the same explanation dialog.
                findViewById<TextView>(R.id.tvTotalMoney)//总收益
                    , findViewById<TextView>(R.id.tvTotalExchange),
                findViewById<TextView>(R.id.tvTotalCash),
                -> {
                    showRule("总收益", "截止目前，您总共获得的奖励金额。")
                }
                findViewById<TextView>(R.id.tvToGive)//待发放
                -> {
                    showRule("待发放", "统计待发放状态佣金，如果订单发生退款则数值可能会发生变化。")
                }
                findViewById<ImageView>(R.id.ivBack) -> {
                    finish()
                }
            }
        }
        // Registers the one handler on every listed view.
        setViewClick(
            function,
            true,
            findViewById(R.id.tvCashOutMoney),
            findViewById(R.id.tvCashOutExchange),
            findViewById(R.id.tvCashOutCash),
            findViewById(R.id.tvWithdrawalRecord),
            findViewById(R.id.tvGiveExchangeRecord),
            findViewById(R.id.tvGiveCashRecord),
            findViewById(R.id.tvMoneyCommissionDetail),
            findViewById(R.id.tvExchangeCommissionDetail),
            findViewById(R.id.tvCashCommissionDetail),
            findViewById(R.id.tvTotalMoney),//总收益
            findViewById(R.id.tvTotalExchange),
            findViewById(R.id.tvTotalCash),
            findViewById(R.id.tvToGive),//待发放
            findViewById(R.id.ivBack)
        )

    }

    //规则
    private fun showRule(title: String, info: String) {
        val dialog: AlertDialog = DialogViews.showDialog(
            this, Gravity.CENTER, R.style.styleCenter,
            R.layout.dialog_center_rule
        );
        // The non-null assertions need dialog_center_rule to contain these ids; if one is missing,
        // a NullPointerException is thrown when the dialog opens.
        dialog.findViewById<TextView>(R.id.dialog_title)!!.text = title
        dialog.findViewById<TextView>(R.id.content)!!.text = info
        dialog.findViewById<TextView>(R.id.dialog_cancel)!!.setOnClickListener {
            dialog.dismiss()
        }
    }

    //总赠送现金券/兑换券/现金
    fun shopMyAwardSuccess(data: ShopMyAwardBean.DataBean?) {
        // When data is null, the views keep their values, but the refresh is still finished as
        // successful.
        if (data != null) {
            findViewById<TextView>(R.id.tvMoneyValue).text = showPrice(data.moneyAwardCanWithdraw)
            findViewById<TextView>(R.id.tvTotalMoneyValue).text = showPrice(data.moneyAwardAll)
            findViewById<TextView>(R.id.tvGiveMoneyValue).text =
                showPrice(data.moneyAwardWithdrawn)
            findViewById<TextView>(R.id.tvToGiveValue).text = showPrice(data.stayMoneyWithdrawn)
            findViewById<TextView>(R.id.tvTotalExchangeValue).text =
                showPrice(data.exchangeAwardAll)
            findViewById<TextView>(R.id.tvExchangeValue).text =
                showPrice(data.exchangeAwardCanWithdraw)
            findViewById<TextView>(R.id.tvGiveExchangeValue).text =
                showPrice(data.exchangeAwardWithdrawn)
            findViewById<TextView>(R.id.tvTotalCashValue).text = showPrice(data.cashAwardAll)
            findViewById<TextView>(R.id.tvCashValue).text = showPrice(data.cashAwardCanWithdraw)
            findViewById<TextView>(R.id.tvGiveCashValue).text = showPrice(data.cashAwardWithdrawn)

            // A limit is replaced only when the server sends it; otherwise the earlier value, or
            // 0.0, stays.
            data.moneyBalance?.let {
                minMoneyBalance = it
            }
            data.moneyBalanceMax?.let {
                maxMoneyBalance = it
            }
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(true)
    }

    //获取绑定手机状态
    fun shopBeneficiaryPhoneSuccess(data: ShowPhoneBean, type: Int) {
        // A null or empty mobile sends the user to phone setup, marked with isUnbind, and no
        // withdrawal screen opens.
        if (data.data?.mobile.isNullOrEmpty()) {
            val bundle = Bundle()
            bundle.putBoolean("isUnbind", true)
            toActivity(PhoneSettingActivity::class.java, bundle)
        } else {
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("username", data.data!!.username)
            // The balance is parsed from the shown text, so showPrice output must be a plain
            // number; text such as "12.50" parses, but a currency sign would throw
            // NumberFormatException.
            bundle.putDouble(
                "balance", when (type) {
                    0 -> findViewById<TextView>(R.id.tvMoneyValue).text.toString().toDouble()
                    1 -> findViewById<TextView>(R.id.tvExchangeValue).text.toString().toDouble()
                    else -> findViewById<TextView>(R.id.tvCashValue).text.toString().toDouble()
                }
            )
            toActivityResult(WithdrawCashGiftActivity::class.java, bundle)
        }
    }

    fun getBindingWxSuccess(data: WXBindingInfo.DataBean?) {
        // When data is null, nothing happens.
        if (data != null) {
            if (data.appOpenId.isNullOrEmpty()) {
                DialogViews.showDialogHint(
                    this,
                    "未完成微信绑定",
                    "温馨提示：为确保您能顺利进行提现操作，请先完成微信绑定。您可点击 “前往绑定”，按照指引完成绑定流程 。",
                    "知道了",
                    "前往绑定"
                ) {
                    // Only a callback value of 1 opens phone setup; any other value just closes
                    // the hint.
                    if (it == 1) {
                        toActivity(PhoneSettingActivity::class.java, null)
                    }
                }
            } else {
                val bundle = Bundle()
                // Type 0 marks a cash withdrawal; only this path also sends the min and max
                // limits.
                bundle.putInt("type", 0)
                bundle.putString("username", data.nickname)
                bundle.putDouble(
                    "balance",
                    findViewById<TextView>(R.id.tvMoneyValue).text.toString().toDouble()
                )
                bundle.putDouble(
                    "min", minMoneyBalance
                )
                bundle.putDouble("max", maxMoneyBalance)
                toActivityResult(WithdrawCashGiftActivity::class.java, bundle)
            }
        }
    }

    /**
     * Both stay 0.0 until a shopMyAwardSuccess response provides moneyBalance or moneyBalanceMax,
     * so tapping cash-out before then sends zero limits.
     */
    private var minMoneyBalance = 0.0
    private var maxMoneyBalance = 0.0
    fun getShopId() = shopId

    override fun activityResult(result: ActivityResult) {
        super.activityResult(result)
        // Totals are reloaded without a loading dialog only when the launched screen reports
        // RESULT_OK; a cancelled screen leaves the shown values as they are.
        if (result.resultCode == RESULT_OK) {
            requestData(false)
        }

    }
}
