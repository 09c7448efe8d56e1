/*
 * Binds promoted goods or combo entries into item_goods_list rows, choosing fields by the
 * constructor type. Type 0 uses the goods name, image and shopPrice and hides the location row.
 * Any other value uses the combo name, banner and price, plus the shop name and distance. Each row
 * also shows the commission rate and earnings, a type-dependent activity label and the collect
 * state. Taps on collect and share are forwarded to mOnItemClickListener with the bound position.
 */
package com.example.lifelibrary.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.PromoteGoodsBean
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.tools.GlideUtils
import com.jallerex.yunlibrary.tools.showPrice
import kotlinx.android.synthetic.main.item_goods_list.view.*

/**
 * 推广
 * */
class GoodsPromotionGoodsAdapter(mContext: Context, list: MutableList<PromoteGoodsBean.DataBean>, type: Int):
    BaseRecyclerAdapter<PromoteGoodsBean.DataBean>(mContext,list,R.layout.item_goods_list) {

    private val mType = type

    @SuppressLint("SetTextI18n")
    override fun convert(holder: ViewHolder, t: PromoteGoodsBean.DataBean, position: Int) {
        holder.itemView.run {
            tvRebateRate.text = "佣金比例 ${t.shopBrokerageRate}%"
            // Activity type 1 labels the cash deduction from maxForCash and type 2 labels the gift
            // ratio. Other types get an empty label, and their background is left as it is.
            tvActiveType.text = when(t.type){
                1 -> {
                    findViewById<TextView>(R.id.tvActiveType).setBackgroundResource(R.drawable.main_promote_di)
                    "已抵￥${showPrice(t.maxForCash)}"
                }
                2 -> {
                    findViewById<TextView>(R.id.tvActiveType).setBackgroundResource(R.drawable.main_promote_song)
                    // The price given to giveRatio follows the same mType split as the displayed
                    // price, and stays null when the chosen string is null.
                    var price:Double? = null
                    if (mType==0){
                        price = t.shopPrice?.toDouble()
                    }else{
                        price = t.price?.toDouble()
                    }
                    "送${t.giveRatio(price)}%"
                }
                else -> ""
            }
            llCollect.setOnClickListener { mOnItemClickListener("collect",position) }
            tvShare.setOnClickListener { mOnItemClickListener("share",position) }

            tvShare.text = "赚${showPrice(t.shopBrokerage)}元"

            // Only isCollect equal to 1 marks the collect icon selected; any other value clears
            // it, which resets a recycled row.
            findViewById<ImageView>(R.id.ivCollectStatus).isSelected = t.isCollect == 1

            if (mType==0){
                findViewById<RelativeLayout>(R.id.rlLocation).visibility = View.GONE
                GlideUtils.setValue(mContext,t.originalImg,findViewById(R.id.iv01))
                findViewById<TextView>(R.id.tvGoodsName).text = t.goodsName
                findViewById<TextView>(R.id.tvTotalPrice).text = "￥${showPrice(t.shopPrice?.toDouble())}"
            }else{
                findViewById<RelativeLayout>(R.id.rlLocation).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvShopLocation).text = t.shopName
                findViewById<TextView>(R.id.tvDistance).text = t.distance1
                GlideUtils.setValue(mContext,t.comboBanner,findViewById(R.id.iv01)) // 套餐单独
                findViewById<TextView>(R.id.tvGoodsName).text = t.comboName
                findViewById<TextView>(R.id.tvTotalPrice).text = "￥${showPrice(t.price?.toDouble())}" // 套餐单独
            }

        }
    }
}
