/*
 * Fills one row of the meal order list from a LifeOrderBean.DataBean using a single layout. It
 * shows avatar, state, the first banner image, title, unit price, quantity and amount due. type
 * decides the variant: type 3 shows realPayPrice with dream icons and no "￥" or unit. Type 1
 * reveals the voucher row. Each branch sets visibility in both directions, so recycled holders are
 * reset.
 */
package com.example.lifelibrary.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView

import com.example.lifelibrary.R
import com.example.lifelibrary.bean.LifeOrderBean
import com.example.lifelibrary.tools.LifeUtils
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.tools.GlideUtils
import com.jallerex.yunlibrary.tools.showPrice

class OrderMealAdapter(mContext: Context, list: MutableList<LifeOrderBean.DataBean>) :
    BaseRecyclerAdapter<LifeOrderBean.DataBean>(
        mContext,
        list,
        R.layout.item_life_order_meal
    ) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: ViewHolder, t: LifeOrderBean.DataBean, position: Int) {
        /**获取item的view*/
        val itemView = holder.itemView

        GlideUtils.setValue(
            mContext,
            t.headPic,
            itemView.findViewById<ImageFilterView>(R.id.ivFace)
        )
        itemView.findViewById<TextView>(R.id.tvNickname)?.text = t.userName//用户名昵称
        itemView.findViewById<TextView>(R.id.tvState)?.text = LifeUtils.stateMap[t.orderStatus]//状态

        // comboBanner may hold several comma-separated images; only the first is loaded, e.g.
        // "a.jpg,b.jpg" loads "a.jpg". Without a comma the whole string is used.
        if (t.comboBanner != null && t.comboBanner!!.isNotEmpty()) {
            if (t.comboBanner!!.indexOf(",") != -1) {
                val split: List<String> = t.comboBanner!!.split(",")
                GlideUtils.setValue(
                    mContext,
                    split[0],
                    itemView.findViewById<ImageFilterView>(R.id.ivPhoto)
                )
            } else {
                GlideUtils.setValue(
                    mContext,
                    t.comboBanner!!,
                    itemView.findViewById<ImageFilterView>(R.id.ivPhoto)
                )
            }
        } else {
            // With no banner the image is cleared, so a recycled holder does not keep the previous
            // row's photo.
            itemView.findViewById<ImageFilterView>(R.id.ivPhoto)?.setImageDrawable(null)
        }
        itemView.findViewById<TextView>(R.id.tvTitle)?.text = t.comboName
        // The unit label is hidden for type 3, whose price shows the dream icon instead.
        itemView.findViewById<TextView>(R.id.tvUnit)?.visibility = if(t.type == 3){
            View.GONE
        }else{
            View.VISIBLE
        }
        // Type 3 shows realPayPrice here; other types show the unit price.
        itemView.findViewById<TextView>(R.id.tvPrice)?.text = if(t.type == 3){
            showPrice(t.realPayPrice)
        }else{
            showPrice(t.price)
        }
        itemView.findViewById<ImageView>(R.id.ivDream)?.visibility = if(t.type == 3){
            View.VISIBLE
        }else{
            View.GONE
        }
        itemView.findViewById<TextView>(R.id.tvNum)?.text = "x" + t.buyNumber
        // Only type 1 shows the voucher amount from forCashProportion.
        if(t.type == 1){
            itemView.findViewById<LinearLayout>(R.id.llVouch)?.visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvVouchPrice)?.text = showPrice(t.forCashProportion).toString()
        }else{
            // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift
            // between types.
            itemView.findViewById<LinearLayout>(R.id.llVouch)?.visibility = View.INVISIBLE
        }
        itemView.findViewById<TextView>(R.id.tvNums)?.text = "共${t.buyNumber}件 应付金额："
        // Type 3 drops the "￥" prefix; ivDream1 below is shown beside the amount instead.
        itemView.findViewById<TextView>(R.id.tvPayPrice)?.text = "${if(t.type == 3){
            ""
        }else{
            "￥"
        }}${showPrice(t.realPayPrice)}"
        itemView.findViewById<ImageView>(R.id.ivDream1)?.visibility = if(t.type == 3){
            View.VISIBLE
        }else{
            View.GONE
        }
    }


}
