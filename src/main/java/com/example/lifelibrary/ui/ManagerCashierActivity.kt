/*
 * Cashier-management menu screen: it sets the header title and routes taps on four rows to the
 * desk, cashier, settings and record screens, each opened with no extras.
 */
package com.example.lifelibrary.ui

import android.view.View
import android.widget.RelativeLayout
import com.example.lifelibrary.R
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.tools.setViewClick

class ManagerCashierActivity : BaseActivity<ManagerCashierActivity, BasePresenter<ManagerCashierActivity>>() {
    override fun getLayout(): Int {
        return R.layout.activity_manager_cashier
    }

    override fun initPresenter(): BasePresenter<ManagerCashierActivity> {
        return BasePresenter()
    }

    override fun initView() {
        super.initView()
        show()
        getheadLayout().setTitle("收银管理")
    }

    override fun onClick() {
        super.onClick()
        // One handler serves all four rows; the when compares the tapped view with each row looked
        // up by id and opens the matching screen.
        var block: (View)->Unit = {
            when(it){
                findViewById<RelativeLayout>(R.id.ll_cash)->toActivity(DeskManageActivity::class.java, null)
                findViewById<RelativeLayout>(R.id.ll_cashier)->toActivity(CashierManageActivity::class.java, null)
                findViewById<RelativeLayout>(R.id.ll_setting)->toActivity(CashSettingActivity::class.java, null)
                findViewById<RelativeLayout>(R.id.ll_record)->toActivity(CashRecordActivity::class.java, null)
            }
        }
        // Each row lookup is forced non-null, so a layout lacking any of these ids fails here
        // instead of leaving that row without a click handler.
        block.setViewClick(true, *arrayOf<View>(findViewById<RelativeLayout>(R.id.ll_cash)!!, findViewById<RelativeLayout>(R.id.ll_cashier)!!, findViewById<RelativeLayout>(R.id.ll_setting)!!, findViewById<RelativeLayout>(R.id.ll_record)!!))
    }
}
