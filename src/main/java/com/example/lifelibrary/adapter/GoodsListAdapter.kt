/*
 * Adapts a mutable list of GoodsListBean.DataBean to rows inflated from item_goods_list; convert
 * binds no fields, so each row keeps the layout's own content.
 */
package com.example.lifelibrary.adapter

import android.annotation.SuppressLint
import android.content.Context
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.GoodsListBean
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter

class GoodsListAdapter(context: Context, list: MutableList<GoodsListBean.DataBean>) :
    BaseRecyclerAdapter<GoodsListBean.DataBean>(context, list, R.layout.item_goods_list) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: ViewHolder, t: GoodsListBean.DataBean, position: Int) {
        holder.itemView.apply {
        }
    }


}
