/*
 * Shows the shop wallet balances with a toggle that masks them, and links to the withdrawal,
 * record, bill and bank screens. The wallet is requested through the presenter's my() on every
 * resume and again after the withdrawal screen returns RESULT_OK. getSuccess stores the result in
 * wallet and cashableAmount. The selected state of ivShow is the one switch for masking. Both the
 * click handler and getSuccess read it, so a reload keeps whatever the user last chose.
 */
package com.example.lifelibrary.ui

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResult

import com.example.lifelibrary.R
import com.example.lifelibrary.bean.MyBean
import com.example.lifelibrary.bean.PermissionUserBean
import com.example.lifelibrary.presenter.LifeShopFinancePresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.tools.setViewClick

class LifeShopFinanceActivity : BaseActivity<LifeShopFinanceActivity, LifeShopFinancePresenter>() {

    /**
     * Latest wallet from getSuccess; while it is null, revealing the amounts leaves the three
     * texts unchanged.
     */
    var wallet : MyBean.DataBean? = null
    /**
     * Copy of the cashable amount handed to the withdrawal screen; stays empty until getSuccess
     * runs.
     */
    var cashableAmount = ""

    override fun getLayout(): Int {
        return R.layout.activity_life_shop_finance
    }

    override fun initPresenter(): LifeShopFinancePresenter {
        isDefault = false
        return LifeShopFinancePresenter()
    }

    override fun initData() {
        super.initData()
        mPresenter?.my()
    }

    override fun onResume() {
        super.onResume()
        // Reloading here refreshes the balances whenever the user comes back to this screen.
        initData()
    }

    override fun initView() {
        super.initView()
        ToolUtils.fullScreen(this)
        ToolUtils.setStatusColor(this, false)
    }

    override fun onClick() {
        super.onClick()
        setViewClick(
            {
                when (it) {
                    findViewById<ImageView>(R.id.ivShow) -> {
                        // Selected means the amounts are visible. A selected icon is cleared and
                        // the three texts are masked; otherwise it is selected and the texts are
                        // filled from wallet.
                        if (findViewById<ImageView>(R.id.ivShow).isSelected) {
                            findViewById<ImageView>(R.id.ivShow).isSelected = false
                            findViewById<TextView>(R.id.tvPrices)?.text = "****"
                            findViewById<TextView>(R.id.tvCashPrice)?.text = "****"
                            findViewById<TextView>(R.id.tvFreePrice).text = "****"
                        } else {
                            findViewById<ImageView>(R.id.ivShow).isSelected = true
                            wallet?.let {
                                findViewById<TextView>(R.id.tvPrices)?.text = it.balance
                                findViewById<TextView>(R.id.tvCashPrice)?.text = it.cashableAmount
                                findViewById<TextView>(R.id.tvFreePrice)?.text = it.freezeMoney
                            }
                        }
                    }
                    findViewById<TextView>(R.id.tvCash) -> {
                        val bundle = Bundle()
                        bundle.putString("cashableAmount", cashableAmount)
                        // Opened for a result so that activityResult can reload the wallet when
                        // the withdrawal screen returns RESULT_OK.
                        toActivityResult(LifeCashActivity::class.java, bundle)
                    }
                    findViewById<TextView>(R.id.tvCashRecord) -> {
                        val bundle = Bundle()
                        // The record list gets type 4, the same value the bill detail screen
                        // branches on; the tvBill entry opens the same list with no bundle.
                        bundle.putInt("type", 4)
                        toActivity(LifeShopBillActivity::class.java, bundle)
                    }
                    findViewById<TextView>(R.id.tvBill) -> {
                        toActivity(LifeShopBillActivity::class.java, null)
                    }
                    findViewById<TextView>(R.id.tvBank) -> {
                        toActivity(LifeBankActivity::class.java, null)
                    }
                }
            },
            true, findViewById<ImageView>(R.id.ivShow),
            findViewById<TextView>(R.id.tvCash),
            findViewById<TextView>(R.id.tvCashRecord),
            findViewById<TextView>(R.id.tvBill),
            findViewById<TextView>(R.id.tvBank)
        )
    }

    fun getSuccess(data: MyBean.DataBean) {
        wallet = data
        // Throws NullPointerException if the response has no cashableAmount, before any view is
        // updated.
        cashableAmount = data.cashableAmount!!
        // Honours the current mask state, so fresh data is shown only when ivShow is selected.
        if (!findViewById<ImageView>(R.id.ivShow).isSelected) {
            findViewById<TextView>(R.id.tvPrices)?.text = "****"
            findViewById<TextView>(R.id.tvCashPrice)?.text = "****"
            findViewById<TextView>(R.id.tvFreePrice).text = "****"
        } else {
            findViewById<TextView>(R.id.tvPrices)?.text = data.balance
            findViewById<TextView>(R.id.tvCashPrice)?.text = data.cashableAmount
            findViewById<TextView>(R.id.tvFreePrice)?.text = data.freezeMoney
        }
    }

    override fun activityResult(result: ActivityResult) {
        super.activityResult(result)
        // The wallet is reloaded only when the opened screen reports success.
        if (result.resultCode == Activity.RESULT_OK){
            initData()
        }
    }

    fun getRoleIdsSuccess(permissionBean: PermissionUserBean.DataBean){
        if(permissionBean.roleIdList == null){
            toActivity(LifeShopFinanceActivity::class.java,null)
        }else{
            permissionBean.roleIdList?.forEach{
                if(it.shopPermissionId == 25){
                    toActivity(LifeShopFinanceActivity::class.java,null)
                }
                if(it.shopPermissionId == 53){
                    toActivity(LifeShopFinanceActivity::class.java,null)
                }
            }
        }
    }

}
