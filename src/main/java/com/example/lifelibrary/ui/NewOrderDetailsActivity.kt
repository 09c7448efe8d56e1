/*
 * Shows one order's details. initView sets the title and the copy button, initData asks
 * NewOrderDetailsPresenter for the order by the id passed in the intent, and getDetailSuccess
 * fills the views from a loaded DataBean. The bean's type picks which price rows are shown and how
 * they look, its orderType and orderStatus pick label texts, and orderStatus 1 starts a countdown
 * that ticks once a second. The countdown Runnable shares handler and times with getDetailSuccess
 * and onDestroy, both of which remove queued ticks, and orderNo is shared with the copy listener.
 */
package com.example.lifelibrary.ui

import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.OrderDetailBean
import com.example.lifelibrary.presenter.NewOrderDetailsPresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.ClipboardUtils
import com.jallerex.yunlibrary.tools.GlideUtils
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.tools.showPrice
import com.jallerex.yunlibrary.view.XImageView

class NewOrderDetailsActivity :
    BaseActivity<NewOrderDetailsActivity, NewOrderDetailsPresenter>(){

    override fun getLayout() = R.layout.activity_new_order_details

    override fun initPresenter() = NewOrderDetailsPresenter()


    /**
     * Drops any queued countDown tick, so the Runnable no longer updates the time view or finishes
     * the activity.
     */
    private fun removeCountDOwn() {
        handler.removeCallbacks(countDown)
    }

    /**
     * Handler() with no argument binds to the looper of the thread that builds the activity, so
     * countDown runs on that thread and may touch views.
     */
    private val handler = Handler()
    /**
     * Remaining countdown value, set from expireTime only for orderStatus 1 and lowered by one on
     * each tick.
     */
    var times = 0

    override fun onDestroy() {
        super.onDestroy()
        // Without this, a queued tick would still run after destruction and call findViewById and
        // finish on a destroyed activity.
        removeCountDOwn()
    }

    // Shows the remaining payment time once a second and closes the page when it runs out
    private val countDown = object : Runnable {
        // Shows times before testing it, then lowers it. Starting at 2, it shows 2 and then 1,
        // reposting each time, then shows 0, calls finish and leaves times at -1. A start of 0 or
        // below shows once and finishes at once.
        override fun run() {
            findViewById<TextView>(R.id.time).text =  "倒计时：" + ToolUtils.setTime(times)
            if(times > 0){
                handler.postDelayed(this, 1000)
            } else {
                finish()
            }
            times--
        }
    }

    /**
     * Read from the intent on first use. A missing extra becomes an empty string, which is still
     * sent as orderId.
     */
    private val orderId by lazy {
        intent.getStringExtra("orderId") ?: ""
    }

    /**
     * When non-empty, this name is shown instead of the user name from the loaded order.
     */
    private val nickname by lazy {
        intent.getStringExtra("userName") ?: ""
    }

    /**
     * Taken from the loaded order in getDetailSuccess and null until then.
     */
    var shopId : Int? = null

    /**
     * Empty until the order loads, so the copy button does nothing before then.
     */
    var orderNo = ""

    override fun initView() {
        super.initView()
        show()
        getheadLayout().tvTitle!!.text = "订单详情"

        findViewById<TextView>(R.id.tvCopy)?.setOnClickListener {
            if(orderNo.isNotEmpty()){
                ClipboardUtils.copyTextSuccess(this, orderNo)
            }
        }
    }

    override fun initData() {
        super.initData()
        // mPresenter!! throws a NullPointerException if the presenter is null at this point.
        mPresenter!!.orderDetails(hashMapOf<String, Any>().apply {
            put("orderId", orderId)
        })
    }

    fun getDetailSuccess(data: OrderDetailBean.DataBean?) {
        // data!! throws a NullPointerException on a null bean before any view is changed.
        GlideUtils.setValue(this, data!!.comboBanner,  findViewById<XImageView>(R.id.codeImage))
        shopId = data.shopId
        findViewById<TextView>(R.id.tvName).text = data.comboName
        findViewById<TextView>(R.id.comboNum).text = "数量：${data.buyNumber}"

        // Type 1 shows container_lin_bg and use_container with the coupon amount deducted, type 2
        // hides use_container, and type 3 shows integral instead of a money price, with dream_img2
        // drawn to the right of each value. Any other type leaves these views as laid out.
        when(data.type){
            1 -> {
                findViewById<TextView>(R.id.total_money_tv).text = "￥" + data.totalPrice.showPrice()
                findViewById<LinearLayout>(R.id.container_lin_bg).visibility = View.VISIBLE
                findViewById<TextView>(R.id.current_cash).text = "本单使用" + data.shopCouponPrice.showPrice()
                findViewById<TextView>(R.id.real_cash).text ="抵扣"+data.shopCouponPrice.showPrice()+"元"

                findViewById<TextView>(R.id.tvPrice).text =  "价格：￥" + data.totalPrice.showPrice()
                findViewById<TextView>(R.id.use_cash_value).text =  "-￥" + data.shopCouponPrice.showPrice()
                findViewById<ConstraintLayout>(R.id.use_container).visibility = View.VISIBLE
                findViewById<TextView>(R.id.real_money_tv).text = "￥" + data.realPayPrice.showPrice()
                findViewById<TextView>(R.id.invoice_money_tv).text =  "￥" + data.settlementPrice.showPrice()

            }
            2 -> {
                findViewById<TextView>(R.id.total_money_tv).text = "￥" + data.totalPrice.showPrice()
                findViewById<TextView>(R.id.tvPrice).text =  "价格：￥" + data.totalPrice.showPrice()

                findViewById<ConstraintLayout>(R.id.use_container).visibility = View.GONE
                findViewById<TextView>(R.id.real_money_tv).text = "￥" + data.realPayPrice.showPrice()
                findViewById<TextView>(R.id.invoice_money_tv).text =  "￥" + data.settlementPrice.showPrice()
            }
            3 -> {
                findViewById<TextView>(R.id.tvPrice).text =  "价格：" +data.integral.showPrice()
                // One drawable instance is set on three TextViews.
                val imgs = resources.getDrawable(R.drawable.dream_img2)
                findViewById<TextView>(R.id.tvPrice).setCompoundDrawablesWithIntrinsicBounds(null, null,
                    imgs, null)

                findViewById<ConstraintLayout>(R.id.use_container).visibility = View.GONE
                findViewById<TextView>(R.id.total_money_tv).text = data.integral.showPrice().toString()
                findViewById<TextView>(R.id.total_money_tv).setCompoundDrawablesWithIntrinsicBounds(null, null,
                    imgs, null)

                findViewById<TextView>(R.id.real_money_tv).text = data.realPayPrice.showPrice()
                findViewById<TextView>(R.id.real_money_tv).setCompoundDrawablesWithIntrinsicBounds(null, null,
                    imgs, null)

                findViewById<TextView>(R.id.invoice_money_tv).text =  "￥" + data.settlementPrice.showPrice()
            }

        }

        findViewById<TextView>(R.id.tv_give_dream).text = "赠送兑换金" + data.givingDreamAmount
        findViewById<TextView>(R.id.tv_give_cash).text = "赠送抵现金" + data.givingForCash

        // Any orderType other than 1 to 3 leaves tv_order_type unchanged.
        if(data.orderType == 1){
            findViewById<TextView>(R.id.tv_order_type).text = "团单订单"
        } else if(data.orderType == 2){
            findViewById<TextView>(R.id.tv_order_type).text = "到店买单"
        } else if(data.orderType == 3){
            findViewById<TextView>(R.id.tv_order_type).text = "兑换兑换金"
        }

        // Only type 2 shows clGive. Other values outside 1 to 3 leave both views untouched.
        if(data.type == 1){
            findViewById<TextView>(R.id.tv_active_type).text = "抵现金"
            findViewById<ConstraintLayout>(R.id.clGive).visibility = View.GONE
        }else if(data.type == 2){
            findViewById<ConstraintLayout>(R.id.clGive).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_active_type).text = "送礼金"
        }else if(data.type == 3){
            findViewById<ConstraintLayout>(R.id.clGive).visibility = View.GONE
            findViewById<TextView>(R.id.tv_active_type).text = "兑换金"
        }

        findViewById<TextView>(R.id.tv_order_time).text = data.createTime
        // A null payment hides both the value and its label. The text set here is replaced below
        // by paymentName.
        if(data.payment != null){
            findViewById<TextView>(R.id.tv_pay_type).text = data.payment
        }else{
            findViewById<TextView>(R.id.tv_pay_type).visibility = View.GONE
            findViewById<TextView>(R.id.pay_type).visibility = View.GONE
        }

        // A null updateTime hides both the value and its label.
        if(data.updateTime != null){
            findViewById<TextView>(R.id.tv_pay_time).text = data.updateTime
        }else{
            findViewById<TextView>(R.id.tv_pay_time).visibility = View.GONE
            findViewById<TextView>(R.id.pay_time).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_nick_name_buy).text = if(nickname.isNotEmpty()) nickname else data.userName
        findViewById<TextView>(R.id.tv_phone_buy).text = StringUtils.showPhone(data.phone)
        // These two lines run after the null checks above, so tv_pay_type ends with paymentName
        // and tv_pay_time with updateTime, while the visibility chosen above stays.
        findViewById<TextView>(R.id.tv_pay_type).text = data.paymentName
        findViewById<TextView>(R.id.tv_pay_time).text = data.updateTime
        orderNo = data.orderNo
        findViewById<TextView>(R.id.orderNum).text = orderNo
        // Only status 1 sets times. Status 3 changes only the style text, and a status outside 1
        // to 6 changes neither text.
        when(data.orderStatus){
            1 -> {
                times = data.expireTime
                findViewById<TextView>(R.id.style).text = "待付款"
                findViewById<TextView>(R.id.orderTips).text = "请您及时去支付订单，超时交易则会关闭"
            }
            2 -> {
                findViewById<TextView>(R.id.style).text = "待使用"
                findViewById<TextView>(R.id.orderTips).text = "您的订单支付成功 请及时去门店进行使用"
            }
            3 -> {
                findViewById<TextView>(R.id.style).text = "待评价"
            }
            4 -> {
                findViewById<TextView>(R.id.style).text = "已完成"
                findViewById<TextView>(R.id.orderTips).text = "订单已经完成 你可以去选择平台其它喜欢的"
            }
            5 -> {
                findViewById<TextView>(R.id.style).text = "已关闭"
                findViewById<TextView>(R.id.orderTips).text = "订单已取消 您可以找到喜欢的团单下单"

            }
            6 -> {
                findViewById<TextView>(R.id.style).text = "已退款"
                findViewById<TextView>(R.id.orderTips).text = "您的订单已经退款成功 可以查看更多喜欢的"
            }
        }

        if(data.orderStatus == 1){
            // A delay of 0 runs the first tick as soon as the handler reaches it, so expireTime
            // shows at once.
            handler.postDelayed(countDown, 0)
            findViewById<TextView>(R.id.time).visibility = View.VISIBLE
        }else{
            // Any other status removes queued ticks and hides time with INVISIBLE, which keeps its
            // space in the layout.
            removeCountDOwn()
            findViewById<TextView>(R.id.time).visibility = View.INVISIBLE
        }
        show()
    }
}
