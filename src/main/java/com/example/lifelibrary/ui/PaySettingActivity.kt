/*
 * Shows and edits a shop's settings for three payment activities (types 1, 2 and 3, laid out as
 * the cash, money and dream sections) and a switch for whether the pay entrance is displayed.
 * initView reads the shop id and admin id from SpUtils, wires every button, then calls updateData
 * to query both arrangements and entrance state through the presenter. selectArrangementSuccess
 * and selectDisplayEntranceSuccess render those results and set the per-type open flags that gate
 * the buttons. The rendered label texts double as state: the click handlers read them to choose
 * the values they send. setDefaultSuccess reloads everything after a write, so the labels match
 * the server again.
 */
package com.example.lifelibrary.ui

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.ArrangementBean
import com.example.lifelibrary.bean.DisplayEntranceBean
import com.example.lifelibrary.presenter.PaySettingPresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.utils.Constants
import com.jallerex.yunlibrary.view.DialogViews
import kotlinx.android.synthetic.main.activity_set_pay.*

class PaySettingActivity : BaseActivity<PaySettingActivity, PaySettingPresenter>() {

    override fun getLayout(): Int {
        return R.layout.activity_set_pay
    }


    override fun initPresenter(): PaySettingPresenter {
        return PaySettingPresenter()
    }


    // Filled in initView and sent as shopId with every request; the fallback is an empty string
    // when nothing is stored.
    private var shopId = ""
    // Zero stands for no admin id; requests carry shopAdminId only when this is above 0.
    private var shopAdminId = 0

    // Each flag stays false until selectArrangementSuccess renders a record of that type; while
    // false, that section's default and open buttons only show a toast.
    private var cashOpen = false
    private var moneyOpen = false
    private var dreamOpen = false

    // Holds whichever default label was last rendered as "已默认"; a label rendered as "未默认" does not
    // clear it.
    private var currentDefault: TextView? = null

    override fun initView() {
        super.initView()
        getheadLayout().setTitle("买单设置")

        // The string template turns whatever getString returns into a String, so the non-null
        // field can take it.
        shopId = "${SpUtils.getInstance().getString(Constants.SHOPID, "")}"
        shopAdminId = SpUtils.getInstance().getInt(Constants.SHOPDMINID,  0)

        // Type 2 default button: the label decides the value, so "未默认" sends isNotDefault 1 and
        // "已默认" (or any other text) sends 0.
        tvMoneyDefault.setOnClickListener {
            if (moneyOpen) {
                val map = HashMap<String, Any>()
                map["shopId"] = shopId
                map["type"] = 2
                map["isNotDefault"] = if (tvMoneyDefault.text == "未默认") 1 else 0
                if (shopAdminId > 0) {
                    map["shopAdminId"] = shopAdminId
                }
                mPresenter?.setDefault(map)
            } else {
                ToastUtil.showToast(getString(R.string.active_close))
            }
        }

        // Opening and closing share one confirmation flow in showOpenDialog, keyed by this
        // section's type 2.
        tvMoneyOpen.setOnClickListener {
            if (moneyOpen) {
                showOpenDialog(tvMoneyOpen, 2)
            } else {
                ToastUtil.showToast(getString(R.string.active_close))
            }
        }

        // Information-only dialog; the empty callback means dismissing it triggers nothing.
        tvMoneyDesc01.setOnClickListener {
            DialogViews.showDialogHint(this, "现金结算比例", getString(R.string.money_settlement), "", "知道了") {

            }
        }

        // Same flow as the type 2 default button, but for type 1 and gated by cashOpen.
        tvCashDefault.setOnClickListener {
            if (cashOpen) {
                val map = HashMap<String, Any>()
                map["shopId"] = shopId
                map["type"] = 1
                map["isNotDefault"] = if (tvCashDefault.text == "未默认") 1 else 0
                if (shopAdminId > 0) {
                    map["shopAdminId"] = shopAdminId
                }
                mPresenter?.setDefault(map)
            } else {
                ToastUtil.showToast(getString(R.string.active_close))
            }
        }

        // Type 1 open or close toggle, only reachable once a type 1 record has been rendered.
        tvCashOpen.setOnClickListener {
            if (cashOpen) {
                showOpenDialog(tvCashOpen, 1)
            } else {
                ToastUtil.showToast(getString(R.string.active_close))
            }

        }

        tvCashDesc01.setOnClickListener {
            DialogViews.showDialogHint(this, "现金结算比例", getString(R.string.cash_settlement), "", "知道了") {

            }
        }

        // Type 3 default button, same label-driven value as the other two types, gated by
        // dreamOpen.
        tvDreamDefault.setOnClickListener {
            if (dreamOpen) {
                val map = HashMap<String, Any>()
                map["shopId"] = shopId
                map["type"] = 3
                map["isNotDefault"] = if (tvDreamDefault.text == "未默认") 1 else 0
                if (shopAdminId > 0) {
                    map["shopAdminId"] = shopAdminId
                }
                mPresenter?.setDefault(map)
            } else {
                ToastUtil.showToast(getString(R.string.active_close))
            }
        }

        // Type 3 open or close toggle through the shared confirmation dialog.
        tvDreamOpen.setOnClickListener {
            if (dreamOpen) {
                showOpenDialog(tvDreamOpen, 3)
            } else {
                ToastUtil.showToast(getString(R.string.active_close))
            }

        }

        tvDreamDesc01.setOnClickListener {
            DialogViews.showDialogHint(this, "兑换金结算比例", getString(R.string.dream_settlement01), "", "知道了") {

            }
        }

        // Second information dialog of the type 3 section, again with no action on dismiss.
        tvDreamDesc02.setOnClickListener {
            DialogViews.showDialogHint(this, "现金结算比例", getString(R.string.dream_settlement02), "", "知道了") {

            }
        }

        // Loading runs after all listeners are attached; until results arrive, every open flag is
        // false, so the buttons only toast.
        updateData()
    }


    // Both queries get the same map holding only shopId; neither carries the admin id.
    private fun updateData() {
        val map = HashMap<String, Any>()
        map["shopId"] = shopId
        mPresenter?.selectArrangement(map)

        mPresenter?.selectDisplayEntrance(map)
    }

    // Asks before toggling an activity; status 1 opens it, -1 closes it
    private fun showOpenDialog(view: TextView, type: Int) {
        var msg = ""
        var status = -1
        // Only the exact text "已关闭" counts as closed; any other label leaves status at -1, so a
        // close request is sent.
        if (view.text == "已关闭") {
            msg = "开启当前活动，用户可以通过此活动进行买单，确定要开启吗？"
            status = 1
        } else {
            msg = "关闭当前活动，用户无法通过此活动进行买单，确定要关闭吗？"
        }
        // Only a callback value of 1 sends the request; any other value leaves the server and the
        // labels untouched.
        DialogViews.showDialogHint(this, "提示", msg, "取消", "确定") {
            if (it == 1) {
                val map = HashMap<String, Any>()
                map["shopId"] = shopId
                // The status change goes through the same setDefault call as default changes, with
                // status in place of isNotDefault.
                map["type"] = type
                map["status"] = status
                if (shopAdminId > 0) {
                    map["shopAdminId"] = shopAdminId
                }
                mPresenter?.setDefault(map)
            }
        }
    }

    // Renders each record by its type; types other than 1, 2 and 3 are skipped. A null or empty
    // list leaves the views and flags unchanged. If two records share a type, the later one's
    // values stay on screen.
    fun selectArrangementSuccess(data : ArrangementBean.DataBean) {
        if (data.records != null && data.records!!.isNotEmpty()) {
            for (item in data.records!!) {
                when (item.type) {
                    1 -> {
                        cashOpen = true
                        // Type 1 shows two percentages, while types 2 and 3 also show
                        // settlementScope as a third; for example, a scopeMax of 20 renders as
                        // "20%".
                        tvCash01.text = "${item.scopeMax}%"
                        tvCash02.text = "${item.moneySettlementScope}%"
                        // isNotDefault 1 renders "已默认", so the next click on this button sends
                        // isNotDefault 0; any other value renders "未默认", and the next click sends
                        // 1.
                        if (item.isNotDefault == 1) {
                            tvCashDefault.text = "已默认"
                            tvCashDefault.setTextColor(ContextCompat.getColor(this, R.color.white))
                            tvCashDefault.setBackgroundResource(R.drawable.bg_button_default_5)
                            currentDefault = tvCashDefault
                        } else {
                            tvCashDefault.text = "未默认"
                            tvCashDefault.setTextColor(ContextCompat.getColor(this, R.color.font7))
                            tvCashDefault.setBackgroundResource(R.drawable.bg_button_5)
                        }
                        // status 1 renders "已开启"; anything else renders "已关闭", which
                        // showOpenDialog reads to send status 1.
                        if (item.status == 1) {
                            tvCashOpen.text = "已开启"
                            tvCashOpen.setTextColor(ContextCompat.getColor(this, R.color.white))
                            tvCashOpen.setBackgroundResource(R.drawable.bg_button_open_5)
                        } else {
                            tvCashOpen.text = "已关闭"
                            tvCashOpen.setTextColor(ContextCompat.getColor(this, R.color.font7))
                            tvCashOpen.setBackgroundResource(R.drawable.bg_button_5)
                        }
                    }

                    2 -> {
                        moneyOpen = true
                        tvMoney01.text = "${item.scopeMax}%"
                        tvMoney02.text = "${item.settlementScope}%"
                        tvMoney03.text = "${item.moneySettlementScope}%"
                        if (item.isNotDefault == 1) {
                            tvMoneyDefault.text = "已默认"
                            tvMoneyDefault.setTextColor(ContextCompat.getColor(this, R.color.white))
                            tvMoneyDefault.setBackgroundResource(R.drawable.bg_button_default_5)
                            currentDefault = tvMoneyDefault
                        } else {
                            tvMoneyDefault.text = "未默认"
                            tvMoneyDefault.setTextColor(ContextCompat.getColor(this, R.color.font7))
                            tvMoneyDefault.setBackgroundResource(R.drawable.bg_button_5)
                        }
                        if (item.status == 1) {
                            tvMoneyOpen.text = "已开启"
                            tvMoneyOpen.setTextColor(ContextCompat.getColor(this, R.color.white))
                            tvMoneyOpen.setBackgroundResource(R.drawable.bg_button_open_5)
                        } else {
                            tvMoneyOpen.text = "已关闭"
                            tvMoneyOpen.setTextColor(ContextCompat.getColor(this, R.color.font7))
                            tvMoneyOpen.setBackgroundResource(R.drawable.bg_button_5)
                        }
                    }

                    3 -> {
                        dreamOpen = true
                        tvDream01.text = "${item.scopeMax}%"
                        tvDream02.text = "${item.settlementScope}%"
                        tvDream03.text = "${item.moneySettlementScope}%"
                        if (item.isNotDefault == 1) {
                            tvDreamDefault.text = "已默认"
                            tvDreamDefault.setTextColor(ContextCompat.getColor(this, R.color.white))
                            tvDreamDefault.setBackgroundResource(R.drawable.bg_button_default_5)
                            currentDefault = tvDreamDefault
                        } else {
                            tvDreamDefault.text = "未默认"
                            tvDreamDefault.setTextColor(ContextCompat.getColor(this, R.color.font7))
                            tvDreamDefault.setBackgroundResource(R.drawable.bg_button_5)
                        }
                        if (item.status == 1) {
                            tvDreamOpen.text = "已开启"
                            tvDreamOpen.setTextColor(ContextCompat.getColor(this, R.color.white))
                            tvDreamOpen.setBackgroundResource(R.drawable.bg_button_open_5)
                        } else {
                            tvDreamOpen.text = "已关闭"
                            tvDreamOpen.setTextColor(ContextCompat.getColor(this, R.color.font7))
                            tvDreamOpen.setBackgroundResource(R.drawable.bg_button_5)
                        }
                    }
                }
            }
        }
        // Called whether or not any records were rendered.
        show()
    }

    // A write is confirmed only by reloading; because the buttons read the label texts, skipping
    // updateData would leave stale labels and send the wrong value on the next click.
    fun setDefaultSuccess() {
        ToastUtil.showToast("操作成功")
        updateData()
    }


    // When data is null, the checkbox keeps its state and no change listener is attached, so
    // toggling it sends nothing.
    fun selectDisplayEntranceSuccess(data: DisplayEntranceBean) {
        data.data?.let {
            // The listener is removed before isChecked is set from code, so applying server state
            // does not send an update; it is attached again below.
            cb_pay_entrance.setOnCheckedChangeListener(null)
            // Only displayEntrance 1 checks the box; any other value unchecks it and shows
            // tvClose.
            cb_pay_entrance.isChecked = it.displayEntrance == 1
            if (cb_pay_entrance.isChecked) {
                tvOpen.visibility = View.VISIBLE
                tvClose.visibility = View.GONE
            } else {
                tvOpen.visibility = View.GONE
                tvClose.visibility = View.VISIBLE
            }
            // A user toggle switches tvOpen and tvClose at once and sends displayEntrance 1 or 0;
            // unlike setDefault writes, nothing here reloads the screen afterwards.
            cb_pay_entrance.setOnCheckedChangeListener { buttonView, isChecked ->

                val map = HashMap<String, Any>()
                map["shopId"] = shopId
                if (isChecked) {
                    tvOpen.visibility = View.VISIBLE
                    tvClose.visibility = View.GONE
                    map["displayEntrance"] = 1
                } else {
                    tvOpen.visibility = View.GONE
                    tvClose.visibility = View.VISIBLE
                    map["displayEntrance"] = 0
                }
                mPresenter?.updateDisplayEntrance(map)
            }
        }
    }
}
