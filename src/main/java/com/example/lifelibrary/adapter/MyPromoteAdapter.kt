/*
 * Binds each promotion goods record to a row of item_promote_my. The constructor's status picks
 * the mode: 0 shows shop goods, and any other value shows nearby combo data with the location
 * block. The active-type label comes from the record's type. The sale and participation flags
 * decide whether the collect and share controls are enabled or dimmed. Each enabled control
 * reports a string tag and the row position through the base adapter's item click callback, so the
 * host tells the actions apart by tag.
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

class MyPromoteAdapter(mContext: Context, list: MutableList<PromoteGoodsBean.DataBean>, status: Int) :
    BaseRecyclerAdapter<PromoteGoodsBean.DataBean>(mContext, list, R.layout.item_promote_my) {

    /**
     * Read on every bind. When it is 0 the row uses shopPrice, originalImg and goodsName; any
     * other value uses price, comboBanner, comboName and the shop location fields.
     */
    private val mType = status

    override fun convert(holder: ViewHolder, t: PromoteGoodsBean.DataBean, position: Int) {
        holder.itemView.apply {
            findViewById<TextView>(R.id.tvRebateRate).text = "佣金比例 ${t.shopBrokerageRate}%"
            // Type 1 gets an amount-off label and type 2 a percentage label, each with its own
            // background resource. Any other type gets empty text.
            findViewById<TextView>(R.id.tvActiveType).text = when (t.type) {
                1 -> {
                    findViewById<TextView>(R.id.tvActiveType).setBackgroundResource(R.drawable.main_promote_di)
                    "已抵￥${t.maxForCash.showPrice()}"
                }

                // The ratio is computed from shopPrice when mType is 0 and from price otherwise,
                // so the percentage follows the same field the row shows as its total price.
                2 -> {
                    findViewById<TextView>(R.id.tvActiveType).setBackgroundResource(R.drawable.main_promote_song)
                    "送${t.giveRatio(if (mType == 0) t.shopPrice?.toDouble() else t.price?.toDouble())}%"
                }

                else -> ""
            }
            //~~上下架状态
            if (t.isOnSale == 0 || t.participation == 2) {
                // Off-sale records and those with participation 2 are dimmed and their listeners
                // are cleared. Rows are reused, so without the clearing a listener bound for an
                // earlier on-sale record would stay attached.
                findViewById<LinearLayout>(R.id.llCollect).alpha = 0.6f
                findViewById<ImageView>(R.id.ivCollectStatus).setOnClickListener(null)
                findViewById<LinearLayout>(R.id.llCollect).setOnClickListener(null)
                findViewById<TextView>(R.id.tvShare).setOnClickListener(null)
            } else {
                //直接分享
                findViewById<LinearLayout>(R.id.llCollect).alpha = 1f
                // The position passed to the callback is the one captured when this row was bound.
                findViewById<LinearLayout>(R.id.llCollect).setOnClickListener { mOnItemClickListener("collect", position) }
                findViewById<TextView>(R.id.tvShare).setOnClickListener { mOnItemClickListener("share", position) }
            }
            //删除推广
            findViewById<ImageView>(R.id.del_promote).setOnClickListener { mOnItemClickListener("del", position) }
            //计算赚不赚钱
            findViewById<TextView>(R.id.tvShare).text = "赚${t.shopBrokerage.showPrice()}元"
            //是否收藏
            findViewById<ImageView>(R.id.ivCollectStatus).isSelected = t.isCollect == 1
            // Both branches set the location row's visibility explicitly, so a reused row never
            // keeps the other mode's setting.
            if (mType == 0) {
                findViewById<RelativeLayout>(R.id.rlLocation).visibility = View.GONE
                GlideUtils.setValue(mContext, t.originalImg, findViewById(R.id.iv01))
                findViewById<TextView>(R.id.tvGoodsName).text = t.goodsName
                findViewById<TextView>(R.id.tvTotalPrice).text = t.shopPrice
            } else {
                //周边的数据
                findViewById<RelativeLayout>(R.id.rlLocation).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvShopLocation).text = t.shopName
                findViewById<TextView>(R.id.tvDistance).text = t.distance1
                GlideUtils.setValue(mContext, t.comboBanner, findViewById(R.id.iv01))
                findViewById<TextView>(R.id.tvGoodsName).text = t.comboName
                // price is nullable and is converted to Double before formatting, while shopPrice
                // is shown as it stands.
                findViewById<TextView>(R.id.tvTotalPrice).text = "￥${t.price?.toDouble().showPrice()}"
            }
        }
    }
}
