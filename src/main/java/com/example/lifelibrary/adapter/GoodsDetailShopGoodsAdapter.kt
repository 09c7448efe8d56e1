/*
 * Adapts GoodsListBean.DataBean items to rows inflated from item_goods_detail_shopgoods; convert
 * writes nothing, so each row shows the layout as inflated.
 */
package com.example.lifelibrary.adapter

import android.content.Context
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.GoodsListBean
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter

class GoodsDetailShopGoodsAdapter(
    mContext: Context,
    list: List<GoodsListBean.DataBean>
) :
    BaseRecyclerAdapter<GoodsListBean.DataBean>(mContext, list, R.layout.item_goods_detail_shopgoods) {

    override fun convert(holder: ViewHolder, t: GoodsListBean.DataBean, position: Int) {

    }
}
