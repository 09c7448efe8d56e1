/*
 * Edits the automatic withdrawal switch and its threshold amount. The current setting arrives as a
 * serialized bean under the "onOff" extra and fills the checkbox and, when the switch is on, the
 * threshold field. Saving sends the switch state and threshold to the presenter, and
 * updateOnOffSuccess confirms the save and closes the screen.
 */
package com.example.lifelibrary.ui

import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText

import com.example.lifelibrary.R
import com.example.lifelibrary.bean.FindOnOffBean
import com.example.lifelibrary.presenter.SetAutoDrawCashPresenter
import com.example.lifelibrary.tools.DotTwoFilter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.tools.setEdit
import com.jallerex.yunlibrary.tools.setViewClick
import com.jallerex.yunlibrary.tools.showPrice

class SetAutoDrawCashActivity : BaseActivity<SetAutoDrawCashActivity, SetAutoDrawCashPresenter>() {
    private val findOnOffBean by lazy {
        // Resolved on first use in initView; a missing or differently typed extra makes this cast
        // throw there.
        intent.getSerializableExtra("onOff") as FindOnOffBean.DataBean
    }

    override fun getLayout() = R.layout.activity_set_auto_draw_cash

    override fun initPresenter() = SetAutoDrawCashPresenter()

    override fun initView() {
        super.initView()
        show()
        getheadLayout().setTitle("设置自动提现")
        // Only an onOff of exactly 1 checks the box; null or any other value leaves it unchecked.
        findViewById<CheckBox>(R.id.cb_open).isChecked = findOnOffBean.onOff != null && findOnOffBean.onOff == 1
        if (findOnOffBean.onOff == 1) {
            findViewById<EditText>(R.id.etBankAccount).text = Editable.Factory.getInstance().newEditable(showPrice(findOnOffBean.withdrawStartAmt))
        }
        findViewById<EditText>(R.id.etBankAccount)?.let {
            // On each edit with non-empty text, DotTwoFilter is installed as the field's only
            // input filter, replacing any earlier filters.
            setEdit(it) {
                if (findViewById<EditText>(R.id.etBankAccount).text.isNotEmpty()) {
                    findViewById<EditText>(R.id.etBankAccount).filters = arrayOf<InputFilter>(DotTwoFilter())
                }
            }
        }
    }


    override fun onClick() {
        super.onClick()
        setViewClick({
            if (it == findViewById<Button>(R.id.btnSaveAccount)) {
                val open: Int
                val start: String
                // When switched on, a trimmed non-empty threshold is required; blank text shows a
                // toast and stops before any request.
                if (findViewById<CheckBox>(R.id.cb_open).isChecked) {
                    open = 1
                    start = findViewById<EditText>(R.id.etBankAccount).text.toString().trim()
                    if (TextUtils.isEmpty(start)) {
                        ToastUtil.showToast("请输入提现门槛")
                        return@setViewClick
                    }
                } else {
                    // Switching off sends 0 with an empty threshold, ignoring whatever the field
                    // contains.
                    open = 0
                    start = ""
                }
                mPresenter?.updateOnOff(open, start)
            }
        }, true, findViewById<Button>(R.id.btnSaveAccount)!!)
    }

    /**
     * Callback after a successful update; it confirms with a toast and closes this screen.
     */
    fun updateOnOffSuccess() {
        ToastUtil.showToast("保存成功")
        finish()
    }
}
