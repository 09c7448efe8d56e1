/*
 * Shows one shop order. initData asks the presenter for the order by the id taken from the intent,
 * and getSuccess fills the page from the returned data: the state text and hint, the two action
 * buttons, the unpaid countdown, address, logistics row, goods list, prices, transaction id and
 * award row. The order is requested again in three cases: after an "orderState" EventBus message,
 * after the countdown ends, and on the first load. order, orderStatus, listGoods and timer carry
 * state between getSuccess and the click handlers. EventBus registration in initView is paired
 * with unregistering, and cancelling the timer, in onDestroy.
 */
package com.example.lifelibrary.ui.shop

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import androidx.core.content.ContextCompat

import com.example.lifelibrary.R
import com.example.lifelibrary.adapter.GoodsOrderDetailGoodsAdapter
import com.example.lifelibrary.bean.shop.GoodsBean
import com.example.lifelibrary.bean.shop.GoodsOrderDetailBean
import com.example.lifelibrary.presenter.shop.GoodsOrderDetailPresenter
import com.example.lifelibrary.tools.ShopUtils
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.ClipboardUtils
import com.jallerex.yunlibrary.tools.GlideUtils
import com.jallerex.yunlibrary.tools.MessageEvent
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.tools.setViewClick
import com.jallerex.yunlibrary.tools.showPrice

import kotlinx.android.synthetic.main.activity_goods_order_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 订单详情页面
 */
class GoodsOrderDetailActivity : BaseActivity<GoodsOrderDetailActivity, GoodsOrderDetailPresenter>() {

    /**
     * A missing extra gives an empty string. That empty id is still sent to goodsOrderDetail.
     */
    private val orderId: String by lazy {
        intent.getStringExtra("orderId") ?: ""
    }
    /**
     * Holds the latest data from getSuccess. It stays null until the first response, so the refund
     * and copy-order-number clicks do nothing before then.
     */
    private var order: GoodsOrderDetailBean.DataBean? = null
    /**
     * A timer exists only for unpaid orders with a positive expireTime. It is cancelled before
     * each new one starts and in onDestroy, so at most one countdown keeps running.
     */
    private var timer: CountDownTimer? = null
    /**
     * Rows shown by the adapter. getSuccess swaps in a new list reference and passes it through
     * setData. The refund click indexes this list by row position, so it must stay in step with
     * the adapter's data.
     */
    private var listGoods = arrayListOf<GoodsBean.DataBean>()
    private val adapterGoods: GoodsOrderDetailGoodsAdapter by lazy {
        GoodsOrderDetailGoodsAdapter(this, listGoods)
    }
    /**
     * Stays -1 until the first status arrives. It is copied into the adapter before each setData
     * so rows render for the current status.
     */
    private var orderStatus = -1

    override fun getLayout(): Int = R.layout.activity_goods_order_detail

    override fun initPresenter(): GoodsOrderDetailPresenter = GoodsOrderDetailPresenter()

    override fun initData() {
        super.initData()
        // This is the single reload path. The countdown's onFinish and the "orderState" event both
        // call initData to refresh the page.
        mPresenter?.goodsOrderDetail(orderId)
    }

    override fun initView() {
        super.initView()
        EventBus.getDefault().register(this)
        getheadLayout().setTitle("订单详情")
        recyclerGoods.adapter = adapterGoods
        // The listener receives an action key and the clicked row position. Only "refund" is
        // matched.
        adapterGoods.setOnItemClickListener { data, click ->
            when (data) {
                "refund" -> {//售后
                    order?.let {
                        val bundle = Bundle()
                        it.isJdOrder?.let { data ->
                            bundle.putInt("isJdOrder", data)
                        }
                        it.orderId?.let { data ->
                            bundle.putString("orderId", data)
                        }
                        it.addressDto?.addressId?.let { data ->
                            bundle.putString("addressId", data)
                        }
                        bundle.putString("orderGoodsId", listGoods[click].orderGoodsId)
                        bundle.putString("price", showPrice(listGoods[click].realPayPrice))
                    }
                }
            }
        }
    }

    override fun onClick() {
        super.onClick()
        // One lambda handles clicks for all five listed views and dispatches on the clicked view.
        setViewClick({
            when (it) {
                llLogistics -> {//物流详情
                    val bundle = Bundle()
                    // Uses the id from the intent rather than order, so the logistics page opens
                    // even before the details load.
                    bundle.putString("orderId", orderId)
                    toActivity(GoodsOrderLogisticsActivity::class.java, bundle)
                }
                tvOrderCopy -> {
                    // Copies only after data has arrived and the order number is non-null.
                    order?.orderSn?.let { data ->
                        ClipboardUtils.copyTextSuccess(this, data)
                    }
                }
            }
        }, true, llLogistics, tvOrderCopy, llService, tvInto01, tvInto02)
    }

    /*接口回调*/

    /**
     * 订单详情
     */
    fun getSuccess(data: GoodsOrderDetailBean.DataBean) {
        // Stored before rendering so the click handlers see the same order the page shows.
        order = data
        // All rendering sits inside this let. A null orderStatus leaves the page as it was and
        // skips show().
        data.orderStatus?.let { status ->
            orderStatus = status
            tvState?.text = ShopUtils.stateMap[status]
            // Codes 0–5 are unpaid, awaiting shipment, shipped, received, completed and closed.
            // Any other value leaves the hint and both buttons as they were.
            when (status) {
                0 -> {//未付款
                    tvHint?.text = "请您及时去支付订单，超时交易则会关闭"
                    viewInto?.visibility = View.GONE
                    tvInto01?.visibility = View.VISIBLE
                    tvInto01?.text = "取消订单"
                    tvInto01.setBackgroundResource(R.color.trans)
                    tvInto02?.visibility = View.VISIBLE
                    tvInto02?.text = "立即付款"
                    tvInto02?.setTextColor(ContextCompat.getColor(this, R.color.mainFontColor))
                    tvInto02?.setBackgroundResource(R.drawable.main_25)
                }
                1 -> {//待发货
                    tvHint?.text = "您的订单 商家正在备货中 请您耐心等待"
                    viewInto?.visibility = View.GONE
                    tvInto01?.visibility = View.GONE
                    tvInto02?.visibility = View.GONE
                }
                2 -> {//待收货
                    tvHint?.text = "您的订单 商家已发货 请您及时收货"
                    viewInto?.visibility = View.GONE
                    // INVISIBLE keeps tvInto01's space in the layout, so tvInto02 stays in its
                    // usual position.
                    tvInto01?.visibility = View.INVISIBLE
                    tvInto02?.visibility = View.VISIBLE
                    tvInto02?.text = "确认收货"
                    tvInto02?.setTextColor(ContextCompat.getColor(this, R.color.mainFontColor))
                    tvInto02?.setBackgroundResource(R.drawable.main_25)
                }
                3 -> {//已收货
                    tvHint?.text = "订单已经收货 请及时去评价您的订单"
                    viewInto?.visibility = View.GONE
                    tvInto01?.visibility = View.INVISIBLE
                    tvInto02?.visibility = View.VISIBLE
                    tvInto02?.text = "去评价"
                    tvInto02?.setTextColor(ContextCompat.getColor(this, R.color.font1))
                    tvInto02?.setBackgroundResource(R.drawable.xian_25)
                }
                4 -> {//已完成
                    tvHint?.text = "订单已完成 您可以查看购物记录再次购买哦"
                    // For a completed order, canInvoice 0 or 2 shows viewInto and gives "删除订单" an
                    // outlined background. Other values leave it transparent.
                    viewInto?.visibility = if (data.canInvoice == 0 || data.canInvoice == 2) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    tvInto01?.visibility = View.VISIBLE
                    tvInto01?.text = "删除订单"
                    tvInto01?.setBackgroundResource(
                        if (data.canInvoice == 0) {
                            R.drawable.xian_25
                        } else if (data.canInvoice == 2) {
                            R.drawable.xian_25
                        } else {
                            R.color.trans
                        }
                    )
                    // Worked cases: canInvoice 1 with isExchange 0 shows "申请开票". canInvoice 0 or 2
                    // hides the button. canInvoice 3 with isExchange 0 shows "查看发票". isExchange 1
                    // hides it unless canInvoice is 0 or 2, where it is hidden anyway.
                    tvInto02?.visibility = if (data.canInvoice == 0 || data.canInvoice == 2) {
                        View.GONE
                    } else if (data.isExchange == 1) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    tvInto02?.text = if (data.canInvoice == 1) {
                        "申请开票"
                    } else {
                        "查看发票"
                    }
                    tvInto02?.setTextColor(ContextCompat.getColor(this, R.color.font1))
                    tvInto02?.setBackgroundResource(R.drawable.xian_25)
                }
                5 -> {//交易关闭
                    tvHint?.text = "订单取消成功，期待您再次购买"
                    viewInto?.visibility = View.VISIBLE
                    tvInto01?.visibility = View.VISIBLE
                    tvInto01?.text = "删除订单"
                    tvInto01?.setBackgroundResource(
                        if (data.canInvoice == 0) {
                            R.drawable.xian_25
                        } else {
                            R.color.trans
                        }
                    )
                    tvInto02?.visibility = View.GONE
                }
            }
            // The countdown text is visible only for unpaid orders.
            tvTime?.visibility = if (status == 0) View.VISIBLE else View.GONE
            // expireTime is in seconds. For example, 90 becomes a 90000 ms timer that ticks every
            // 1000 ms, and each tick formats the whole seconds left. Any running timer is
            // cancelled whenever expireTime is present, even if no new one starts.
            data.expireTime?.let { time ->
                timer?.cancel()
                if (status == 0 && time > 0) {
                    timer = object : CountDownTimer((time * 1000).toLong(), 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            tvTime?.text = "倒计时：${ToolUtils.setTime(millisUntilFinished / 1000)}"
                        }

                        override fun onFinish() {
                            // When time runs out, the order is requested again and the page is
                            // redrawn from the new status.
                            initData()
                        }

                    }.start()
                }
            }
            data.addressDto?.let { dto ->
                tvAddr?.text = "${dto.province}${dto.city}${dto.district}${dto.detailAddress}"
                tvMobile?.text = "${dto.consignee}    ${StringUtils.showPhone(dto.mobile)}"
            }
            // The logistics row appears only for shipped, received and completed orders. Shipped
            // shows "商家已发货"; the other two show "已经签收".
            if (status == 2 || status == 3 || status == 4) {
                llLogistics.visibility = View.VISIBLE
                tvLogistics?.text = if (status == 2) "商家已发货" else "已经签收"
            } else {
                llLogistics.visibility = View.GONE
            }
            data.goodsInfo?.let { shop ->
                /*商家信息*/
                GlideUtils.setValue(this, shop.shopLogo, ivShopLogo!!)
                tvShopName?.text = shop.shopName
                // A null or empty goods list keeps the rows from the previous load.
                shop.goodsList?.let { list ->
                    if (list.isNotEmpty()) {
                        listGoods = list as ArrayList<GoodsBean.DataBean>
                        adapterGoods.orderStatus = orderStatus
                        adapterGoods.setData(listGoods, 0)
                    }
                }
            }
            // A null note leaves the previous text. An empty note shows "暂无".
            data.userNote?.let { text ->
                tvRemark?.text = if (text.isEmpty()) "暂无" else text
            }
            // Exchange orders hide the whole price block.
            if (data.isExchange == 1) {
                clPrice?.visibility = View.GONE
            } else {
                clPrice?.visibility = View.VISIBLE
                val strDream = ""
                // This branch runs only when isExchange is not 1. So these conditions always pick
                // "￥" and hide the ivDream icons.
                tvGoodsPrices?.text = "${if (data.isExchange == 1) strDream else "￥"}${showPrice(data.goodsPrice)}"
                ivDream?.visibility = if (data.isExchange == 1) View.VISIBLE else View.GONE
                tvCouponPrice?.text = "${showPrice(data.shopCouponPrice)}"
                tvFreightPrice?.text = "￥${showPrice(data.shippingPrice)}"
                tvPayPrices?.text = "${if (data.isExchange == 1) strDream else "￥"}${showPrice(data.totalAmount)}"
                ivDream1?.visibility = if (data.isExchange == 1) View.VISIBLE else View.GONE
            }
            tvOrderSn?.text = data.orderSn
            tvOrderTime?.text = data.createTime
            // The transaction row is hidden when there is no transaction id.
            if (data.transactionId == null) {
                llTransactionId.visibility = View.GONE
            } else {
                llTransactionId.visibility = View.VISIBLE
                tvTransactionId.text = data.transactionId
            }

            // Missing amounts count as 0.
            val mPrixeOfCash = data.givingForCash ?: 0.0
            val mMoney = data.givingDreamAmount ?: 0.0

            // The award row needs both amounts positive. For example, 5.0 and 0.0 hides it.
            if (mPrixeOfCash > 0 && mMoney > 0) {
                llAward?.visibility = View.VISIBLE
                tvAwardPrice?.text = showPrice(mPrixeOfCash)
                tvAwardNum?.text = showPrice(mMoney)
            } else {
                llAward?.visibility = View.GONE
            }
            show()
        }
    }

    /**
     * MAIN thread mode makes the reload and UI updates run on the main thread, whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MessageEvent) {
        // Every message other than "orderState" is ignored.
        when (messageEvent.message) {
            "orderState" -> {//订单状态改变
                initData()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops a later onFinish from calling initData on a destroyed activity.
        timer?.cancel()
        EventBus.getDefault().unregister(this)
    }

}
