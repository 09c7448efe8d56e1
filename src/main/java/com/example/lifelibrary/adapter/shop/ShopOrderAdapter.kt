/*
 * Binds one shop order row: buyer avatar and nickname, a state label from LifeUtils.shopStateMap,
 * a nested goods list and a totals line. On each bind it builds a new ShopOrderGoodsAdapter over
 * the order's goodsList and sets it on recyclerGoods. isExchange decides the currency sign and the
 * marker icon.
 */
package com.example.lifelibrary.adapter.shop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.shop.ShopOrderBean
import com.example.lifelibrary.tools.LifeUtils
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.tools.GlideUtils
import com.jallerex.yunlibrary.tools.showPrice
import kotlinx.android.synthetic.main.item_shop_order.view.*

@SuppressLint("SetTextI18n")
class ShopOrderAdapter(mContext: Context, list: MutableList<ShopOrderBean.DataBean>) :
    BaseRecyclerAdapter<ShopOrderBean.DataBean>(mContext, list, R.layout.item_shop_order) {

    override fun convert(holder: ViewHolder, t: ShopOrderBean.DataBean, position: Int) {
        with(holder.itemView) {
            //头像昵称
            GlideUtils.setValue(mContext, t.headPic, ivFace)
            tvNickname?.text = t.nickname
            tvState?.text = LifeUtils.shopStateMap[t.orderStatus]

            //商品列表
            val goodsList = t.goodsList
            if (!goodsList.isNullOrEmpty()) {
                val shopOrderGoodsAdapter = ShopOrderGoodsAdapter(mContext, goodsList)
                // A fresh inner adapter on every bind means the nested list always shows this
                // order's goods.
                recyclerGoods.adapter = shopOrderGoodsAdapter
                shopOrderGoodsAdapter.setOnItemClickListener { holder, position ->
                }
            } else {
                // Dropping the adapter clears goods left over from a recycled row.
                recyclerGoods.adapter = null
            }
            //小计
            tvZongNum?.text = "总共" + t.shopNextGoodsNumber + "件商品" + "   " + "实付款："
            // When isExchange is 1 the total has no "¥" sign, and any other value such as 0 or 3
            // gets one.
            tvZongPrices?.text =
                (if (t.isExchange != 1) "¥" else "") +
                        t.totalAmount.showPrice()
            // The marker shows only when isExchange is 3.
            ivDream?.visibility =
                if (t.isExchange == 3) View.VISIBLE else View.GONE
        }
    }

}
