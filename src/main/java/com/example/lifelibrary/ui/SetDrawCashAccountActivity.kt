/*
 * Collects a cardholder name, card number, bank and branch for a withdrawal account, either
 * creating a new account or editing one passed in the intent. When "new_account" is false,
 * initView fills the form from the "bankInfo" extra. The bank is picked on a separate screen, and
 * activityResult copies the returned name into tvBankName and sets bankSelected. Save validates
 * the form and then calls the presenter's create or update. Both the hardware back key and the
 * header back button ask for confirmation before the screen closes.
 */
package com.example.lifelibrary.ui

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.shop.ShopBankPageBean
import com.example.lifelibrary.presenter.SetDrawCashAccountPresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.bean.BankListBean
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.tools.setViewClick
import com.jallerex.yunlibrary.view.DialogViews
import kotlinx.android.synthetic.main.activity_set_draw_account.*

class SetDrawCashAccountActivity : BaseActivity<SetDrawCashAccountActivity, SetDrawCashAccountPresenter>() {

    // Sent unchanged as the card type with both create and update.
    private val bankCardType = "借记卡"

    // Tracks whether tvBankName holds a real bank rather than its placeholder, because the label's
    // text is never checked; only the edit-mode prefill and a returned selection set it.
    private var bankSelected = false

    // Lazy, so the cast runs only when the value is read; it is read only when isNewAccount is
    // false, so create-mode launches need no "bankInfo" extra.
    private val shopBankPageBean: ShopBankPageBean.DataBean.Records by lazy {
        intent.getSerializableExtra("bankInfo") as ShopBankPageBean.DataBean.Records
    }

    // Defaults to true, so a launch without the flag opens in create mode.
    private val isNewAccount by lazy { intent.getBooleanExtra("new_account", true) }

    override fun getLayout(): Int = R.layout.activity_set_draw_account

    override fun initPresenter(): SetDrawCashAccountPresenter = SetDrawCashAccountPresenter()

    override fun initView() {
        super.initView()
        show()
        getheadLayout().setTitle("设置提现账户")
        getheadLayout().setOnBackListener { showDiscardDialog() }

        // In edit mode the bank is marked as already chosen, so validation passes without the user
        // picking it again.
        if (!isNewAccount) {
            etPersonName.text = Editable.Factory.getInstance().newEditable(shopBankPageBean.cardholderName)
            etBankAccount.text = Editable.Factory.getInstance().newEditable(shopBankPageBean.bankCardNumber)
            tvBankName.text = shopBankPageBean.bankName
            tvBankName.setTextColor(ContextCompat.getColor(this, R.color.font1))
            bankSelected = true
            etBankBranch.text = Editable.Factory.getInstance().newEditable(shopBankPageBean.subBranch)
        }
    }

    override fun onClick() {
        super.onClick()
        val listener: (View) -> Unit = {
            when (it) {
                tvBankName -> {  //选择银行
                    // The chosen bank comes back through activityResult.
                    toActivityResult(SelectBankActivity::class.java, null)
                }
                // Values are sent as entered, untrimmed; trimming is used only by the emptiness
                // checks.
                btnSaveAccount -> if (checkAccountInfo()) {  //保存账户
                    if (isNewAccount) {
                        mPresenter?.createShopBankAccount(
                            etPersonName.text.toString(), etBankAccount.text.toString(),
                            tvBankName.text.toString(), etBankBranch.text.toString(), bankCardType
                        )
                    } else {
                        // A null id skips the update call with no message shown.
                        shopBankPageBean.id?.toInt()?.let { id ->
                            mPresenter?.updateShopBankAccount(
                                etPersonName.text.toString(), etBankAccount.text.toString(),
                                tvBankName.text.toString(), etBankBranch.text.toString(), bankCardType, id
                            )
                        }
                    }
                }
            }
        }
        setViewClick(listener, true, tvBankName, btnSaveAccount)
    }

    override fun activityResult(result: ActivityResult) {
        super.activityResult(result)
        // A cancelled selection leaves the previous bank name and flag as they were.
        if (result.resultCode == Activity.RESULT_OK) {
            tvBankName.text = (result.data?.getSerializableExtra("bank") as BankListBean).text
            tvBankName.setTextColor(ContextCompat.getColor(this, R.color.font1))
            bankSelected = true
        }
    }

    // Checks stop at the first failure and show one toast, in the order name, account, bank,
    // branch; input made only of whitespace counts as empty.
    private fun checkAccountInfo(): Boolean {
        if (TextUtils.isEmpty(etPersonName.text.toString().trim())) {
            ToastUtil.showToast("请填写持卡人姓名")
            return false
        }
        if (TextUtils.isEmpty(etBankAccount.text.toString().trim())) {
            ToastUtil.showToast("请填写银行账号")
            return false
        }
        if (!bankSelected) {
            ToastUtil.showToast("请选择所属银行")
            return false
        }
        if (TextUtils.isEmpty(etBankBranch.text.toString().trim())) {
            ToastUtil.showToast("请填写所属支行")
            return false
        }
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the activity closes only through the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDiscardDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun showDiscardDialog() {
        // 1 is the confirming "是" button
        DialogViews.showDialogHint(this, "是否放弃设置提现账户？", "", "否", "是") {
            if (it == 1) {
                finish()
            }
        }
    }

    // Presenter callback after a successful save; it shows a toast and closes the form.
    fun createShopBankAccountSuccess() {
        ToastUtil.showToast("保存成功")
        finish()
    }

}
