/*
 * Collects the offline payment settings and submits them through
 * PaymentSettingPresenter.buySetting. A switch sets isOpenOffLinePay, and a two-button RadioGroup
 * picks one of two modes, stored in flag, and shows that mode's input rows. The commit button
 * parses the chosen mode's proportions, sets the other mode's proportions to zero, then calls the
 * presenter. The radio listener is attached before the first button is checked, so that check runs
 * it, giving flag 1 and showing the mode-1 rows at start.
 */
package com.example.lifelibrary.ui.goodsmanagement

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Switch
import com.example.lifelibrary.R
import com.example.lifelibrary.presenter.goodsmanagement.PaymentSettingPresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.ToastUtil

class PaymentSettingActivity : BaseActivity<PaymentSettingActivity, PaymentSettingPresenter>() {
    override fun getLayout(): Int = R.layout.activity_payment_setting

    /**
     * Stays -1 until the switch is first toggled, then becomes 1 for on and 0 for off. It is sent
     * as is.
     */
    var isOpenOffLinePay = -1
    var offlineType = -1
    /**
     * After a commit only the chosen mode's fields are nonzero. Mode 1 fills the dream-amount and
     * use-for-cash proportions; mode 2 fills only giving-for-cash.
     */
    var offlineGivingDreamAmountProportion = 0.0
    var offlineGivingForCashProportion = 0.0
    var offlineUseForCashProportion = 0.0
    override fun initPresenter(): PaymentSettingPresenter {
        return PaymentSettingPresenter()
    }
    /**
     * 1 or 2 for the chosen radio mode, or -1 before any choice. Commit refuses any other value.
     */
    var flag = -1
    override fun initView() {
        super.initView()
        getheadLayout().setTitle("买单设置")
        show()
        findViewById<Switch>(R.id.switch_btn).setOnCheckedChangeListener{  _,   isChecked->
            if (isChecked) {
                isOpenOffLinePay = 1
            } else {
                isOpenOffLinePay = 0
            }
        }
        findViewById<RadioGroup>(R.id.rg_btn).setOnCheckedChangeListener{group,checkId->
            if(checkId == R.id.radio_btn_01){
                findViewById<LinearLayout>(R.id.container_buy_tv01).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.container_buy_tv02).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.container_buy_tv03).visibility = View.GONE
                flag = 1
            }else if(checkId == R.id.radio_btn_02){
                findViewById<LinearLayout>(R.id.container_buy_tv01).visibility = View.GONE
                findViewById<LinearLayout>(R.id.container_buy_tv02).visibility = View.GONE
                findViewById<LinearLayout>(R.id.container_buy_tv03).visibility = View.VISIBLE
                flag = 2
            }
        }
        // Placed after the listener so that it fires it and sets flag=1.
        findViewById<RadioGroup>(R.id.rg_btn).check(R.id.radio_btn_01)

        findViewById<Button>(R.id.btn_commit).setOnClickListener{
            if(!(flag==1 || flag==2)){
                ToastUtil.showToast("请选择活动类型并填写买单数据")
                return@setOnClickListener
            }
            // Mode 1 needs both et_percent_01 and et_percent_02. For example, inputs 5 and 10 give
            // 5.0, 0.0 and 10.0 for the three proportions.
            if(flag==1 && (findViewById<EditText>(R.id.et_percent_01).text.toString().isNotEmpty() && findViewById<EditText>(R.id.et_percent_02).text.toString().isNotEmpty())){
                offlineGivingDreamAmountProportion = findViewById<EditText>(R.id.et_percent_01).text.toString().toDouble()
                offlineGivingForCashProportion = 0.0
                offlineUseForCashProportion = findViewById<EditText>(R.id.et_percent_02).text.toString().toDouble()
            }else if(flag == 2 && findViewById<EditText>(R.id.et_percent_03).text.toString().isNotEmpty()){
                offlineGivingDreamAmountProportion = 0.0
                offlineGivingForCashProportion = findViewById<EditText>(R.id.et_percent_03).text.toString().toDouble()
                offlineUseForCashProportion = 0.0
            }else{
                ToastUtil.showToast("请选择活动类型并填写买单数据")
                return@setOnClickListener
            }

            // The argument order differs from the field order: offlineType sits between the
            // giving-for-cash and use-for-cash proportions.
            mPresenter!!.buySetting(
                isOpenOffLinePay,
                offlineGivingDreamAmountProportion,
                offlineGivingForCashProportion,
                offlineType,
                offlineUseForCashProportion
            )
        }
    }
}
