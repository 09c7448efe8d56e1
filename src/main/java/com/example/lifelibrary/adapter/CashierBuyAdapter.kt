/*
 * Binds a purchase-order row with the buyer's avatar and name, the cashier, order price and time,
 * a deduction line, the item count and the amount payable. The deduction line's label and value
 * depend on type: type 1 shows forCashProportion, and other types show exchangeBill.
 */
package com.example.lifelibrary.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.LifeCashierBean.DataBean.Records
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.tools.GlideUtils

class CashierBuyAdapter(mContext: Context, list: List<Records>) :
    BaseRecyclerAdapter<Records>(mContext, list, R.layout.item_life_order_buy) {
    override fun convert(holder: ViewHolder, t: Records, position: Int) {
        holder.itemView.run {
            GlideUtils.setValue(mContext, t.headPic, findViewById<ImageFilterView>(R.id.ivFace))
            findViewById<TextView>(R.id.tvNickname)?.text = t.username
            holder.itemView.apply {
                findViewById<TextView>(R.id.tvCashierName).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvCashierName).text = "收银员：" + t.nickname
            }
            findViewById<TextView>(R.id.tvPrice)?.text = "买单金额：￥" + t.price
            findViewById<TextView>(R.id.tvTime)?.text = "下单时间：" + t.createTime
            if (t.type == 1) {
                findViewById<TextView>(R.id.tv01).text = "抵现金已抵扣："
                // A null proportion is shown as ￥0 rather than as null text.
                findViewById<TextView>(R.id.tvVouchPrice)?.text =
                    "￥" + (t.forCashProportion ?: 0)
            } else if(t.type != 1){
                // Any type other than 1 shows the exchange deduction, which also falls back to ￥0
                // when null.
                findViewById<TextView>(R.id.tv01).text = "兑换金已抵扣："
                findViewById<TextView>(R.id.tvVouchPrice)?.text =
                    "￥" + (t.exchangeBill ?: 0)
            }else{
                findViewById<TextView>(R.id.tv01).visibility = View.GONE
                findViewById<TextView>(R.id.tvVouchPrice).visibility = View.GONE
            }

            // This label ends with the colon. The payable amount goes into tvPayPrice with its own
            // ￥ prefix.
            findViewById<TextView>(R.id.tvNum)?.text = "共" + t.buyNumber + "件 应付金额："
            findViewById<TextView>(R.id.tvPayPrice)?.text = "￥" + t.realPayPrice
        }
    }
}
