/*
 * Binds balance-history rows. Type 4 is treated as a withdrawal and every other type as a shopping
 * order, which decides both the title and the table used to label the status.
 */
package com.example.lifelibrary.adapter

import android.content.Context
import android.widget.TextView
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.BillBean
import com.example.lifelibrary.tools.LifeUtils
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter

class BillAdapter(mContext: Context, list: List<BillBean.DataBean>) :
    BaseRecyclerAdapter<BillBean.DataBean>(mContext, list, R.layout.item_life_shop_bill) {
    override fun convert(holder: ViewHolder, t: BillBean.DataBean, position: Int) {
        holder.itemView.run {
            findViewById<TextView?>(R.id.tvTitle)?.text = if (t.type == 4) "余额提现" else "购物订单"
            findViewById<TextView?>(R.id.tvTime)?.text = t.createTime
            // Looks the status up in cashStateMap for withdrawals and in billStateMap for
            // everything else, so the same status number can read differently for the two kinds.
            findViewById<TextView?>(R.id.tvState)?.text =
                if (t.type == 4) LifeUtils.cashStateMap[t.status] else LifeUtils.billStateMap[t.status]
            // way 1 gets a plus sign and any other value a minus sign. With priceVal 12.5, way 1
            // shows "+12.5" and way 2 shows "-12.5".
            findViewById<TextView?>(R.id.tvPrice)?.text = "${if (t.way == 1) "+" else "-"}${t.priceVal}"
        }
    }
}
