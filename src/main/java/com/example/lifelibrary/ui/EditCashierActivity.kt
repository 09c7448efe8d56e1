/*
 * Screen that either adds a new cashier or edits an existing one, picking the mode from the
 * "isEdit" intent extra and, in edit mode, filling the name, phone and password fields from the
 * passed record. The save button stays enabled only while all three fields hold text, and
 * setSaveButton runs again from each field's setEdit callback. On save the phone number must pass
 * RegexUtils.isMobile before the presenter's add or edit call is made. The two success methods
 * show a toast, return RESULT_OK to the caller and close the screen.
 */
package com.example.lifelibrary.ui

import android.app.Activity
import android.text.Editable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.CashierPageBean
import com.example.lifelibrary.presenter.EditCashierPresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.RegexUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.tools.absValue
import com.jallerex.yunlibrary.tools.setEdit
import kotlinx.android.synthetic.main.activity_set_cashier.*

/**
 * 设置界面
 */
class EditCashierActivity : BaseActivity<EditCashierActivity, EditCashierPresenter>() {

    // Defaults to false, so a launch without the extra opens in add mode.
    private val isEdit by lazy {
        intent.getBooleanExtra("isEdit", false)
    }
    // Lazy, so the cast runs only when edit mode first reads it; add-mode launches never touch
    // this extra.
    private val cashierInfo by lazy {
        intent.getSerializableExtra("cashierInfo") as CashierPageBean.DataBean.Records
    }

    override fun getLayout(): Int {
        return R.layout.activity_set_cashier
    }

    override fun initPresenter(): EditCashierPresenter {
        return EditCashierPresenter()
    }

    override fun initView() {
        super.initView()
        show()
        if (isEdit) {
            getheadLayout().setTitle("编辑收银员")
            etCashierName.text =
                Editable.Factory.getInstance().newEditable(cashierInfo.nickname)
            etPhoneNum.text =
                Editable.Factory.getInstance().newEditable(cashierInfo.username)
            etPassword.text =
                Editable.Factory.getInstance().newEditable(cashierInfo.password)
        } else {
            getheadLayout().setTitle("添加收银员")
        }
        // Starts unselected, so the password begins masked; a selected icon means plain text is
        // shown.
        ivShow.isSelected = false
        ivShow?.setOnClickListener {
            ivShow?.isSelected = !ivShow?.isSelected!!
            etPassword?.transformationMethod = if (ivShow.isSelected) {
                HideReturnsTransformationMethod.getInstance()
            } else {
                PasswordTransformationMethod.getInstance()
            }
            // Swapping the transformation method can move the cursor, so it is put back after the
            // last character, e.g. index 6 for a 6-character password.
            etPassword?.setSelection(etPassword.text.length)
        }
        // Runs once before any callback fires, so in add mode the button starts disabled and in
        // edit mode it reflects the prefilled values.
        setSaveButton()
        etCashierName.setEdit {
            setSaveButton()
        }
        etPhoneNum.setEdit {
            setSaveButton()
        }
        etPassword.setEdit {
            setSaveButton()
        }
        btnSaveCashier.setOnClickListener {
            // Validates the trimmed value from absValue, while the presenter calls below are given
            // the untrimmed text.
            if (!RegexUtils.isMobile(etPhoneNum.absValue())) {
                ToastUtil.showToast("请输入正确的手机号码")
                return@setOnClickListener
            }
            if (isEdit) {
                // With a null shopAdminId nothing is sent and the screen stays open without a
                // message.
                cashierInfo.shopAdminId?.let { it1 ->
                    mPresenter!!.editCashier(
                        it1,
                        etCashierName.text.toString(),
                        etPhoneNum.text.toString(),
                        etPassword.text.toString()
                    )
                }
            } else {
                mPresenter!!.addCashier(
                    etCashierName.text.toString(),
                    etPhoneNum.text.toString(),
                    etPassword.text.toString()
                )
            }
        }
    }

    // Checks only that fields are non-empty; the phone format is checked at save time instead.
    private fun setSaveButton() {
        btnSaveCashier.isEnabled =
            etCashierName.text.isNotEmpty() &&
                    etPhoneNum.text.isNotEmpty() &&
                    etPassword.text.isNotEmpty()
    }

    // Returns RESULT_OK so the launching screen can tell a cashier was added.
    fun addCashierSuccess() {
        ToastUtil.showToast("添加成功")
        setResult(Activity.RESULT_OK)
        finish()
    }

    fun editCashierSuccess() {
        ToastUtil.showToast("修改成功")
        setResult(Activity.RESULT_OK)
        finish()
    }
}
