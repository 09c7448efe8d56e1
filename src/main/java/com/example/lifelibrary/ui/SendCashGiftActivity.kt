/*
 * Shows a recipient and the shop's balances, and sends that recipient a cash gift. initData asks
 * the presenter for the user's info and the shop's amounts, and getSuccess and getShopSuccess fill
 * the views with what comes back. The confirm button checks the typed amount locally and only then
 * calls giveCashGift with the recipient's userId.
 */
package com.example.lifelibrary.ui

import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView

import com.example.lifelibrary.R
import com.example.lifelibrary.bean.shop.ShopGiftCountBean
import com.example.lifelibrary.bean.shop.UserInfoBean
import com.example.lifelibrary.presenter.shop.UserInfoPresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.GlideUtils
import com.jallerex.yunlibrary.tools.LogUtil
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.ToastUtil

class SendCashGiftActivity : BaseActivity<SendCashGiftActivity, UserInfoPresenter>() {
    /**
     * Read once from the launching intent; when the extra is missing it becomes an empty string
     * rather than null.
     */
    private val userId by lazy {
        intent.getStringExtra("userId") ?: ""
    }

    override fun getLayout() = R.layout.activity_send_cash_gift

    override fun initPresenter() = UserInfoPresenter()

    override fun initView() {
        super.initView()
        getheadLayout().setTitle("发放响买礼金")
        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            // the amount must be a multiple of 5
            val amount = findViewById<EditText>(R.id.et_input).text.toString().toIntOrNull()
            // toIntOrNull rejects blank, decimal and out-of-Int-range text; 0 and negative
            // multiples such as -5 are rejected by the positive check.
            if (amount != null && amount > 0 && amount % 5 == 0) {
                // The unparsed field text is what gets sent, so input "015" passes the check as 15
                // but goes out as "015".
                mPresenter?.giveCashGift(findViewById<EditText>(R.id.et_input).text.toString(), userId)
            } else {
                ToastUtil.showToast("请输入5的倍数")
            }
        }
        show()
    }

    override fun initData() {
        super.initData()
        mPresenter?.userInfo(userId)
        mPresenter?.findShopMoneyByShopId()
    }

    fun getSuccess(dataBean: UserInfoBean.DataBean) {
        LogUtil.e(dataBean.mobile)
        // The name view ends with "(" and the phone view ends with ")", so side by side they read
        // name(phone).
        findViewById<TextView>(R.id.tvName).text = dataBean.username + "("
        findViewById<TextView>(R.id.tvMobile).text = StringUtils.showPhone(dataBean.mobile) + ")"
        GlideUtils.setValue(this, dataBean.headPic, findViewById<ImageFilterView>(R.id.ivLogo)!!)
    }

    fun getShopSuccess(shopData: ShopGiftCountBean.DataBean) {
        LogUtil.e(shopData.forCash)
        // Both amounts must be present and whole-number text, or this line throws: forCash "30"
        // and dreamAmount "20" show 50.
        findViewById<TextView>(R.id.tvVouch).text = (shopData.forCash!!.toInt() + shopData.dreamAmount!!.toInt()).toString()
        findViewById<TextView>(R.id.tvGivePrice).text = "(" + shopData.forCash
        findViewById<TextView>(R.id.dreamAmount).text = shopData.dreamAmount
    }
}
