/*
 * Screen that adds a new cashier desk or renames an existing one, using the "isEdit", "casherName"
 * and "casherId" intent extras to choose the mode and prefill the name. The save button is enabled
 * only while the name field has text, and setSaveButton runs again from the field's setEdit
 * callback. Saving calls the presenter's edit method with the id or its add method, and each
 * success method shows a toast, returns RESULT_OK and closes the screen.
 */
package com.example.lifelibrary.ui

import android.app.Activity
import android.text.Editable
import com.example.lifelibrary.R
import com.example.lifelibrary.presenter.EditDeskPresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.tools.setEdit
import kotlinx.android.synthetic.main.activity_set_desk.*

/**
 * 设置界面
 */
class EditDeskActivity : BaseActivity<EditDeskActivity, EditDeskPresenter>() {

    private val isEdit by lazy {
        intent.getBooleanExtra("isEdit", false)
    }
    private val casherName by lazy {
        intent.getStringExtra("casherName")
    }
    // Falls back to 0 when the extra is missing, and that 0 would then be sent as the id on edit.
    private val casherId by lazy {
        intent.getIntExtra("casherId", 0)
    }

    override fun getLayout(): Int {
        return R.layout.activity_set_desk
    }

    override fun initPresenter(): EditDeskPresenter {
        return EditDeskPresenter()
    }

    override fun initView() {
        super.initView()
        show()
        if (isEdit) {
            getheadLayout().setTitle("编辑收银台")
            // The name is prefilled only in edit mode; in add mode the field starts empty.
            etDeskName.text =
                Editable.Factory.getInstance().newEditable(casherName)
        } else {
            getheadLayout().setTitle("添加收银台")
        }
        // Called before the watcher is attached, so the button's first state matches the prefilled
        // or empty name.
        setSaveButton()
        etDeskName.setEdit {
            setSaveButton()
        }
        btnSaveCashier.setOnClickListener {
            if (isEdit) {
                mPresenter!!.editCasher(
                    casherId,
                    etDeskName.text.toString()
                )
            } else {
                mPresenter!!.addCasher(
                    etDeskName.text.toString()
                )
            }
        }
    }

    private fun setSaveButton() {
        btnSaveCashier.isEnabled = etDeskName.text.isNotEmpty()
    }

    fun addCasherSuccess() {
        ToastUtil.showToast("添加成功")
        setResult(Activity.RESULT_OK)
        finish()
    }

    fun editCasherSuccess() {
        ToastUtil.showToast("修改成功")
        setResult(Activity.RESULT_OK)
        finish()
    }
}
