/*
 * Binds one refunded life-service order row in the item_life_order_refund layout. It shows the
 * buyer's avatar and name, a refund state label, the package's banner picture and three amount
 * lines. The base adapter calls convert once for each bound position. All views are reached
 * through synthetic properties on the row's item view, and any missing view is skipped by the safe
 * calls.
 */
package com.example.lifelibrary.adapter

import android.annotation.SuppressLint
import android.content.Context
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.LifeOrderBean
import com.example.lifelibrary.tools.LifeUtils
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.tools.GlideUtils
import com.jallerex.yunlibrary.tools.showPrice
import kotlinx.android.synthetic.main.item_life_order_refund.view.*

@SuppressLint("SetTextI18n")
class OrderRefundAdapter(mContext: Context, list: MutableList<LifeOrderBean.DataBean>) :
    BaseRecyclerAdapter<LifeOrderBean.DataBean>(mContext, list, R.layout.item_life_order_refund) {

    override fun convert(holder: ViewHolder, t: LifeOrderBean.DataBean, position: Int) {
        with(holder.itemView) {
            //头像昵称
            GlideUtils.setValue(mContext, t.headPic, ivFace)
            tvNickname?.text = t.userName
            // The label is looked up in LifeUtils.refundStateMap by orderStatus, and a code
            // missing from the map sets null text, which blanks the label.
            tvState?.text = LifeUtils.refundStateMap[t.orderStatus]
            //套餐信息
            val photo = t.comboBanner
            // comboBanner may hold several comma-separated URLs. Only the first is loaded here.
            // When it is null or empty, ivPhoto is cleared in this bind.
            if (!photo.isNullOrEmpty()) {
                if (photo.indexOf(",") != -1) {
                    //多张
                    val photoList = photo.split(",")
                    GlideUtils.setValue(mContext, photoList[0], ivPhoto)
                } else {
                    //单张
                    GlideUtils.setValue(mContext, photo, ivPhoto)
                }
            } else {
                // Rows are recycled, so without this the previous order's picture would stay
                // visible.
                ivPhoto?.setImageDrawable(null)
            }
            tvTitle?.text = t.comboName
            tvPrice?.text = t.price.showPrice()
            // buyNumber 2 shows as "x2".
            tvNum?.text = "x" + t.buyNumber
            tvVouchPrice?.text = "￥" + t.forCashProportion.showPrice()
            // The refund line shows realPayPrice, formatted by showPrice, behind a fixed label and
            // currency sign.
            tvPayPrice?.text = "退款金额：￥" + t.realPayPrice.showPrice()
        }
    }

}
