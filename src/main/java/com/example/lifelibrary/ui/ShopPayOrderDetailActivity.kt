/*
 * Shows the detail of one shop-payment order. initData sends the order id taken from the launching
 * intent to the presenter, and getDetailSuccess takes the loaded detail and stores it in
 * mOrderDetail. It then fills the screen in three passes: the status label, the price and
 * promotion rows chosen by the activity type, and the order metadata. Only after that does it call
 * show(). The click handlers registered in onClick also read mOrderDetail, so every screen path
 * depends on getDetailSuccess having run with non-null data first.
 */
package com.example.lifelibrary.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.OrderDetailBean
import com.example.lifelibrary.presenter.ShopPayOrderDetailPresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.ClipboardUtils
import com.jallerex.yunlibrary.tools.JsonUtil
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.setViewClick
import com.jallerex.yunlibrary.tools.showPrice

class ShopPayOrderDetailActivity() : BaseActivity<ShopPayOrderDetailActivity, ShopPayOrderDetailPresenter>() {

    /**
     * Read lazily on first use, which is the request in initData. A missing extra becomes an empty
     * string, and that empty id is still sent.
     */
    private val orderId by lazy { intent.getStringExtra("orderId") ?: "" }//订单id
    /**
     * A non-empty value from the intent wins over the server's userName, both on screen and when
     * forwarding to NewOrderDetailsActivity. An empty value falls back to the server's name.
     */
    private val userName by lazy { intent.getStringExtra("userName") ?: "" }//昵称
    /**
     * Assigned only in getDetailSuccess. Because it is lateinit, any setter or click branch that
     * reads it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mOrderDetail: OrderDetailBean.DataBean//订单详情

    override fun getLayout(): Int {
        return R.layout.activity_store_pay_order_detail
    }

    override fun initPresenter(): ShopPayOrderDetailPresenter {
        return ShopPayOrderDetailPresenter()
    }

    override fun initView() {
        super.initView()
        getheadLayout().setTitle("订单详情")
    }

    override fun initData() {
        super.initData()
        // The request carries the single key "orderId", holding whatever orderId resolved to,
        // including an empty string.
        val map = HashMap<String, Any>()
        map["orderId"] = orderId
        mPresenter!!.orderDetails(map)
    }

    /**
     * 订单状态描述
     */
    @SuppressLint("SetTextI18n")
    private fun setOrderStatus() {
        // Status codes 1 to 6 each get a label. Any other value leaves tvDetailStatus with its
        // previous or layout text.
        when (mOrderDetail.orderStatus) {
            1 -> findViewById<TextView>(R.id.tvDetailStatus).text = "待支付"
            2 -> findViewById<TextView>(R.id.tvDetailStatus).text = "待使用"
            3 -> findViewById<TextView>(R.id.tvDetailStatus).text = "待评价"
            4 -> findViewById<TextView>(R.id.tvDetailStatus).text = "已完成"
            5 -> findViewById<TextView>(R.id.tvDetailStatus).text = "已关闭"
            6 -> findViewById<TextView>(R.id.tvDetailStatus).text = "退款已完成"
        }
    }

    /**
     * 订单活动信息信息描述
     */
    @SuppressLint("SetTextI18n")
    private fun setActiveInfo() {
        // These three price rows are filled for every type, before the type-specific branches
        // below change which rows are visible.
        findViewById<TextView>(R.id.tvOrderPrice).text = "￥" + showPrice(mOrderDetail.payablePrice)//订单原价
        findViewById<TextView>(R.id.tvRealPrice).text = "￥" + showPrice(mOrderDetail.realPayPrice)//实付金额
        findViewById<TextView>(R.id.tvSettlementPrice).text = "￥" + showPrice(mOrderDetail.settlementPrice)//结算金额

        // The activity type picks which promotion rows are visible and what they say. A type
        // outside 1 to 5 changes no visibility, so the layout defaults stay in place.
        when (mOrderDetail.type) {
            1 -> {//抵现金
                findViewById<RelativeLayout>(R.id.rlOrderPrice).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rlOrderPriceDream).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rlCombinedConsumption).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rlSettlementCombination).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rlCashGift).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llFollowList).visibility = View.GONE
                /*-----------------------------*/
                findViewById<RelativeLayout>(R.id.rlCashGiftDi).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llUserDi).visibility = View.VISIBLE//个人先抵后送活动信息
                // The amount is formatted once and reused in three views, so the summary row and
                // both detail texts always show the same figure.
                val shopCouponPrice = showPrice(mOrderDetail.shopCouponPrice)//本单使用金额
                findViewById<TextView>(R.id.tvCashGiftDi).text = "-￥" + shopCouponPrice
                findViewById<TextView>(R.id.tvUserDi).text = "本单使用$shopCouponPrice"
                findViewById<TextView>(R.id.tvDikou).text = "抵扣${shopCouponPrice}元"
                /*-----------------------------*/
                findViewById<LinearLayout>(R.id.llUserEquity).visibility = View.GONE//用户权益
            }
            2,//送礼金
            3 -> {//兑换金
                /*-----------------------------*/
                val combinedConsumption = showPrice(mOrderDetail.combinedConsumption)//拼团消费金
                // The row is hidden only when the formatted text is exactly "0". Any other
                // rendering of the amount keeps the row visible with that text.
                when (combinedConsumption.equals("0")) {
                    true -> findViewById<RelativeLayout>(R.id.rlCombinedConsumption).visibility = View.GONE
                    false -> {
                        findViewById<RelativeLayout>(R.id.rlCombinedConsumption).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvCombinedConsumption).text = "￥$combinedConsumption"
                    }
                }
                // Same rule as the combined consumption row: the row is hidden only when the
                // formatted settlement amount equals "0".
                val settlementCombination = showPrice(mOrderDetail.settlementCombination)//结算拼团金
                when (settlementCombination.equals("0")) {
                    true -> findViewById<RelativeLayout>(R.id.rlSettlementCombination).visibility = View.GONE
                    false -> {
                        findViewById<RelativeLayout>(R.id.rlSettlementCombination).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvSettlementCombination).text = "￥$settlementCombination"
                    }
                }
                /*-----------------------------*/
                if (mOrderDetail.type == 2) {//送礼金
                    // Type 2 uses the normal price row. Type 3 uses rlOrderPriceDream instead in
                    // its branch below.
                    findViewById<RelativeLayout>(R.id.rlOrderPrice).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.rlOrderPriceDream).visibility = View.GONE
                    /*-----------------------------*/
                    when (mOrderDetail.firstOrder == null && mOrderDetail.exchangeOrder == null) {
                        true ->{
                            findViewById<RelativeLayout>(R.id.rlCashGift).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.llFollowList).visibility = View.GONE
                        }
                        // At least one linked order (firstOrder or exchangeOrder) exists. The list
                        // container and the total deduction row are shown, and each sub-row is
                        // toggled on its own below.
                        false -> {
                            findViewById<RelativeLayout>(R.id.rlCashGift).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.llFollowList).visibility = View.VISIBLE

                            // cashGiftCoupon adds up the integral of each linked order whose
                            // comboInfo parses. orderNumber counts linked orders that are present,
                            // even when their comboInfo is empty or fails to parse. Example: first
                            // order integral 5.0 and exchange order integral 3.0 give tvCashGift
                            // "-￥" followed by showPrice(8.0), with orderNumber 2.
                            var cashGiftCoupon = 0.00
                            var orderNumber = 0//订单数量

                            when (mOrderDetail.firstOrder !=null) {
                                true -> {
                                    orderNumber++
                                    findViewById<LinearLayout>(R.id.llFirstOrder).visibility = View.VISIBLE

                                    // If comboInfo is empty or the parse yields null, the row
                                    // stays visible but its texts are not set here, and nothing is
                                    // added to cashGiftCoupon.
                                    if (!TextUtils.isEmpty(mOrderDetail.firstOrder.comboInfo)) {
                                        JsonUtil.parseJsonToBean(mOrderDetail.firstOrder.comboInfo, OrderDetailBean.DataBean.ComboInfo::class.java)?.let {
                                            cashGiftCoupon += it.integral
                                            val useAmount = showPrice(it.integral)//本单使用金额
                                            findViewById<TextView>(R.id.tvFirstOrder).text = "首单立减活动｜本单使用$useAmount"
                                            findViewById<TextView>(R.id.tvFirstOrderDikou).text = "抵扣${useAmount}元"
                                        }
                                    }
                                }
                                false -> {
                                    findViewById<LinearLayout>(R.id.llFirstOrder).visibility = View.GONE
                                }
                            }

                            // Mirrors the first-order block for the exchange order, adding its
                            // integral to the same running total.
                            when (mOrderDetail.exchangeOrder !=null) {
                                true -> {
                                    orderNumber++
                                    findViewById<LinearLayout>(R.id.llExchangeOrder).visibility = View.VISIBLE

                                    if (!TextUtils.isEmpty(mOrderDetail.exchangeOrder.comboInfo)) {
                                        JsonUtil.parseJsonToBean(mOrderDetail.exchangeOrder.comboInfo, OrderDetailBean.DataBean.ComboInfo::class.java)?.let {
                                            cashGiftCoupon += it.integral
                                            val useAmount = showPrice(it.integral)//本单使用金额
                                            findViewById<TextView>(R.id.tvExchangeOrder).text = "先兑后送活动｜本单使用$useAmount"
                                            findViewById<TextView>(R.id.tvExchangeOrderDikou).text = "抵扣${useAmount}元"
                                        }
                                    }

                                }
                                false -> {
                                    findViewById<LinearLayout>(R.id.llExchangeOrder).visibility = View.GONE
                                }
                            }

                            // Exactly one visible sub-row selects the single-item background. Two
                            // selects the list background. Zero cannot reach here, because this
                            // branch needs at least one linked order.
                            findViewById<LinearLayout>(R.id.llFollowList).setBackgroundResource(if (orderNumber==1) R.drawable.bg_follow_list_one else R.drawable.bg_follow_list)

                            /*-----------------------------*/
                            findViewById<TextView>(R.id.tvCashGift).text = "-￥${showPrice(cashGiftCoupon)}"
                        }
                    }

                    /*-----------------------------*/
                    findViewById<TextView>(R.id.tvGivingDreamAmount).text = showPrice(mOrderDetail.givingDreamAmount)//赠送梦融金
                    // The gift amounts are set whether or not any linked orders exist.
                    findViewById<TextView>(R.id.tvGivingForCash).text = showPrice(mOrderDetail.givingForCash)
                    // The personal deduction rows appear only for a strictly positive
                    // shopCouponPrice. Zero or a negative value hides both rows.
                    when (mOrderDetail.shopCouponPrice > 0) {
                        true -> {
                            findViewById<RelativeLayout>(R.id.rlCashGiftDi).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.llUserDi).visibility = View.VISIBLE//个人先抵后送活动信息
                            val shopCouponPrice = showPrice(mOrderDetail.shopCouponPrice)//本单使用金额
                            findViewById<TextView>(R.id.tvCashGiftDi).text = "-￥" + shopCouponPrice
                            findViewById<TextView>(R.id.tvUserDi).text = "先抵后送活动｜本单使用$shopCouponPrice"
                            findViewById<TextView>(R.id.tvDikou).text = "抵扣${shopCouponPrice}元"
                        }
                        false -> {
                            findViewById<RelativeLayout>(R.id.rlCashGiftDi).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.llUserDi).visibility = View.GONE//个人先抵后送活动信息
                        }
                    }
                } else {//兑换金
                    // For type 3 the payable price moves to the rlOrderPriceDream row. The
                    // background is fixed to the single-item style because at most one sub-row is
                    // shown below.
                    findViewById<RelativeLayout>(R.id.rlOrderPrice).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rlOrderPriceDream).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvOrderPriceDream).text = "￥" + showPrice(mOrderDetail.payablePrice)
                    findViewById<LinearLayout>(R.id.llFollowList).setBackgroundResource(R.drawable.bg_follow_list_one)
                    /*-----------------------------*/
                    val exchangeBill = showPrice(mOrderDetail.exchangeBill)//本单使用金额
                    // Both conditions are needed: a linked exchangeBillOrder, and a formatted
                    // amount that is not exactly "0". The llFirstOrder row is reused with
                    // exchange-bill text, and llExchangeOrder is hidden.
                    when (mOrderDetail. exchangeBillOrder !=null && !exchangeBill.equals("0")) {
                        true -> {
                            findViewById<RelativeLayout>(R.id.rlCashGift).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.llFollowList).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.llFirstOrder).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.llExchangeOrder).visibility = View.GONE

                            // Because this reuses the first-order row, its tvFirstOrderCheck
                            // button reads exchangeBillOrder in onClick when the type is not 2.
                            findViewById<TextView>(R.id.tvFirstOrder).text = "兑换金兑换买单活动｜本单使用$exchangeBill"
                            findViewById<TextView>(R.id.tvFirstOrderDikou).text = "抵扣${exchangeBill}元"
                            findViewById<TextView>(R.id.tvCashGift).text = "-￥$exchangeBill"
                        }
                        false -> {
                            findViewById<RelativeLayout>(R.id.rlCashGift).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.llFollowList).visibility = View.GONE
                        }
                    }
                    // Type 3 never shows user equity or the personal deduction rows, whatever
                    // shopCouponPrice holds.
                    findViewById<LinearLayout>(R.id.llUserEquity).visibility = View.GONE//个人权益
                    findViewById<RelativeLayout>(R.id.rlCashGiftDi).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.llUserDi).visibility = View.GONE//个人先抵后送活动信息
                }
            }

            // Type 4 shows two separate deduction rows: shopCouponPrice in rlCashGiftDi and
            // exchangeBill in rlCashGiftDream. The detail line llUserDi stays hidden. No
            // linked-order list is used.
            4 -> {//抵兑送
                findViewById<RelativeLayout>(R.id.rlOrderPrice).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rlCombinedConsumption).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rlSettlementCombination).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rlCashGift).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llFollowList).visibility = View.GONE
                /*-----------------------------*/
                findViewById<RelativeLayout>(R.id.rlCashGiftDi).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llUserDi).visibility = View.GONE//个人先抵后送活动信息
                findViewById<TextView>(R.id.tvCashGiftDi).text = "-￥" + showPrice(mOrderDetail.shopCouponPrice)
                /*-----------------------------*/
                findViewById<RelativeLayout>(R.id.rlCashGiftDream).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvCashGiftDream).text = "-￥" + showPrice(mOrderDetail.exchangeBill)
                /*-----------------------------*/
                findViewById<TextView>(R.id.tvGivingDreamAmount).text = showPrice(mOrderDetail.givingDreamAmount)//赠送梦融金
                findViewById<TextView>(R.id.tvGivingForCash).text = showPrice(mOrderDetail.givingForCash)
            }

            // Type 5 hides every promotion row, then shows only the default equity block when
            // rebateType is positive.
            5 -> {//默认
                findViewById<RelativeLayout>(R.id.rlCombinedConsumption).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rlSettlementCombination).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rlCashGift).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llFollowList).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rlCashGiftDi).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llUserDi).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llUserEquity).visibility = View.GONE
                // rebateType 1 shows a cash rebate with a trailing '元' and no icon. Any other
                // positive value shows the amount without a suffix and makes the ivCash icon
                // visible. Zero or negative hides the block.
                if (mOrderDetail.rebateType > 0) {
                    findViewById<LinearLayout>(R.id.llUserEquityDefault).visibility = View.VISIBLE
                    if (mOrderDetail.rebateType == 1) {
                        findViewById<TextView>(R.id.tvShopPrizeContent).text = "本单返现金" + showPrice(mOrderDetail.rebateAmount) + '元'
                        findViewById<ImageView>(R.id.ivCash).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.tvShopPrizeContent).text = "本单返抵现金" + showPrice(mOrderDetail.rebateAmount)
                        findViewById<ImageView>(R.id.ivCash).visibility = View.VISIBLE
                    }
                } else findViewById<LinearLayout>(R.id.llUserEquityDefault).visibility = View.GONE

            }
        }
    }

    /**
     * 订单信息描述
     */
    @SuppressLint("SetTextI18n")
    private fun setOrderInfo() {
        // Order metadata does not depend on the promotion branch, so it is filled after
        // setActiveInfo regardless of type.
        findViewById<TextView>(R.id.tvOrderNo).text = mOrderDetail.orderNo//平台订单号
        // Unknown orderType values show an empty label rather than a code.
        findViewById<TextView>(R.id.tvOrderType).text = when (mOrderDetail.orderType) {
            1 -> "团单订单"
            2 -> "到店买单"
            3 -> "兑换兑换金"
            else -> ""
        }
        // These labels follow the same type numbering that setActiveInfo branches on.
        findViewById<TextView>(R.id.tvActiveType).text = when (mOrderDetail.type) {
            1 -> "抵现金"
            2 -> "送礼金"
            3 -> "兑换金"
            4 -> "抵兑送"
            5 -> "默认"
            else -> ""
        }
        findViewById<TextView>(R.id.tvOrderTime).text = mOrderDetail.createTime//下单时间

        // The payment method row is hidden when paymentName is null or empty.
        when (!TextUtils.isEmpty(mOrderDetail.paymentName)) {
            true -> {
                findViewById<RelativeLayout>(R.id.rlPayType).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvPayType).text = mOrderDetail.paymentName//支付方式
            }
            false -> findViewById<RelativeLayout>(R.id.rlPayType).visibility = View.GONE
        }
        // updateTime is displayed as the payment time, and its row is hidden when that value is
        // null or empty.
        when (!TextUtils.isEmpty(mOrderDetail.updateTime)) {
            true -> {
                findViewById<RelativeLayout>(R.id.rlPayTime).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvPayTime).text = mOrderDetail.updateTime//支付时间
            }
            false -> findViewById<RelativeLayout>(R.id.rlPayTime).visibility = View.GONE
        }

        findViewById<TextView>(R.id.tvPhoneNumber).text = StringUtils.showPhone(mOrderDetail.phone)//用户手机号
        // Same precedence as the forwarded userName: the intent value wins, and the server name is
        // used only when it is empty.
        findViewById<TextView>(R.id.tvBuyerNickname).text = userName.ifEmpty { mOrderDetail.userName }//用户名
    }


    /**
     * 订单详情获取成功
     * @param data
     */
    @SuppressLint("SetTextI18n")
    fun getDetailSuccess(data: OrderDetailBean.DataBean?) {
        // Null data returns before assignment. mOrderDetail stays uninitialised, and show() is not
        // called.
        if (data == null) return
        // This must be assigned before the three setters, because each one reads mOrderDetail
        // directly.
        mOrderDetail = data
        setOrderStatus()//订单状态描述
        setActiveInfo()//订单活动信息信息描述
        setOrderInfo()//订单信息描述
        // show() runs only after all three view groups have been filled.
        show()
    }

    override fun onClick() {
        super.onClick()
        // One lambda serves all three views, choosing the action by comparing the clicked view
        // against each looked-up view.
        setViewClick({
            when (it) {
                // This button belongs to the llFirstOrder row, which type 2 fills from firstOrder
                // and type 3 fills from exchangeBillOrder. So type 2 forwards firstOrder's id, and
                // any other type forwards exchangeBillOrder's id.
                findViewById<TextView>(R.id.tvFirstOrderCheck) -> {//订单详情
                    toActivityResult(NewOrderDetailsActivity::class.java, Bundle().apply {
                        putString("orderId", when (mOrderDetail.type == 2) {//送礼金
                            true ->  mOrderDetail.firstOrder.orderId
                            false ->  mOrderDetail.exchangeBillOrder.orderId
                        }.toString())
                        putString("userName", userName.ifEmpty { mOrderDetail.userName })
                    })
                }

                // This button appears only in the llExchangeOrder row, which is filled for type 2
                // when exchangeOrder is present.
                findViewById<TextView>(R.id.tvExchangeOrderCheck) -> {//订单详情
                    toActivityResult(NewOrderDetailsActivity::class.java, Bundle().apply {
                        putString("orderId", mOrderDetail.exchangeOrder.orderId.toString())
                        putString("userName", userName.ifEmpty { mOrderDetail.userName })

                    })
                }

                // Copies the platform order number, the same value shown in tvOrderNo.
                findViewById<TextView>(R.id.tvCopyOrderNo) -> {//复制
                    ClipboardUtils.copyTextSuccess(this, mOrderDetail.orderNo)
                }
            }

        },true,
            findViewById(R.id.tvFirstOrderCheck),
            findViewById(R.id.tvExchangeOrderCheck),
            findViewById(R.id.tvCopyOrderNo)
        )

    }
}
