/*
 * Binds saved promotion entries into item_collect_my rows and reports row actions through
 * mOnItemClickListener as a string key plus the row position. The status passed in picks the data
 * source. 0 reads single-goods fields and hides the location block. Any other value reads combo
 * fields, shop name and distance. The same flag picks which price feeds giveRatio for the gift
 * percentage.
 */
package com.example.lifelibrary.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.PromoteGoodsBean
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.tools.GlideUtils
import com.jallerex.yunlibrary.tools.showPrice

class MyCollectAdapter(mContext: Context, list: MutableList<PromoteGoodsBean.DataBean>, status: Int) :
    BaseRecyclerAdapter<PromoteGoodsBean.DataBean>(mContext, list, R.layout.item_collect_my) {

    /**
     * 0 means single goods. Every other value is treated as a combo, both here and in the
     * giveRatio price choice.
     */
    private val mType = status

    override fun convert(holder: ViewHolder, t: PromoteGoodsBean.DataBean, position: Int) {
        val itemView = holder.itemView
        //佣金比例
        itemView.findViewById<TextView>(R.id.tvRebateRate).text = "佣金比例 "+ t.shopBrokerageRate +"%"
        //是否推荐
        if(t.recommend == 1){
            itemView.findViewById<TextView>(R.id.tj_tv).text = "已推荐"
            itemView.findViewById<TextView>(R.id.tj_tv).setBackgroundResource(R.drawable.life_red_25)
        }else if(t.recommend == 0){
            itemView.findViewById<TextView>(R.id.tj_tv).text = "未推荐"
            itemView.findViewById<TextView>(R.id.tj_tv).setBackgroundResource(R.drawable.life_cancle_25)
        }
        //送多少
        itemView.findViewById<TextView>(R.id.tvActiveType).text = when(t.type) {
            1 -> {
                itemView.findViewById<TextView>(R.id.tvActiveType).setBackgroundResource(R.drawable.main_promote_di)
                "已抵￥"+showPrice(t.maxForCash)
            }
            2 -> {
                itemView.findViewById<TextView>(R.id.tvActiveType).setBackgroundResource(R.drawable.main_promote_song)
                "送" + t.giveRatio(if(mType == 0) t.shopPrice?.toDouble() else t.price?.toDouble()) + "%"
            }
            else -> {
                ""
            }
        }
        //是否可收藏、分享
        if (t.isOnSale == 0 || t.participation == 2) {
            itemView.findViewById<LinearLayout>(R.id.llCollect).alpha = 0.6f
            itemView.findViewById<LinearLayout>(R.id.llCollect).setOnClickListener(null)
            itemView.findViewById<TextView>(R.id.tvShare).setOnClickListener(null)
        } else {
            itemView.findViewById<LinearLayout>(R.id.llCollect).alpha = 1f
            itemView.findViewById<LinearLayout>(R.id.llCollect).setOnClickListener {
                // The position is captured when the row is bound, so the reported index is the one
                // this row had at its last bind.
                mOnItemClickListener.invoke("collect", position)
            }
            itemView.findViewById<TextView>(R.id.tvShare).setOnClickListener {
                mOnItemClickListener.invoke("share", position)
            }
        }

        // Delete and recommend clicks are attached on every bind, whatever the sale state.
        itemView.findViewById<ImageView>(R.id.del_promote).setOnClickListener {
            mOnItemClickListener.invoke("del", position)
        }

        itemView.findViewById<TextView>(R.id.tj_tv).setOnClickListener {
            mOnItemClickListener.invoke("tj", position)
        }
        itemView.findViewById<TextView>(R.id.tvShare).text = "赚"+showPrice(t.shopBrokerage)+"元"
        // Drives the collect icon's selected state. Only isCollect 1 counts as collected.
        itemView.findViewById<ImageView>(R.id.ivCollectStatus).isSelected = t.isCollect == 1

        if (mType == 0) {//单品
            itemView.findViewById<RelativeLayout>(R.id.rlLocation).visibility = View.GONE
            GlideUtils.setValue(mContext, t.originalImg, itemView.findViewById(R.id.iv01))
            itemView.findViewById<TextView>(R.id.tvGoodsName).text = t.goodsName
            itemView.findViewById<TextView>(R.id.tvTotalPrice).text = t.shopPrice
        } else { //套餐
            itemView.findViewById<RelativeLayout>(R.id.rlLocation).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvShopLocation).text = t.shopName

            itemView.findViewById<TextView>(R.id.tvDistance).text = t.distance1

            GlideUtils.setValue(mContext, t.comboBanner, itemView.findViewById(R.id.iv01))
            itemView.findViewById<TextView>(R.id.tvGoodsName).text = t.comboName
            itemView.findViewById<TextView>(R.id.tvTotalPrice).text = t.price
        }

    }
}
