/*
 * Binds each goods line inside a shop order row, and ShopOrderAdapter uses it as its nested list.
 * A goods type of 3 switches the row to points mode. In that mode the price comes from integral,
 * the unit label is hidden and the ivDream marker is shown.
 */
package com.example.lifelibrary.adapter.shop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.shop.ShopOrderBean
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.tools.GlideUtils
import com.jallerex.yunlibrary.tools.showPrice
import kotlinx.android.synthetic.main.item_shop_order_goods.view.*

@SuppressLint("SetTextI18n")
class ShopOrderGoodsAdapter(mContext: Context, list: List<ShopOrderBean.GoodsBean>) :
    BaseRecyclerAdapter<ShopOrderBean.GoodsBean>(mContext, list, R.layout.item_shop_order_goods) {

    override fun convert(holder: ViewHolder, t: ShopOrderBean.GoodsBean, position: Int) {
        with(holder.itemView) {
            //商品列表
            GlideUtils.setValue(mContext, t.originalImg, ivPhoto)
            tvTitle?.text = t.goodsName
            tvSpec?.text = t.specKeyName
            tvNum?.text = "X" + t.goodsNumber.toString()
            //单位
            tvUnit?.visibility = if (t.type == 3) View.GONE else View.VISIBLE
            // Type 3 shows integral and other types show goodsPrice, both formatted by showPrice.
            tvPrice?.text = (if (t.type == 3) {
                t.integral
            } else {
                t.goodsPrice
            }).showPrice()
            ivDream?.visibility = if (t.type == 3) View.VISIBLE else View.GONE
            // With 3 goods, positions 0 and 1 show the divider, and position 2 hides it while
            // keeping its space.
            viewXian?.visibility = if (position == mDatas.size - 1) View.INVISIBLE else View.VISIBLE//最后一个分割线隐藏
        }
    }

}
