/*
 * Builds a merchant finance screen whose sections depend on the user's menu permissions. Each
 * resume or pull-to-refresh first requests the menu for the stored user name. getShopMenuSuccess
 * then shows the sections granted under menu 24 and fires the presenter requests each one needs.
 * The presenter reports back through the public *Success methods, which store amounts, the bank
 * record and auto-withdraw settings in fields, fill the shared block layouts and stop the refresh
 * spinner. Click handling reads those fields to pick a target screen and its extras, or shows a
 * toast when no withdrawal account is set.
 */
package com.example.lifelibrary.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.lifelibrary.R
import com.example.lifelibrary.bean.FindOnOffBean
import com.example.lifelibrary.bean.FreeSettleableBalanceBean
import com.example.lifelibrary.bean.LifeFinancialNoSignedBean
import com.example.lifelibrary.bean.LifeFinancialSignedBean
import com.example.lifelibrary.bean.ShopMenuBean
import com.example.lifelibrary.bean.shop.ShopBankPageBean
import com.example.lifelibrary.presenter.LifeFinancialPresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.jallerex.yunlibrary.base.BaseFragment
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.tools.setViewClick
import com.jallerex.yunlibrary.tools.showPrice
import com.jallerex.yunlibrary.view.DialogViews

class LifeFinancialFragment : BaseFragment<LifeFinancialFragment, LifeFinancialPresenter>() {
    //拖欠余额
    private var exchangeValue = 0.0

    //未签约提现账户可提现余额
    private var noSignedValue = 0.0

    //签约提现账户可提现余额
    private var signedValue = 0.0

    /**
     * Starts as an empty DataBean and is filled in place by findOnOffSuccess. If the auto-withdraw
     * button is tapped before that response arrives, an empty bean is passed on.
     */
    private var findOnOffBean = FindOnOffBean.DataBean()
    /**
     * Holds the first withdrawal-account record from initShopBankPageSuccess, or an empty Records
     * until one arrives. It is sent as bankInfo to the account and cash-out screens.
     */
    private var shopBankPageBean = ShopBankPageBean.DataBean.Records()

    //是否尚未设置提现账户
    private var isNewAccount = true
    override fun getLayout(): Int {
        return R.layout.fragment_life_financial
    }

    override fun initPresenter(): LifeFinancialPresenter {
        return LifeFinancialPresenter()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means the screen shows fresh figures after returning from the
        // account, auto-withdraw or cash-out screens.
        requestData()
    }

    /**
     * 普通商家是否有权限
     */
    private fun requestData() {
        // A null name skips the menu request entirely, so no section is refreshed on that pass.
        val userName = SpUtils.getInstance().getString("userName", "")
        if (userName != null) {
            mPresenter?.getShopMenuByMobile(userName)
        }

    }

    override fun initView() {
        super.initView()
        // The three blocks reuse one inner layout, so each view is found by block id and then
        // inner id. Only the exchange block hides its sign-type label, relabels its first button
        // and shows the second button, which opens invoice upload.
        requireView().findViewById<View>(R.id.layout_exchange)
            .findViewById<TextView>(R.id.tvSignType).visibility = View.GONE
        requireView().findViewById<View>(R.id.layout_exchange)
            .findViewById<Button>(R.id.btnOperate1).text = "结算"
        requireView().findViewById<View>(R.id.layout_exchange)
            .findViewById<TextView>(R.id.tvBlockTitle).text = "拖欠发票余额（元）"
        requireView().findViewById<View>(R.id.layout_exchange)
            .findViewById<Button>(R.id.btnOperate2).visibility = View.VISIBLE

        // A pull only re-runs the permission request. The spinner is stopped later by whichever
        // callback finishes, or by getShopMenuSuccess when nothing is granted.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshFinancial)?.setOnRefreshListener {
            requestData()
        }
    }

    override fun onClick() {
        super.onClick()
        // One lambda handles every listed view. Each branch compares the clicked view with a fresh
        // lookup. The three btnOperate1 buttons share an id, so they are told apart by searching
        // inside their block first.
        setViewClick(
            {
                if (it == requireView().findViewById<Button>(R.id.btnSetAccount)
                    || it == requireView().findViewById<Button>(R.id.btnCheck)
                ) {
                    // The first apply fills the bundle and the second launches with that same
                    // bundle as this. This pattern repeats in every branch below.
                    Bundle().apply {
                        putSerializable("bankInfo", shopBankPageBean)
                        // new_account mirrors isNewAccount. It stays true until
                        // initShopBankPageSuccess finds a record, so the empty default bankInfo
                        // goes along with it.
                        putBoolean("new_account", isNewAccount)
                    }.apply {
                        toActivity(SetDrawCashAccountActivity::class.java, this)
                    }
                } else if (it == requireView().findViewById<Button>(R.id.btnSetAutoDraw)) {
                    Bundle().apply {
                        putSerializable("onOff", findOnOffBean)
                    }.apply {
                        toActivity(SetAutoDrawCashActivity::class.java, this)
                    }
                } else if (it == requireView().findViewById<Button>(R.id.btnIncomeDetail)) {
                    toActivity(IncomeDetailActivity::class.java, null)
                } else if (it == requireView().findViewById<Button>(R.id.btnDrawDetail)) {
                    toActivity(WithdrawalLogActivity::class.java, null)
                } else if (it == requireView().findViewById<Button>(R.id.btnExchangeDetail)) {
                    toActivity(ExchangeDetailActivity::class.java, null)
                } else if (it == requireView().findViewById<Button>(R.id.btnBalanceDetail)) {
                    toActivity(BalanceDetailActivity::class.java, null)
                } else if (it == requireView().findViewById<Button>(R.id.btnInvoiceDetail)) {
                    toActivity(InvoiceListActivity::class.java, null)
                } else if (it == requireView().findViewById<TextView>(R.id.tvFinancialTip)) {
                    activity?.let { act ->
                        DialogViews.showBottomTipDialog(
                            act,
                            getString(R.string.tip_title_draw),
                            getString(R.string.draw_tip)
                        )
                    }
                } else if (it == requireView().findViewById<TextView>(R.id.tvExchangeTip)) {
                    activity?.let { act ->
                        DialogViews.showBottomTipDialog(
                            act,
                            getString(R.string.tip_title_draw),
                            getString(R.string.exchange_tip)
                        )
                    }
                } else if (it == requireView().findViewById<View>(R.id.layout_exchange)
                        .findViewById<Button>(R.id.btnOperate2)
                ) {
                    //发票上传
                    toActivity(UploadInvoiceActivity::class.java, null)
                } else if (it == requireView().findViewById<View>(R.id.layout_sign_bank)
                        .findViewById<Button>(R.id.btnOperate1)
                ) {
                    //签约银联
                    Bundle().apply {
                        // Type 0 is the signed block. It sends signedValue, which is the last
                        // non-null ableV received, or 0.0 before any response.
                        putInt("type", 0)
                        putDouble("ableValue", signedValue)
                        putSerializable("bankInfo", shopBankPageBean)
                    }.apply {
                        toActivity(CashOutActivity::class.java, this)
                    }

                } else if (it == requireView().findViewById<View>(R.id.layout_no_sign)
                        .findViewById<Button>(R.id.btnOperate1)
                ) {
                    //申请提现
                    //判断是否创建提现账户
                    if (isNewAccount) {
                        // isNewAccount is only cleared by initShopBankPageSuccess, which runs only
                        // when child menu 26 is granted. Without that permission the withdraw and
                        // settle buttons keep showing this toast.
                        ToastUtil.showToast("请先设置提现账户")
                    } else {
                        Bundle().apply {
                            putInt("type", 1)
                            putDouble("ableValue", noSignedValue)
                            putSerializable("bankInfo", shopBankPageBean)
                        }.apply {
                            toActivity(CashOutActivity::class.java, this)
                        }
                    }

                } else if (it == requireView().findViewById<View>(R.id.layout_exchange)
                        .findViewById<Button>(R.id.btnOperate1)
                ) {
                    //结算
                    if (isNewAccount) {
                        ToastUtil.showToast("请先设置提现账户")
                    } else {
                        Bundle().apply {
                            // Type 2 is the exchange block. It sends exchangeValue, the unpaid
                            // settlement amount.
                            putInt("type", 2)
                            putDouble("ableValue", exchangeValue)
                            putSerializable("bankInfo", shopBankPageBean)
                        }.apply {
                            toActivity(CashOutActivity::class.java, this)
                        }
                    }

                }
            },
            true,
            requireView().findViewById<Button>(R.id.btnSetAccount),
            requireView().findViewById<Button>(R.id.btnCheck),
            requireView().findViewById<Button>(R.id.btnIncomeDetail),
            requireView().findViewById<Button>(R.id.btnDrawDetail),
            requireView().findViewById<Button>(R.id.btnExchangeDetail),
            requireView().findViewById<Button>(R.id.btnBalanceDetail),
            requireView().findViewById<Button>(R.id.btnInvoiceDetail),
            requireView().findViewById<Button>(R.id.btnSetAutoDraw),
            requireView().findViewById<View>(R.id.layout_sign_bank)
                .findViewById<Button>(R.id.btnOperate1),
            requireView().findViewById<View>(R.id.layout_no_sign)
                .findViewById<Button>(R.id.btnOperate1),
            requireView().findViewById<View>(R.id.layout_exchange)
                .findViewById<Button>(R.id.btnOperate1),
            requireView().findViewById<View>(R.id.layout_exchange)
                .findViewById<Button>(R.id.btnOperate2),
            requireView().findViewById<TextView>(R.id.tvFinancialTip),
            requireView().findViewById<TextView>(R.id.tvExchangeTip)
        )
    }

    /**
     * 签约提现账户可提现余额
     *
     * @param data
     */
    fun financialSignedSuccess(data: LifeFinancialSignedBean.DataBean) {
        // The field and the button state change only on a non-null ableV. For example, ableV 0.0
        // disables the button, while a null leaves the old value and state and still passes null
        // to showPrice.
        if (data.ableV != null) {
            signedValue = data.ableV!!
            requireView().findViewById<View>(R.id.layout_sign_bank)
                .findViewById<Button>(R.id.btnOperate1).isEnabled = signedValue > 0
        }
        requireView().findViewById<View>(R.id.layout_sign_bank)
            .findViewById<TextView>(R.id.tvSignType).text = "签约银联"
        requireView().findViewById<View>(R.id.layout_sign_bank)
            .findViewById<TextView>(R.id.tvDrawValue).text = showPrice(data.ableV)
        requireView().findViewById<View>(R.id.layout_sign_bank)
            .findViewById<TextView>(R.id.tvBlockTitle).text = "冻结余额（元）"
        requireView().findViewById<View>(R.id.layout_sign_bank)
            .findViewById<TextView>(R.id.tvBlockValue).text = showPrice(data.freezeV)
        // Each data callback ends the refresh on its own. Several callbacks may call finishRefresh
        // during one pull.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshFinancial).finishRefresh()
    }

    /**
     * 未签约提现账户可提现余额
     *
     * @param data
     */
    fun financialNoSignedSuccess(data: LifeFinancialNoSignedBean.DataBean) {
        if (data.balance != null) {
            // Same rule as the signed block: the button is enabled only for a positive balance. A
            // null keeps the previous noSignedValue.
            noSignedValue = data.balance!!
            requireView().findViewById<View>(R.id.layout_no_sign)
                .findViewById<Button>(R.id.btnOperate1).isEnabled = noSignedValue > 0
        }
        requireView().findViewById<View>(R.id.layout_no_sign)
            .findViewById<TextView>(R.id.tvSignType).text = "未签约"
        requireView().findViewById<View>(R.id.layout_no_sign)
            .findViewById<TextView>(R.id.tvDrawValue)
            .text = showPrice(data.balance)
        requireView().findViewById<View>(R.id.layout_no_sign)
            .findViewById<TextView>(R.id.tvBlockTitle).text = "冻结余额（元）"
        requireView().findViewById<View>(R.id.layout_no_sign)
            .findViewById<TextView>(R.id.tvBlockValue)
            .text = showPrice(data.freezeMoney)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshFinancial).finishRefresh()
    }

    /**
     * 拖欠余额
     *
     * @param data
     */
    fun freeSettleableBalanceSuccess(data: FreeSettleableBalanceBean.DataBean) {
        // settlementNotWrittenOff from the free-settleable response drives the settle button. A
        // positive value is required to enable it.
        if (data.settlementNotWrittenOff != null) {
            exchangeValue = data.settlementNotWrittenOff!!
            requireView().findViewById<View>(R.id.layout_exchange)
                .findViewById<Button>(R.id.btnOperate1).isEnabled = exchangeValue > 0
        }

        // This fills the block's main figure. settlementNotWrittenOffSuccess fills the same
        // block's second figure from a field with the same name in a different response.
        requireView().findViewById<View>(R.id.layout_exchange)
            .findViewById<TextView>(R.id.tvDrawValue)
            .text = showPrice(data.settlementNotWrittenOff)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshFinancial).finishRefresh()
    }

    /**
     * 申领发票可结算金额
     *
     * @param data
     */
    fun settlementNotWrittenOffSuccess(data: FreeSettleableBalanceBean.DataBean) {
        // This writes into tvBlockValue, which initView titled as the unpaid invoice balance. It
        // does not touch exchangeValue or the settle button.
        requireView().findViewById<View>(R.id.layout_exchange)
            .findViewById<TextView>(R.id.tvBlockValue)
            .text = showPrice(data.settlementNotWrittenOff)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshFinancial).finishRefresh()

    }

    /**
     * 页面权限
     *
     * @param data
     */
    fun getShopMenuSuccess(data: ShopMenuBean) {

        // Hiding everything first makes sure a section removed from the menu also disappears on
        // refresh, before the granted ones are shown again.
        requireView().findViewById<LinearLayout>(R.id.llDrawCash).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llFinancial).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llExchange).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvNoPermission).visibility = View.GONE
        data.datas?.apply {
            for (bean in this) {
                // Only the first top-level entry with id 24 is examined. The return below skips
                // the rest of the list and the no-permission fallback.
                if (bean.id != null && bean.id == 24) {
                    bean.children?.apply {
                        for (c in this) {
                            // Each recognised child id shows one section and fires its requests,
                            // in any order. For example, children [25, 62] show llFinancial and
                            // llExchange and fire five requests, while llDrawCash stays hidden and
                            // isNewAccount keeps its previous value.
                            if (c.id != null && c.id==25) {
                                requireView().findViewById<LinearLayout>(R.id.llFinancial).visibility =
                                    View.VISIBLE
                                mPresenter?.apply {
                                    financialSigned()
                                    financialNoSigned()
                                    findOnOff()
                                }

                            } else if (c.id != null && c.id == 26) {
                                requireView().findViewById<LinearLayout>(R.id.llDrawCash).visibility =
                                    View.VISIBLE
                                mPresenter?.initShopBankPage()
                            } else if (c.id != null && c.id == 62) {
                                requireView().findViewById<LinearLayout>(R.id.llExchange).visibility =
                                    View.VISIBLE
                                mPresenter?.freeSettleableBalance()
                                mPresenter?.settlementNotWrittenOff()
                            }
                        }
                    }
                    // When no recognised child appears, no data request was fired, so this branch
                    // has to stop the spinner itself. Otherwise the data callbacks do it.
                    if (requireView().findViewById<LinearLayout>(R.id.llDrawCash).visibility == View.GONE
                        && requireView().findViewById<LinearLayout>(R.id.llFinancial).visibility == View.GONE
                        && requireView().findViewById<LinearLayout>(R.id.llExchange).visibility == View.GONE
                    ) {
                        requireView().findViewById<TextView>(R.id.tvNoPermission).visibility =
                            View.VISIBLE
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshFinancial).finishRefresh()
                    }
                    return
                }
            }
        }
        //没有财务菜单权限
        requireView().findViewById<TextView>(R.id.tvNoPermission).visibility = View.VISIBLE
        // This point is reached when datas is null or has no entry with id 24.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshFinancial).finishRefresh()
    }

    /**
     * 获取商家提现账户是否存在
     */
    fun initShopBankPageSuccess(data: ShopBankPageBean) {
        // Only a non-empty records list counts as an existing account. The first record is kept
        // for later clicks and the account summary replaces the set-account button.
        if (data.data?.records != null && data.data?.records!!.isNotEmpty()) {
            requireView().findViewById<Button>(R.id.btnSetAccount).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rlAccountInfo).visibility =
                View.VISIBLE
            //设置过提现账户
            shopBankPageBean = data.data!!.records?.get(0)!!
            requireView().findViewById<TextView>(R.id.tvBackName)
                .text = shopBankPageBean.bankName
            if (!TextUtils.isEmpty(shopBankPageBean.bankCardNumber)) {
                requireView().findViewById<TextView>(R.id.tvBackNo).visibility = View.VISIBLE
                // The masking keeps at most the last four characters. A number of four or fewer is
                // shown whole. For example, "1234567890" (length 10) becomes substring(6), which
                // is "7890".
                if (shopBankPageBean.bankCardNumber!!.length <= 4) {
                    requireView().findViewById<TextView>(R.id.tvBackNo)
                        .text = "**** **** **** ${shopBankPageBean.bankCardNumber}"
                } else {
                    requireView().findViewById<TextView>(R.id.tvBackNo)
                        .text =
                        "**** **** **** ${shopBankPageBean.bankCardNumber!!.substring(shopBankPageBean.bankCardNumber!!.length - 4)}"
                }
            } else {
                requireView().findViewById<TextView>(R.id.tvBackNo).visibility = View.GONE
            }
            // Clearing this flag lets the withdraw and settle buttons open CashOutActivity instead
            // of showing the toast.
            isNewAccount = false
        } else {
            requireView().findViewById<Button>(R.id.btnSetAccount).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rlAccountInfo).visibility = View.GONE
            // An empty or null list resets the flag. A refresh that finds the account removed
            // therefore blocks withdrawals again.
            isNewAccount = true

        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshFinancial).finishRefresh()
    }

    /**
     * 获取是否存在自动提现
     *
     * @param data
     */
    fun findOnOffSuccess(data: FindOnOffBean) {
        if (data.data != null) {
            // Copying into the existing bean, rather than replacing it, keeps the object that the
            // auto-withdraw click passes in its bundle up to date.
            findOnOffBean.onOff = data.data?.onOff
            findOnOffBean.withdrawStartAmt = data.data?.withdrawStartAmt
            // Only an onOff of exactly 1 gives the enabled label. A null or any other value shows
            // the disabled label.
            requireView().findViewById<Button>(R.id.btnSetAutoDraw).text = if (data.data?.onOff != null
                && data.data?.onOff!! == 1
            ) "设置自动提现 (已开启)" else "设置自动提现 (未开启)"
        }
        // This runs even when data.data is null, so a failed lookup still ends the
        // pull-to-refresh.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshFinancial).finishRefresh()
    }

}
