/*
 * Screen that binds a broadcast speaker serial number to a cashier desk whose id comes from the
 * "casherId" extra. A serial passed as "mottSn" is prefilled, and the save button is then enabled
 * only when the "set" extra equals "set"; without a serial, a setEdit callback enables the button
 * while the field has text. Saving sends the id and the field text to the presenter's bangMott,
 * and addMottSuccess shows a toast, returns RESULT_OK and closes the screen.
 */
package com.example.lifelibrary.ui

import android.app.Activity
import android.text.Editable
import com.example.lifelibrary.R
import com.example.lifelibrary.presenter.EditMottPresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.tools.setEdit
import kotlinx.android.synthetic.main.activity_set_mott.*

class EditMottActivity : BaseActivity<EditMottActivity, EditMottPresenter>() {

    private val casherId by lazy {
        intent.getIntExtra("casherId", 0)
    }
    private val setFlag by lazy {
        intent.getStringExtra("set")
    }

    override fun getLayout(): Int {
        return R.layout.activity_set_mott
    }

    override fun initPresenter(): EditMottPresenter {
        return EditMottPresenter()
    }

    override fun initView() {
        super.initView()
        show()
        getheadLayout().setTitle("配置播报音箱")
        val mottSn = intent.getStringExtra("mottSn")
        // When a serial is prefilled no setEdit callback is attached, so later edits to the field
        // do not change the button state.
        if (mottSn != null) {
            et_mott_num.text =
                Editable.Factory.getInstance().newEditable(mottSn)
            if (setFlag == "set") {
                btnSaveMott.isEnabled = true
            }
        } else {
            et_mott_num.setEdit {
                btnSaveMott.isEnabled = et_mott_num.text.isNotEmpty()
            }
        }
        btnSaveMott.setOnClickListener {
            // The same call is used whether the serial was prefilled or typed, and casherId is 0
            // if the extra was missing.
            mPresenter!!.bangMott(
                casherId,
                et_mott_num.text.toString()
            )
        }
    }

    fun addMottSuccess() {
        ToastUtil.showToast("添加成功")
        setResult(Activity.RESULT_OK)
        finish()
    }
}
