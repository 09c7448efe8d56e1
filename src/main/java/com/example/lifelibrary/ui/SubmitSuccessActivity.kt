/*
 * Shows the result of a withdrawal submission. The card number and amount arrive as string extras,
 * and the fee details come from the "drawInfo" WithdrawDetailBean. The finish button only closes
 * the screen.
 */
package com.example.lifelibrary.ui

import android.text.TextUtils
import android.view.View
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.WithdrawDetailBean
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.tools.setViewClick
import kotlinx.android.synthetic.main.activity_submit_success.*

class SubmitSuccessActivity : BaseActivity<SubmitSuccessActivity, BasePresenter<SubmitSuccessActivity>>() {

    // getStringExtra returns null when an extra is absent, and the matching TextView then shows no
    // text.
    private val cardNo by lazy { intent.getStringExtra("cardNo") }
    private val drawPrice by lazy { intent.getStringExtra("drawPrice") }
    // The cast runs in initView, so launching without "drawInfo" fails there.
    private val withdrawDetailBean by lazy { intent.getSerializableExtra("drawInfo") as WithdrawDetailBean }

    override fun getLayout(): Int = R.layout.activity_submit_success

    override fun initPresenter(): BasePresenter<SubmitSuccessActivity> = BasePresenter()

    override fun initView() {
        super.initView()
        show()
        tvCashAccount.text = cardNo
        tvCashPrice.text = drawPrice

        // When data is null, none of the fee views are set and they keep their layout defaults.
        withdrawDetailBean.data?.run {
            // The service-charge row is shown only for a non-empty value: "" or null hides it, and
            // "2.00" shows it.
            if (!TextUtils.isEmpty(serviceCharge)) {
                rlPayService.visibility = View.VISIBLE
                tvPayService.text = serviceCharge
            } else {
                rlPayService.visibility = View.GONE
            }
            tvTransferService.text = transferFee
            tvReceivePrice.text = arrivalAmount
        }
    }

    override fun onClick() {
        super.onClick()
        val listener: (View) -> Unit = {
            when (it) {
                btnFinish -> {  //完成
                    finish()
                }
            }
        }
        setViewClick(listener, true, btnFinish)
    }

}
