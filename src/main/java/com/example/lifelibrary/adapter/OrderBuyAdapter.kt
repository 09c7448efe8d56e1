/*
 * Binds each life order record to a row of item_life_order_buy. The row shows the buyer's avatar
 * and name, a status label looked up by order status, the order and paid amounts, the time and the
 * item count. The deduction line depends on the order type: type 1 shows forCashProportion under a
 * cash-deduction label, and every other type shows exchangeBill under an exchange-deduction label.
 */
package com.example.lifelibrary.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView

import com.example.lifelibrary.R
import com.example.lifelibrary.bean.LifeOrderBean
import com.example.lifelibrary.tools.LifeUtils
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.tools.GlideUtils

class OrderBuyAdapter(mContext: Context, list: MutableList<LifeOrderBean.DataBean>) :
    BaseRecyclerAdapter<LifeOrderBean.DataBean>(mContext, list, R.layout.item_life_order_buy) {

    override fun convert(holder: ViewHolder, t: LifeOrderBean.DataBean, position: Int) {
        holder.itemView.apply {
            GlideUtils.setValue(mContext, t.headPic, findViewById<ImageFilterView>(R.id.ivFace))
            findViewById<TextView>(R.id.tvNickname)?.text = t.userName
            // A status code that is not in stateMap yields null, which leaves the label empty.
            findViewById<TextView>(R.id.tvState)?.text = LifeUtils.stateMap.get(t.orderStatus)
            findViewById<TextView>(R.id.tvPrice)?.text = "买单金额：￥${t.price}"
            findViewById<TextView>(R.id.tvTime)?.text = "下单时间：${t.createTime}"
            findViewById<TextView>(R.id.tvNum)?.text = "共${t.buyNumber}件 应付金额："
            findViewById<TextView>(R.id.tvPayPrice)?.text = "￥${t.realPayPrice}"
            if (t.type == 1) {
                findViewById<TextView>(R.id.tv01).text = "抵现金已抵扣："
                // The elvis fallback makes a null forCashProportion print as 0 instead of the text
                // null.
                findViewById<TextView>(R.id.tvVouchPrice)?.text = "￥${t.forCashProportion ?: 0}"
            }else if (t.type == 1){
                findViewById<TextView>(R.id.tv01).visibility = View.GONE
                findViewById<TextView>(R.id.tvVouchPrice).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv01).text = "兑换金已抵扣："
                // In the same way, a null exchangeBill prints as 0.
                findViewById<TextView>(R.id.tvVouchPrice)?.text = "￥${t.exchangeBill ?: 0}"
            }
        }
    }
}
