/*
 * Binds one cash-detail record per row: cashier, time, order number, an optional coupon code, a
 * record label and up to three amount views. The string passed to setTag chooses which amount
 * views appear, and it holds for every later bind. The "check" link reports its row position
 * through mOnItemClickListener. The label's background colour follows preferentialType.
 */
package com.example.lifelibrary.adapter

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.CashDetailBean
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter

class CashDetailAdapter(mContext: Context, list: MutableList<CashDetailBean.DataBean.Records>) :
    BaseRecyclerAdapter<CashDetailBean.DataBean.Records>(mContext, list, R.layout.item_cash_detail) {

    /**
     * Display mode read by convert. Only "all", "dreamRealPay", "forCashRealPay" and "cashRealPay"
     * select a branch, so with the initial value the three amount views keep whatever the layout
     * or a recycled row left.
     */
    private var mTag = ""

    override fun convert(
        holder: ViewHolder,
        t: CashDetailBean.DataBean.Records,
        position: Int
    ) {
        holder.itemView.apply {
            findViewById<TextView>(R.id.tvCashierName).text = t.cashierName
            findViewById<TextView>(R.id.tvCashTime).text = t.updateTime
            // A code of "0" counts as no coupon. Both branches set the row's visibility, so a
            // recycled view never keeps the previous record's coupon state.
            if(t.couponCode != null && t.couponCode != "0"){
                findViewById<RelativeLayout>(R.id.rlCouponCode).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvCouponCode).text = t.couponCode
            }else{
                findViewById<RelativeLayout>(R.id.rlCouponCode).visibility = View.GONE
            }

            findViewById<TextView>(R.id.tvOrderNo).text = t.orderNo
            // The listener is replaced on every bind, so it reports this bind's position together
            // with the "check" key.
            findViewById<TextView>(R.id.tvCheckOrder).setOnClickListener {
                mOnItemClickListener.invoke("check", position)
            }

            findViewById<TextView>(R.id.tvCashType).text = t.flag

            // Each branch sets the visibility of all three amount views, so changing modes between
            // binds leaves no stale amount on screen.
            when (mTag) {
                "all" -> {
                    // Amounts shown after an earlier visible amount get a " + " prefix
                    var isAdd = false
                    if (!t.realPayPrice1.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.tvAmount).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvAmount).text = t.realPayPrice1
                        isAdd = true
                    } else {
                        findViewById<TextView>(R.id.tvAmount).visibility = View.GONE
                    }
                    var isAddDre = false
                    // Dream and cash amounts count only when above zero, while realPayPrice1 only
                    // has to be non-empty. Example: realPayPrice1 10, dreamAmt 5 and forCash 0
                    // show "10" and " + 5" and hide the cash view. With realPayPrice1 empty,
                    // dreamAmt 0 and forCash 3, the cash view shows "3" with no prefix.
                    if (t.dreamAmt != null && t.dreamAmt!!.toDouble() > 0.0) {
                        findViewById<TextView>(R.id.tvDream).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvDream).text =
                            if (isAdd) " + " + t.dreamAmt else t.dreamAmt
                        isAddDre = true
                    } else {
                        findViewById<TextView>(R.id.tvDream).visibility = View.GONE
                    }
                    // The prefix depends on whether either earlier amount was shown, so the order
                    // of these three checks matters.
                    if (t.forCash != null && t.forCash!!.toDouble() > 0.0) {
                        findViewById<TextView>(R.id.tvCash).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvCash).text =
                            if (isAdd || isAddDre) " + " + t.forCash else t.forCash
                    } else {
                        findViewById<TextView>(R.id.tvCash).visibility = View.GONE
                    }
                }

                "dreamRealPay" -> {
                    // Each single-amount mode shows only its own amount, and only when it is
                    // present, and hides the other two.
                    if (t.dreamAmt != null && t.dreamAmt!!.toDouble() > 0.0) {
                        findViewById<TextView>(R.id.tvDream).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvDream).text = t.dreamAmt
                    } else {
                        findViewById<TextView>(R.id.tvDream).visibility = View.GONE
                    }
                    findViewById<TextView>(R.id.tvAmount).visibility = View.GONE
                    findViewById<TextView>(R.id.tvCash).visibility = View.GONE
                }

                "forCashRealPay" -> {
                    if (t.forCash != null && t.forCash!!.toDouble() > 0.0) {
                        findViewById<TextView>(R.id.tvCash).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvCash).text = t.forCash
                    } else {
                        findViewById<TextView>(R.id.tvCash).visibility = View.GONE
                    }
                    findViewById<TextView>(R.id.tvAmount).visibility = View.GONE
                    findViewById<TextView>(R.id.tvDream).visibility = View.GONE
                }
                "cashRealPay" ->{
                    if (!t.realPayPrice1.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.tvAmount).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvAmount).text = t.realPayPrice1
                    } else {
                        findViewById<TextView>(R.id.tvAmount).visibility = View.GONE
                    }
                    findViewById<TextView>(R.id.tvDream).visibility = View.GONE
                    findViewById<TextView>(R.id.tvCash).visibility = View.GONE
                }
            }
            // Types 1, 2 and 3 each get their own colour, and any other value falls back to
            // font26.
            findViewById<TextView>(R.id.tvCashType).setBackgroundResource(
                when (t.preferentialType) {
                    1 -> R.color.font14
                    2 -> R.color.font10
                    3 -> R.color.font17
                    else -> R.color.font26
                }
            )
        }
    }

    /**
     * Changes only the stored mode. Rows already on screen keep their old amounts until they are
     * bound again.
     */
    fun setTag(tag: String) {
        mTag = tag
    }
}
