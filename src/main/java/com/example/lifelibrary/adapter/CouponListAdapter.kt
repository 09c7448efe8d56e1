/*
 * Lists coupons with a checkbox each and reports each selection change to the CallBack given at
 * construction. On bind, the bean's isSelected sets the checkbox, and on change the new state is
 * written back to it, so a rebound row shows the last choice.
 */
package com.example.lifelibrary.adapter

import android.content.Context
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.MerchantOrderBean
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.tools.StringUtils

class CouponListAdapter(
    mContext: Context,
    list: List<MerchantOrderBean.DataBean.couponInfo>,
    callBack: CallBack
) :
    BaseRecyclerAdapter<MerchantOrderBean.DataBean.couponInfo>(
        mContext,
        list,
        R.layout.item_children_coupon
    ) {

    private val mCallBack: CallBack = callBack

    override fun convert(holder: ViewHolder, t: MerchantOrderBean.DataBean.couponInfo, position: Int) {
        holder.itemView.apply {
            findViewById<TextView>(R.id.tvCouponCode).text=StringUtils.showCoupon(t.couponCode)

            // isSelected must be non-null here; a null throws.
            findViewById<CheckBox>(R.id.cb_select).isChecked=t.isSelected!!

            findViewById<CheckBox>(R.id.cb_select).setOnClickListener {
                t.isSelected=findViewById<CheckBox>(R.id.cb_select).isChecked
                mCallBack.onSelectChanged(t.isSelected!!)
            }


            // A tap anywhere on the row flips the checkbox, then calls its click listener
            // directly, so row taps and checkbox taps share one path. For example, false becomes
            // true, t.isSelected is set to true and onSelectChanged(true) fires.
            findViewById<RelativeLayout>(R.id.rlRootView).setOnClickListener {

                findViewById<CheckBox>(R.id.cb_select).apply {
                    isChecked=!isChecked
                }.callOnClick()
            }
        }
    }

    interface CallBack {
        fun onSelectChanged(isSelect: Boolean)
    }
}
