/*
 * Binds one logistics tracking entry, its context text and ftime, into a timeline row.
 */
package com.example.lifelibrary.adapter

import android.content.Context
import android.view.View
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.shop.GoodsOrderLogisticsBean
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import kotlinx.android.synthetic.main.item_goods_order_logistic.view.*

class GoodsOrderLogisticsAdapter(mContext: Context, list: MutableList<GoodsOrderLogisticsBean.LogisticsBean>):
    BaseRecyclerAdapter<GoodsOrderLogisticsBean.LogisticsBean>(mContext,list,R.layout.item_goods_order_logistic) {
    override fun convert(holder: ViewHolder, t: GoodsOrderLogisticsBean.LogisticsBean, position: Int) {
        holder.itemView.run {
            // Connector lines above the first entry and below the last are hidden but keep their
            // space. With three entries, position 0 loses viewTop and position 2 loses viewBottom,
            // and a single entry loses both.
            viewTop?.visibility = if (position==0) View.INVISIBLE else View.VISIBLE
            viewBottom?.visibility = if (position==mDatas.size-1) View.INVISIBLE else View.VISIBLE

            tvName?.text = t.context
            tvTime?.text = t.ftime
        }
    }
}
