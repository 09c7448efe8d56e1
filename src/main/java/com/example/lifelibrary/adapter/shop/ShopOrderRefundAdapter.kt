/*
 * Binds one shop refund row. It shows the buyer, a refund state label from
 * LifeUtils.shopRefundStateMap, and the image, name, spec and count of the single refunded goods
 * item. One line holds both the paid amount and the refund amount.
 */
package com.example.lifelibrary.adapter.shop

import android.annotation.SuppressLint
import android.content.Context
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.shop.ShopOrderRefundBean
import com.example.lifelibrary.tools.LifeUtils
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.tools.GlideUtils
import kotlinx.android.synthetic.main.item_shop_order_refund.view.*

@SuppressLint("SetTextI18n")
class ShopOrderRefundAdapter(mContext: Context, list: MutableList<ShopOrderRefundBean.DataBean>) :
    BaseRecyclerAdapter<ShopOrderRefundBean.DataBean>(mContext, list, R.layout.item_shop_order_refund) {

    override fun convert(holder: ViewHolder, t: ShopOrderRefundBean.DataBean, position: Int) {
        with(holder.itemView) {
            //头像昵称
            GlideUtils.setValue(mContext, t.headPic, ivFace)
            tvNickname?.text = t.nickname
            tvState?.text = LifeUtils.shopRefundStateMap[t.status!!]


            //商品信息
            GlideUtils.setValue(mContext, t.originalImg, ivPhoto)
            tvTitle?.text = t.goodsName
            tvSpec?.text = t.specKeyName
            // goodsNumber 2 shows as "x2".
            tvNum?.text = "x" + t.goodsNumber
            // Both amounts go in as their own string form rather than through showPrice.
            tvPrice?.text = "实付金额：￥${t.totalPrice}    退款金额：￥${t.refundMoney}"
        }
    }

}
