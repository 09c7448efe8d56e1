/*
 * Shows and saves whether cashier mode is on for the current shop. The shop id read in initData
 * drives the first lookup, whose result sets the checkbox. The save button sends the checkbox
 * state back and closes the screen once the presenter reports success.
 */
package com.example.lifelibrary.ui

import android.widget.Button
import android.widget.CheckBox
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.CashierDtoBean
import com.example.lifelibrary.presenter.CashSettingPresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.tools.setViewClick
import com.jallerex.yunlibrary.utils.Constants

/**
 * 收银设置
 */
class CashSettingActivity:BaseActivity<CashSettingActivity,CashSettingPresenter>() {

    var shopId:Int = 0
    override fun getLayout(): Int {
        return R.layout.activity_cash_setting
    }

    override fun initPresenter(): CashSettingPresenter {
        return CashSettingPresenter()
    }

    override fun initView() {
        super.initView()
        show()
        getheadLayout().setTitle("收银设置")
    }

    override fun initData() {
        super.initData()
        // The shop id is stored as a string and parsed here; the save handler reuses the same
        // value.
        shopId = SpUtils.getInstance().getString(Constants.SHOPID,"").toString().toInt()
        mPresenter!!.findIsCashierDto(shopId)
    }

    override fun onClick() {
        super.onClick()
        setViewClick({ view ->
            if (view == findViewById<Button>(R.id.btnSaveAccount)) {
                // The server flag is numeric, so a checked box maps to 1 and an unchecked one to
                // 0.
                val checked = if (findViewById<CheckBox>(R.id.cb_open).isChecked ) 1 else 0
                mPresenter?.upIsCashierDto(shopId,checked)
            }
        }, true, findViewById<Button>(R.id.btnSaveAccount))
    }

    fun findIsCashierDtoSuccess(data:CashierDtoBean){
        // Only an isCashier of exactly 1 checks the box; missing data or any other value leaves it
        // unchecked.
        findViewById<CheckBox>(R.id.cb_open).isChecked = data.data?.isCashier == 1
    }
    fun upIsCashierDtoSuccess() {
        ToastUtil.showToast("保存成功")
        finish()
    }

}
