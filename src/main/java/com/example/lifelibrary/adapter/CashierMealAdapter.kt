/*
 * Binds a package-order row: buyer avatar and name, order status from LifeUtils.stateMap, the
 * first banner image, cashier and write-off time, package name, prices and count. The row's type
 * drives the pricing layout. Type 3 shows realPayPrice next to the ivDream icons, with no unit and
 * no ￥ prefix. Other types show price with the unit, and only type 1 reveals the voucher block.
 * Each view whose visibility depends on type is set in both cases, so recycled rows don't carry it
 * over.
 */
package com.example.lifelibrary.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.LifeCashierBean.DataBean.Records
import com.example.lifelibrary.tools.LifeUtils
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.tools.GlideUtils
import com.jallerex.yunlibrary.tools.showPrice

class CashierMealAdapter(mContext: Context, list: List<Records>) :
    BaseRecyclerAdapter<Records>(mContext, list, R.layout.item_life_order_meal) {
    override fun convert(holder: ViewHolder, t: Records, position: Int) {
        holder.itemView.run {
            GlideUtils.setValue(mContext, t.headPic, findViewById<ImageFilterView>(R.id.ivFace))
            findViewById<TextView>(R.id.tvNickname)?.text = t.username
            // A status with no entry in stateMap gives null, which leaves the status text empty.
            findViewById<TextView>(R.id.tvState)?.text = LifeUtils.stateMap[t.orderStatus]

            // The banner may hold several comma-separated images; only the first is shown
            findViewById<ImageFilterView>(R.id.ivPhoto)?.setImageDrawable(null)
            t.comboBanner?.let {
                // A null or empty banner leaves ivPhoto cleared, so a recycled row shows no
                // previous image.
                if (it.isNotEmpty()) {
                    // Example: a banner of "a.jpg,b.jpg" loads "a.jpg", while a value without a
                    // comma is loaded whole.
                    if (it.indexOf(",") != -1) {
                        GlideUtils.setValue(
                            mContext,
                            it.split(",")[0],
                            findViewById<ImageFilterView>(R.id.ivPhoto)
                        )
                    } else {
                        GlideUtils.setValue(mContext, it, findViewById<ImageFilterView>(R.id.ivPhoto))
                    }
                }
            }

            findViewById<TextView>(R.id.tvCashiername).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvCashiername).text = "收银员：" + t.nickname
            findViewById<TextView>(R.id.tvCashierTime).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvCashierTime).text = t.writeOffTime

            findViewById<TextView>(R.id.tvTitle)?.text = t.comboName
            // Example: type 3 with realPayPrice 20 and price 25 hides the unit and formats 20, and
            // any other type formats 25.
            findViewById<TextView>(R.id.tvUnit)?.visibility = if (t.type == 3) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.tvPrice)?.text =
                (if (t.type == 3) t.realPayPrice else t.price).showPrice()
            findViewById<ImageView>(R.id.ivDream)?.visibility =
                if (t.type == 3) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tvNum)?.text = "x" + t.buyNumber

            // Only type 1 shows the voucher block, filled with forCashProportion formatted by
            // showPrice.
            if(t.type != 1){
                findViewById<LinearLayout>(R.id.llVouch)?.visibility = View.GONE
            }else{
                findViewById<LinearLayout>(R.id.llVouch)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvVouchPrice)?.text = t.forCashProportion.showPrice().toString()

            }

            findViewById<TextView>(R.id.tvNums)?.text = "共" + t.buyNumber + "件 应付金额："
            // Type 3 drops the ￥ prefix and shows ivDream1 beside the amount instead.
            findViewById<TextView>(R.id.tvPayPrice)?.text =
                (if (t.type == 3) "" else "￥") + t.realPayPrice.showPrice()
            findViewById<ImageView>(R.id.ivDream1)?.visibility =
                if (t.type == 3) View.VISIBLE else View.GONE
        }

    }
}
