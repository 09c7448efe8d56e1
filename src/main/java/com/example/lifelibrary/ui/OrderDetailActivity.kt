/*
 * Shows the details of one order. The order id comes from the launching intent, and initData
 * passes it to the presenter's orderDetails request. getDetailSuccess takes the loaded order and
 * fills the views, choosing price sections by order type and status texts and buttons by order
 * status. For unpaid orders (status 1) a Handler-driven countdown starts from expireTime, ticks
 * once per second and closes the screen when it runs out; onDestroy and any other status remove
 * it. shopId and orderNo start empty and are filled from the loaded order, then read by the click
 * listeners set up in initView.
 */
package com.example.lifelibrary.ui

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.example.lifelibrary.R
import com.example.lifelibrary.bean.OrderDetailBean
import com.example.lifelibrary.presenter.OrderDetailPresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.ClipboardUtils
import com.jallerex.yunlibrary.tools.GlideUtils
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.tools.showPrice
import com.jallerex.yunlibrary.utils.Constants
import com.jallerex.yunlibrary.view.XImageView

class OrderDetailActivity : BaseActivity<OrderDetailActivity?, OrderDetailPresenter?>() {
    /**
     * Created with no explicit Looper, so it uses the looper of the thread that constructs the
     * activity; countDown therefore runs on that thread, where it can update the time view.
     */
    private val handler = Handler()
    /**
     * Remaining seconds of the payment window. It is set from expireTime only for status 1 and
     * drops by one per tick.
     */
    var times = 0
    override fun getLayout(): Int {
        return R.layout.activity_order_detail
    }

    override fun initPresenter(): OrderDetailPresenter? {
        return OrderDetailPresenter()
    }

    // Ticks once per second until the payment window runs out, then closes the screen
    private val countDown = object : Runnable {
        // Shows times, then decides. For times = 2 it shows 2 and re-posts (times becomes 1), then
        // shows 1 and re-posts (0), then shows 0 and finishes (-1). So zero is displayed in the
        // same tick that closes the screen.
        override fun run() {
            findViewById<TextView>(R.id.time).text = "倒计时：" + ToolUtils.setTime(times)
            if (times > 0) {
                handler.postDelayed(this, 1000)
            } else {
                finish()
            }
            // Decrementing after the post is fine because the posted run happens a second later
            // and reads the new value.
            times -= 1
        }
    }

    /**
     * Read lazily on first use in initView or initData; a missing extra becomes an empty string.
     */
    private val orderId by lazy { intent.getStringExtra("orderId") ?: "" }
    private val nickname by lazy { intent.getStringExtra("nickname") ?: "" }
    /**
     * An empty value hides both write-off rows in initView.
     */
    private val writeOffTime by lazy { intent.getStringExtra("writeOffTime") ?: "" }

    /**
     * Drops any queued tick; calling it when nothing is queued has no effect.
     */
    private fun removeCountDOwn() {
        handler.removeCallbacks(countDown)
    }

    /**
     * Removing the callback stops a queued tick from touching views or calling finish after the
     * activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeCountDOwn()
    }

    override fun initView() {
        super.initView()
        // The !! throws if the base header has no title view.
        getheadLayout().tvTitle!!.text = "订单详情"
        // This intent nickname is overwritten in getDetailSuccess by the stored cashier name.
        findViewById<TextView>(com.example.lifelibrary.R.id.cashier_name)
            .text = nickname
        if (writeOffTime.length == 0) {
            findViewById<TextView>(com.example.lifelibrary.R.id.time_tv_hx).visibility = View.GONE
            findViewById<TextView>(com.example.lifelibrary.R.id.tv_hx).visibility = View.GONE
        } else {
            findViewById<TextView>(com.example.lifelibrary.R.id.time_tv_hx)
                .text = writeOffTime
        }


        findViewById<LinearLayout>(com.example.lifelibrary.R.id.llShop)?.setOnClickListener(View.OnClickListener {
            // shopId stays null until getDetailSuccess stores it, so taps before loading skip this
            // block.
            shopId?.let { it1 ->
                Bundle().run {
                    putInt("shopId", it1)
                }
            }
        })

        findViewById<TextView>(com.example.lifelibrary.R.id.tvCopy)?.setOnClickListener(View.OnClickListener {
            // orderNo is empty until the detail loads, so copying is skipped before then.
            if (orderNo.length > 0) {
                ClipboardUtils.copyTextSuccess(this@OrderDetailActivity, orderNo)
            }
        })
    }

    var shopId: Int? = null //商家id
    override fun initData() {
        super.initData()
        // The request carries only the order id, which is an empty string if the intent lacked it.
        var map = HashMap<String, Any>()
        map.put("orderId", orderId)
        // The !! throws if the base class has not assigned the presenter.
        mPresenter!!.orderDetails(map)
    }

    fun getDetailSuccess(data: OrderDetailBean.DataBean?) {
        GlideUtils.setValue(
            this,
            data!!.shopLogo,
            findViewById<XImageView>(com.example.lifelibrary.R.id.shopImage)
        )
        GlideUtils.setValue(
            this,
            data.comboBanner,
            findViewById<XImageView>(com.example.lifelibrary.R.id.codeImage)
        )
        shopId = data.shopId
        findViewById<TextView>(com.example.lifelibrary.R.id.shopName).text =
            data.shopName


        findViewById<TextView>(com.example.lifelibrary.R.id.tvName).text = data.comboName
        findViewById<TextView>(com.example.lifelibrary.R.id.tvPrice).text =
            if (data.type == 3) showPrice(data.exchangeBill) else "￥" + showPrice(data.price)
        findViewById<TextView>(com.example.lifelibrary.R.id.comboNum).text =
            "x" + data.buyNumber
        findViewById<TextView>(com.example.lifelibrary.R.id.allPrice).text =
            "${showPrice(data.payablePrice)}"

        var nicjkname: String =
            SpUtils.getInstance().getString(Constants.NICJKNAME, "")!!
        if (nicjkname.length == 0) {
            findViewById<TextView>(com.example.lifelibrary.R.id.tv_cashier).visibility = View.GONE
        }
        findViewById<TextView>(com.example.lifelibrary.R.id.cashier_name).text =
            SpUtils.getInstance().getString(Constants.NICJKNAME, "")

        var couponPrice = showPrice(data.shopCouponPrice)
        var realPayPrice = showPrice(data.realPayPrice)
        findViewById<TextView>(com.example.lifelibrary.R.id.couponPrice).text =
            couponPrice
        findViewById<TextView>(com.example.lifelibrary.R.id.realPayPrice).text =
            "￥" + realPayPrice
        // Type 1 swaps the price block for the voucher block and joins both amounts. If showPrice
        // gives "10" and "5", realPayPrice reads "￥10+5".
        if (data.type == 1) {
            findViewById<ConstraintLayout>(com.example.lifelibrary.R.id.llPrices)?.visibility =
                View.GONE
            findViewById<ConstraintLayout>(com.example.lifelibrary.R.id.clVouch)?.visibility =
                View.VISIBLE
            findViewById<ConstraintLayout>(com.example.lifelibrary.R.id.clGive)?.visibility =
                View.GONE
            findViewById<TextView>(com.example.lifelibrary.R.id.realPayPrice).text =
                "￥" + realPayPrice + "+" + couponPrice
        } else {
            findViewById<ConstraintLayout>(com.example.lifelibrary.R.id.clVouch)?.visibility =
                View.GONE
            findViewById<ConstraintLayout>(com.example.lifelibrary.R.id.llPrices)?.visibility =
                View.VISIBLE
            // As with tvPrice, type 3 amounts have no currency sign.
            findViewById<TextView>(com.example.lifelibrary.R.id.tvPrices)?.text =
                if (data.type == 3) "" + realPayPrice else "￥" + realPayPrice
            // Only type 2 shows the giving block, with its cash and amount values.
            if (data.type == 2) {
                findViewById<ConstraintLayout>(com.example.lifelibrary.R.id.clGive)?.visibility =
                    View.VISIBLE
                findViewById<TextView>(com.example.lifelibrary.R.id.tvAwardPrice)?.text=
                    showPrice(data.givingForCash)
                findViewById<TextView>(com.example.lifelibrary.R.id.tvAwardNum)?.text=
                    showPrice(data.givingDreamAmount)
            } else {
                findViewById<ConstraintLayout>(com.example.lifelibrary.R.id.clGive)?.visibility =
                    View.GONE
            }

        }
        findViewById<ImageView>(com.example.lifelibrary.R.id.ivDream).visibility =
            if (data.type == 3) View.VISIBLE else View.GONE
        findViewById<ImageView>(com.example.lifelibrary.R.id.ivDream01).visibility =
            if (data.type == 3) View.VISIBLE else View.GONE

        // Stored so the tvCopy listener from initView can copy it.
        orderNo = data.orderNo
        findViewById<TextView>(com.example.lifelibrary.R.id.orderNum).text = orderNo
        findViewById<TextView>(com.example.lifelibrary.R.id.tvPhone).text =
            "${data.phone}"
        findViewById<TextView>(com.example.lifelibrary.R.id.payTime).text =
            "${data.createTime}"
        findViewById<TextView>(com.example.lifelibrary.R.id.toPay).setOnClickListener {
            val data1 = Bundle()
            data1.putString("orderId", "${data.orderId}")
            data1.putString("price", showPrice(data.realPayPrice))
            data1.putString("comboName", data.comboName)
        }

        // Hidden by default; only status 2 with a non-empty children list shows it again.
        findViewById<LinearLayout>(com.example.lifelibrary.R.id.quan).visibility = View.GONE
        // A status outside 1 to 6 leaves style and orderTips as the layout sets them. Status 3
        // changes only style and keeps the action buttons.
        when (data.orderStatus) {
            1 -> {
                // The countdown decrements this value by one every 1000 ms, so it is counted in
                // seconds.
                times = data.expireTime
                findViewById<TextView>(com.example.lifelibrary.R.id.style).text = "待付款"
                findViewById<TextView>(com.example.lifelibrary.R.id.orderTips).text =
                    "请您及时去支付订单，超时交易则会关闭"
            }
            2 -> {
                findViewById<TextView>(com.example.lifelibrary.R.id.style).text = "待使用"
                findViewById<TextView>(com.example.lifelibrary.R.id.orderTips).text =
                    "您的订单支付成功 请及时去门店进行使用"
                findViewById<TextView>(com.example.lifelibrary.R.id.cancle).visibility =
                    View.GONE
                findViewById<TextView>(com.example.lifelibrary.R.id.toPay).visibility =
                    View.GONE
                findViewById<TextView>(com.example.lifelibrary.R.id.cancleEr).visibility =
                    View.GONE
                if (data.children != null && !data.children.isEmpty()) {
                    findViewById<LinearLayout>(com.example.lifelibrary.R.id.quan).visibility =
                        View.VISIBLE
                }
                GlideUtils.setValue(
                    this,
                    data.couponCodeImage,
                    findViewById<ImageView>(R.id.quanImage)
                )
                findViewById<TextView>(com.example.lifelibrary.R.id.couponCode).text =
                    "· " + data.couponCode
                // The count is the size of children, or 0 when it is null. For 3 children the text
                // reads "券码数量（3张可用）".
                findViewById<TextView>(com.example.lifelibrary.R.id.quanNum).text =
                    "券码数量（" + (data.children?.size ?: 0) + "张可用）"
                findViewById<TextView>(com.example.lifelibrary.R.id.comboPeriodOfValidity).text =
                    data.comboPeriodOfValidity + " 到期"
            }
            3 -> {
                findViewById<TextView>(com.example.lifelibrary.R.id.style).text = "待评价"
            }
            4 -> {
                findViewById<TextView>(com.example.lifelibrary.R.id.style).text = "已完成"
                findViewById<TextView>(com.example.lifelibrary.R.id.orderTips).text =
                    "订单已经完成 你可以去选择平台其它喜欢的"
                findViewById<TextView>(com.example.lifelibrary.R.id.cancle).visibility =
                    View.GONE
                findViewById<TextView>(com.example.lifelibrary.R.id.toPay).visibility =
                    View.GONE
                findViewById<TextView>(com.example.lifelibrary.R.id.cancleEr).visibility =
                    View.GONE
            }
            5 -> {
                findViewById<TextView>(com.example.lifelibrary.R.id.style).text = "已关闭"
                findViewById<TextView>(com.example.lifelibrary.R.id.orderTips).text =
                    "订单已取消 您可以找到喜欢的团单下单"
                findViewById<TextView>(com.example.lifelibrary.R.id.cancle).visibility =
                    View.GONE
                findViewById<TextView>(com.example.lifelibrary.R.id.toPay).visibility =
                    View.GONE
                findViewById<TextView>(com.example.lifelibrary.R.id.cancleEr).visibility =
                    View.GONE
            }
            6 -> {
                findViewById<TextView>(com.example.lifelibrary.R.id.style).text = "已退款"
                findViewById<TextView>(com.example.lifelibrary.R.id.orderTips).text =
                    "您的订单已经退款成功 可以查看更多喜欢的"
                findViewById<TextView>(com.example.lifelibrary.R.id.cancle).visibility =
                    View.GONE
                findViewById<TextView>(com.example.lifelibrary.R.id.toPay).visibility =
                    View.GONE
                findViewById<TextView>(com.example.lifelibrary.R.id.cancleEr).visibility =
                    View.GONE
            }
        }

        // A delay of 0 makes the first tick run on the handler's next pass, after this method
        // returns and the views are filled.
        if (data.orderStatus == 1) {
            handler.postDelayed(countDown, 0)
            findViewById<TextView>(com.example.lifelibrary.R.id.time).visibility =
                View.VISIBLE
        } else {
            // After a reload that no longer has status 1, this stops any countdown left over from
            // the earlier result.
            removeCountDOwn()
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            findViewById<TextView>(com.example.lifelibrary.R.id.time).visibility =
                View.INVISIBLE
        }
        // The divider depends on the visibilities set by the type branch above, so this must run
        // after that branch.
        findViewById<TextView>(com.example.lifelibrary.R.id.line1)
            .visibility = if (findViewById<ConstraintLayout>(com.example.lifelibrary.R.id.clGive).visibility == View.VISIBLE || findViewById<ConstraintLayout>(
                com.example.lifelibrary.R.id.clVouch
            )
                .visibility == View.VISIBLE
        ) View.VISIBLE else View.GONE
        show()
    }

    var kefuTel: String = ""


    /**
     * Reloads the whole order through initData, so getDetailSuccess applies the new status again,
     * including starting or stopping the countdown.
     */
    fun getCancleSuccess() {
        initData()
    }

    /**
     * Empty until getDetailSuccess sets it from the loaded order.
     */
    var orderNo: String = ""
}
