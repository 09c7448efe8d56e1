/*
 * Loads one life order by the orderId and couponCode intent extras and renders it. initData asks
 * the presenter for the detail, and getSuccess stores the result in order, fills the views and
 * then calls show. The copy and confirm clicks both read that stored order, so they do nothing
 * until getSuccess has run. The order's type decides whether amounts appear as prices or as
 * integral, and its status decides the verification label and whether the confirm button shows.
 */
package com.example.lifelibrary.ui

import android.view.View
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.LifeOrderBean
import com.example.lifelibrary.presenter.LifeOrderDetailPresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.ClipboardUtils
import com.jallerex.yunlibrary.tools.GlideUtils
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.setViewClick
import com.jallerex.yunlibrary.tools.showPrice
import com.jallerex.yunlibrary.utils.Constants
import kotlinx.android.synthetic.main.activity_life_order_detail.*

class LifeOrderDetailActivity : BaseActivity<LifeOrderDetailActivity, LifeOrderDetailPresenter>() {
    var order: LifeOrderBean.DataBean? = null

    // A missing extra becomes an empty string, so the presenter never receives null ids.
    private val orderId: String by lazy { intent.getStringExtra("orderId") ?: "" }
    private val couponCode: String by lazy { intent.getStringExtra("couponCode") ?: "" }

    override fun getLayout(): Int {
        return R.layout.activity_life_order_detail
    }

    override fun initPresenter(): LifeOrderDetailPresenter {
        return LifeOrderDetailPresenter()
    }

    override fun initData() {
        super.initData()
        mPresenter?.orderDetail(orderId, couponCode)
    }

    override fun initView() {
        super.initView()
        getheadLayout().setTitle("订单详情")
    }

    override fun onClick() {
        super.onClick()
        // The lambda receives the tapped view, and the when matches it against the two views
        // passed after it.
        setViewClick({
            when (it) {
                tvCopy -> {
                    // Copies nothing when no order is loaded yet or when its orderNo is null.
                    order?.orderNo?.let { it1 -> ClipboardUtils.copyTextSuccess(this, it1) }
                }

                tvSure -> {
                    // Confirms only after getSuccess has stored an order and isTotalCode is
                    // non-null. shopId is 0 when none is stored.
                    order?.isTotalCode?.let {
                        val shopId =
                            SpUtils.getInstance().getInt(Constants.SHOPDMINID, 0)
                        mPresenter?.confirmWrite(orderId, couponCode, it, shopId)
                    }
                }
            }
        }, true, tvCopy, tvSure)
    }

    fun getSuccess(data: LifeOrderBean.DataBean) {
        order = data
        GlideUtils.setValue(this, data.headPic, ivFace)
        tvNickname?.text = data.userName
        // comboBanner may hold several images separated by commas, and only the first is loaded:
        // "a.jpg,b.jpg" loads "a.jpg". A null or empty value loads nothing, so ivPhoto keeps
        // whatever it showed before.
        data.comboBanner?.let { url ->
            if (url.isNotEmpty()) {
                if (url.indexOf(",") != -1) {
                    val lastIndexOf = url.split(",")
                    GlideUtils.setValue(this, lastIndexOf[0], ivPhoto)
                } else {
                    GlideUtils.setValue(this, url, ivPhoto)
                }
            }
        }
        tvTitle?.text = data.comboName
        // Type 3 shows integral with no currency sign; any other type, null included, shows price
        // with the ￥ prefix.
        tvPrice?.let {
            it.text = ("${
                if (data.type == null || data.type != 3) {
                    "￥"
                } else ""
            }${
                showPrice(
                    if (data.type == null || data.type != 3) {
                        data.price
                    } else {
                        data.integral
                    }
                )
            }")
        }
        // The icon beside the amount appears only for type 3, where the currency sign is left out.
        ivDream?.let {
            it.visibility = if (data.type == null || data.type != 3) {
                View.GONE
            } else View.VISIBLE
        }
        tvNum?.text = "x${data.buyNumber}"
        // realPayPrice is shown for every type; only its ￥ prefix follows the type 3 rule.
        tvPrices?.let {
            it.text = ("${
                if (data.type == null || data.type != 3) {
                    "￥"
                } else {
                    ""
                }
            }${showPrice(data.realPayPrice)}")
        }
        ivDream1?.let {
            it.visibility = if (data.type == null || data.type != 3) {
                View.GONE
            } else View.VISIBLE
        }
        tvVouchPrice?.text = showPrice(data.givingForCash)
        tvXPrice?.text = showPrice(data.givingDreamAmount)
        tvOrderID?.text = data.orderNo
        tvMobile?.text = data.phone
        tvTime?.text = data.createTime
        // Status 3 or 4 gives the verified label, and every other value, null included, gives the
        // pending one.
        tvCodeState?.let {
            it.text = (if (data.orderStatus == null || data.orderStatus != 3) {
                if (data.orderStatus == null || data.orderStatus != 4) {
                    "待验证"
                } else {
                    "已验证"
                }
            } else {
                "已验证"
            })
        }
        // Only status 2 reveals tvSure; any other status, or null, hides it.
        tvSure?.let {
            it.visibility = if (data.orderStatus == null || data.orderStatus != 2) {
                View.GONE
            } else View.VISIBLE
        }
        show()
    }

    interface TimeRangeProvider {
        val startTime: String       // 开放只读属性
        val endTime: String
    }
}
