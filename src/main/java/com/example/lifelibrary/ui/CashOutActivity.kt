/*
 * Lets the user enter a withdrawal amount, checks it against a 4.5 minimum and the available
 * balance passed in the intent, then confirms and submits the withdrawal. The intent's "type"
 * picks the route. Type 0 works out the fees locally, shows the confirmation dialog at once and
 * calls submitWithdrawal. Types 1 and 2 first request a fee detail, then confirm in
 * withdrawDetailSuccess and call withdraw or dreamWithdraw. withdrawDetailBean is shared state:
 * one of these routes must assign it before withdrawSuccess reads it.
 */
package com.example.lifelibrary.ui

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.UsedNotUsedBean
import com.example.lifelibrary.bean.WithdrawDetailBean
import com.example.lifelibrary.bean.shop.ShopBankPageBean
import com.example.lifelibrary.presenter.CashOutPresenter
import com.example.lifelibrary.tools.DotTwoFilter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.CalcUtils
import com.jallerex.yunlibrary.tools.KeyboardUtils
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.setEdit
import com.jallerex.yunlibrary.tools.setViewClick
import com.jallerex.yunlibrary.tools.showPrice
import com.jallerex.yunlibrary.utils.Constants
import com.jallerex.yunlibrary.view.DialogViews

class CashOutActivity : BaseActivity<CashOutActivity, CashOutPresenter>() {

    /**
     * Defaults to 0 when the extra is missing. Any value other than 0, 1 or 2 leaves the bank
     * views as laid out and makes the confirm button do nothing.
     */
    private val cashType by lazy { intent.getIntExtra("type", 0) }
    private val ableValue by lazy { intent.getDoubleExtra("ableValue", 0.0) }
    /**
     * Resolved on first access and cast without a null check, so every type, including 0, needs a
     * "bankInfo" extra. The type 0 confirm path reads its card number.
     */
    private val shopBankPageBean by lazy { intent.getSerializableExtra("bankInfo") as ShopBankPageBean.DataBean.Records }
    /**
     * Assigned either by the type 0 confirm branch or by withdrawDetailSuccess. withdrawSuccess
     * throws if it runs before either has set it.
     */
    private lateinit var withdrawDetailBean: WithdrawDetailBean

    override fun getLayout() = R.layout.activity_cash_out

    override fun initPresenter() = CashOutPresenter()

    override fun initView() {
        super.initView()
        show()
        getheadLayout().setTitle("提现")
        // Only types 1 and 2 show the bank card and signed tip and ask for the used/not-used
        // status. Type 0 hides both views and makes no request.
        when (cashType) {
            0 -> {
                findViewById<LinearLayout>(R.id.llBankInfo).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llSignedTip).visibility = View.GONE
            }
            1, 2 -> {
                findViewById<LinearLayout>(R.id.llBankInfo).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llSignedTip).visibility = View.VISIBLE
                setBankInfo()
                // Falls back to an empty shop id when none is stored in preferences.
                val shopId = SpUtils.getInstance().getString(Constants.SHOPID, "").toString()
                mPresenter?.usedNotUsed(cashType, shopId)
            }
        }
        findViewById<EditText>(R.id.etCashPrice).filters = arrayOf<InputFilter>(DotTwoFilter())
        // Re-validates on every text change and only enables the confirm button for a parsed value
        // from 4.5 up to ableValue. For example, with ableValue 100: "3" shows the minimum error,
        // "120" shows the balance error, "50" clears the error and enables the button, and empty
        // text hides the error but keeps the button disabled.
        findViewById<EditText>(R.id.etCashPrice).setEdit {
            try {
                if (findViewById<EditText>(R.id.etCashPrice).text.isNotEmpty()) {
                    val price = findViewById<EditText>(R.id.etCashPrice).text.toString().toDouble()
                    if (price < 4.5) {
                        findViewById<TextView>(R.id.tvErrorPrice).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvErrorPrice).text = "输入金额不能小于4.5"
                        findViewById<Button>(R.id.btnSure).isEnabled = false
                        return@setEdit
                    } else if (price > ableValue) {
                        findViewById<TextView>(R.id.tvErrorPrice).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvErrorPrice).text = "输入金额超过可提现余额"
                        findViewById<Button>(R.id.btnSure).isEnabled = false
                        return@setEdit
                    } else {
                        findViewById<TextView>(R.id.tvErrorPrice).visibility = View.GONE
                        findViewById<Button>(R.id.btnSure).isEnabled = true
                    }
                } else {
                    findViewById<TextView>(R.id.tvErrorPrice).visibility = View.GONE
                    findViewById<Button>(R.id.btnSure).isEnabled = false
                }

            } catch (e: NumberFormatException) {
                // Text that does not parse as a number gets the same minimum-amount message and a
                // disabled button.
                findViewById<TextView>(R.id.tvErrorPrice).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvErrorPrice).text = "输入金额不能小于4.5"
                findViewById<Button>(R.id.btnSure).isEnabled = false
            }
        }
        KeyboardUtils.showSoftInput(this, findViewById<EditText>(R.id.etCashPrice))
        // Formats the balance through showPrice, the same formatting that tvDrawAll writes into
        // the field.
        findViewById<TextView>(R.id.tvCurrentPrice).text = getString(
            R.string.current_able_draw_value,
            showPrice(ableValue)
        )
    }

    override fun onClick() {
        super.onClick()
        setViewClick({
            when (it) {
                findViewById<Button>(R.id.btnSure) -> {
                    when (cashType) {
                        0 -> {
                            // 0.3% service charge plus a fixed 1 yuan transfer fee
                            val price = findViewById<EditText>(R.id.etCashPrice).text.toString().toDouble()
                            val serviceCharge = CalcUtils.retain(price * 0.003)
                            val arrivalAmount =
                                CalcUtils.retain(price - serviceCharge - 1)
                            // Built locally so that withdrawSuccess can forward the same figures,
                            // already formatted with a "-" sign and the 元 suffix.
                            withdrawDetailBean = WithdrawDetailBean().apply {
                                data = WithdrawDetailBean.DataBean().apply {
                                    this.serviceCharge = "-" + serviceCharge + "元"
                                    transferFee = "-1元"
                                    this.arrivalAmount = arrivalAmount.toString() + "元"
                                }
                            }
                            // Passes true for the flag that withdrawDetailSuccess instead derives
                            // from whether serviceCharge is non-empty. The callback only submits
                            // when the dialog reports code 1.
                            DialogViews.showDialogConfirmPrice(
                                this@CashOutActivity,
                                shopBankPageBean.bankCardNumber!!,
                                findViewById<EditText>(R.id.etCashPrice).text.toString() + "元",
                                withdrawDetailBean.data?.serviceCharge,
                                withdrawDetailBean.data?.transferFee,
                                withdrawDetailBean.data?.arrivalAmount,
                                true
                            )
                            { code ->
                                if (code == 1) {
                                    // Submits the amount as typed, not the computed arrival
                                    // amount.
                                    mPresenter?.submitWithdrawal(findViewById<EditText>(R.id.etCashPrice).text.toString())
                                }
                            }
                        }
                        1 -> {
                            // For types 1 and 2, this click only requests the fee detail. The
                            // confirmation dialog and the final withdrawal happen in
                            // withdrawDetailSuccess.
                            mPresenter?.withdrawDetail(
                                shopBankPageBean.bankCardNumber!!,
                                shopBankPageBean.bankName!!,
                                shopBankPageBean.cardholderName!!,
                                findViewById<EditText>(R.id.etCashPrice).text.toString()
                            )
                        }
                        2 -> {
                            mPresenter?.dreamWithdrawDetail(
                                shopBankPageBean.bankCardNumber!!,
                                shopBankPageBean.bankName!!,
                                shopBankPageBean.cardholderName!!,
                                findViewById<EditText>(R.id.etCashPrice).text.toString()
                            )
                        }
                    }
                }
                findViewById<TextView>(R.id.tvDrawAll) -> {
                    // Setting the text fires the setEdit listener, so the filled balance is
                    // validated like typed input. A balance below 4.5 shows the minimum error.
                    findViewById<EditText>(R.id.etCashPrice).setText(
                        Editable.Factory.getInstance().newEditable(
                            showPrice(
                                ableValue
                            )
                        )
                    )
                    // Moves the cursor to the end of the inserted amount.
                    findViewById<EditText>(R.id.etCashPrice).setSelection(
                        findViewById<EditText>(R.id.etCashPrice).text.length
                    )
                }
            }
        }, true, findViewById(R.id.btnSure), findViewById<TextView>(R.id.tvDrawAll))
    }

    /**
     * Shows the bank name followed by the last four card digits in full-width brackets. For
     * example, "6222001234567890" gives "（7890）", a card of four or fewer characters is shown
     * whole, and an empty or null number adds nothing.
     */
    private fun setBankInfo() {
        val tempStr: String = if (!TextUtils.isEmpty(shopBankPageBean.bankCardNumber)) {
            if (shopBankPageBean.bankCardNumber!!.length <= 4) {
                "（" + shopBankPageBean.bankCardNumber + "）"
            } else {
                "（" + shopBankPageBean.bankCardNumber!!.substring(shopBankPageBean.bankCardNumber!!.length - 4) + "）"
            }
        } else {
            ""
        }
        findViewById<TextView>(R.id.tvBackNameAccount).text = shopBankPageBean.bankName + tempStr
    }

    /**
     * Sends the card number, the amount with 元 and the stored detail to SubmitSuccessActivity.
     * finish() removes this screen, so going back does not return to the form.
     */
    fun withdrawSuccess() {
        val bundle = Bundle().apply {
            putString("cardNo", shopBankPageBean.bankCardNumber)
            putString("drawPrice", findViewById<EditText>(R.id.etCashPrice).text.toString() + "元")
            putSerializable("drawInfo", withdrawDetailBean)
        }
        toActivity(SubmitSuccessActivity::class.java, bundle)
        finish()
    }

    fun withdrawDetailSuccess(data: WithdrawDetailBean) {
        // Stored so that withdrawSuccess can forward the presenter's figures.
        withdrawDetailBean = data
        DialogViews.showDialogConfirmPrice(
            this@CashOutActivity,
            shopBankPageBean.bankCardNumber!!,
            findViewById<EditText>(R.id.etCashPrice).text.toString() + "元",
            withdrawDetailBean.data?.serviceCharge,
            withdrawDetailBean.data?.transferFee,
            withdrawDetailBean.data?.arrivalAmount,
            !TextUtils.isEmpty(withdrawDetailBean.data?.serviceCharge)
        )
        { code ->
            if (code == 1) {
                // Only types 1 and 2 submit from this dialog. For any other type, confirming does
                // nothing.
                when (cashType) {
                    1 -> {
                        mPresenter?.withdraw(
                            shopBankPageBean.bankCardNumber!!,
                            shopBankPageBean.bankName!!,
                            shopBankPageBean.cardholderName!!,
                            findViewById<EditText>(R.id.etCashPrice).text.toString()
                        )
                    }
                    2 -> {
                        mPresenter?.dreamWithdraw(
                            shopBankPageBean.bankCardNumber!!,
                            shopBankPageBean.bankName!!,
                            shopBankPageBean.cardholderName!!,
                            findViewById<EditText>(R.id.etCashPrice).text.toString()
                        )
                    }
                }
            }
        }
    }

    fun usedNotUsedSuccess(data: UsedNotUsedBean) {
        // Leaves tvUsed unchanged when the response carries no data.
        if (data.data != null)
            findViewById<TextView>(R.id.tvUsed).text = data.data!!.status
    }

}
