/*
 * Binds one ordered goods line into a row. Type 3 items show integral instead of cash: the unit is
 * hidden, integral is shown as the price, the paid amount has no ￥ sign, the ivDream icons appear
 * and refund is hidden. A tap on refund goes to mOnItemClickListener as "refund" only while
 * isReturn is 0.
 */
package com.example.lifelibrary.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.shop.GoodsBean
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.tools.GlideUtils
import com.jallerex.yunlibrary.tools.showPrice
import kotlinx.android.synthetic.main.item_goods_order_detail_goods.view.*

class GoodsOrderDetailGoodsAdapter(mContext: Context, list: MutableList<GoodsBean.DataBean>) :
    BaseRecyclerAdapter<GoodsBean.DataBean>(mContext, list, R.layout.item_goods_order_detail_goods) {

    var orderStatus = -1

    @SuppressLint("SetTextI18n")
    override fun convert(holder: ViewHolder, t: GoodsBean.DataBean, position: Int) {
        holder.itemView.run {
            GlideUtils.setValue(mContext, t.originalImg, ivPhoto)
            tvTitle?.text = t.goodsName
            tvSpec?.text = t.specKeyName
            tvNum?.text = "X${t.goodsNumber}"
            // The same type==3 test drives the price, icon, prefix and refund lines below, and any
            // other type is treated as a cash item.
            tvUnit?.visibility = if (t.type==3) View.GONE else View.VISIBLE
            tvPrice?.text = showPrice(if (t.type==3) t.integral else t.goodsPrice)
            ivDream?.visibility = if (t.type==3) View.VISIBLE else View.GONE
            tvPayUnit?.text = "实付款：${if (t.type==3) "" else "￥"}"
            tvPayPrice?.text = showPrice(t.realPayPrice)
            ivDream1?.visibility = if (t.type==3) View.VISIBLE else View.GONE
            tvRefund?.visibility = if (t.type==3 || t.isReturn==1) View.GONE else View.VISIBLE
            tvRefund?.setOnClickListener {
                if (t.isReturn==0){
                    // Reads the holder's position at click time, so the index stays correct if
                    // rows moved after this row was bound.
                    mOnItemClickListener("refund",holder.bindingAdapterPosition)
                }
            }
        }
    }
}
