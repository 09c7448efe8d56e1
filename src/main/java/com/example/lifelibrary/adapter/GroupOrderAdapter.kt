/*
 * Binds each combo record to an item_combopage row. The record's type picks the badge, promo text
 * and price line, and the status passed in at construction decides which row controls appear. A
 * multi-select flag, switched through setMode, makes rows show either a checkbox or an overflow
 * icon. Selection state lives on the record in isSelected, so it survives row recycling. Every
 * user action is reported through CallBack, and each overflow tap builds a fresh ComboPopupWindow
 * whose entries are hidden according to mStatus.
 */
package com.example.lifelibrary.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.ComboPageBean
import com.example.lifelibrary.view.ComboPopupWindow
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.tools.GlideUtils
import com.jallerex.yunlibrary.tools.showPrice
import kotlinx.android.synthetic.main.item_combopage.view.*

class GroupOrderAdapter(mContext: Context, list: MutableList<ComboPageBean.DataBean.Records>, private val mStatus: Int, private val mCallBack: CallBack) : BaseRecyclerAdapter<ComboPageBean.DataBean.Records>(mContext, list, R.layout.item_combopage) {
    // Runs on every bind, so all listeners are reattached each time and capture this row's record
    // and position as of this bind.
    override fun convert(holder: ViewHolder, t: ComboPageBean.DataBean.Records, position: Int) {
        holder.itemView.run {
            GlideUtils.setValue(mContext, t.comboBanner, iv01)
            tvGoodsName.text = t.comboName
            tvSettlementPrice.text = "结算价：￥${t.settlementPrice.showPrice()}"
            tvInventory.text = "库存：${t.inventory}"          //1抵 2送 3兑
            // Type 1 shows the maxForCash cap and iv03, and type 2 shows a giving percentage. Type
            // 3 shows iv02 and switches the price line to integral, without the currency sign.
            when (t.type) {
                1 -> {
                    tv02.text = "抵"
                    tv02.background = resources.getDrawable(R.drawable.icon_top_di)
                    iv02.visibility = View.GONE
                    tvActive.setTextColor(ContextCompat.getColor(mContext, R.color.font18))
                    tvActive.text = "最高可用${t.maxForCash.showPrice()}"
                    iv03.visibility = View.VISIBLE
                    tvTotalPrice.text = "售价：￥${t.price.showPrice()}"
                }
                2 -> {
                    tv02.text = "送"
                    tv02.background = resources.getDrawable(R.drawable.icon_top_song)
                    iv02.visibility = View.GONE
                    tvActive.setTextColor(ContextCompat.getColor(mContext, R.color.font19))
                    iv03.visibility = View.GONE
                    // The percentage needs all three fields; if any of them is null, the promo
                    // line is blanked instead.
                    if (t.givingDreamAmount != null && t.givingForCash != null && t.price != null) {
                        tvActive.text = "送${t.giveRatio(t.price!!)}%响买礼金"
                    } else {
                        tvActive.text = ""
                    }
                    tvTotalPrice.text = "售价：￥${t.price.showPrice()}"
                }
                3 -> {
                    tv02.text = "兑"
                    tv02.background = resources.getDrawable(R.drawable.icon_top_dui)
                    iv02.visibility = View.VISIBLE
                    iv03.visibility = View.GONE
                    tvActive.text = "免费兑换"
                    tvActive.setTextColor(ContextCompat.getColor(mContext, R.color.font17))
                    tvTotalPrice.text = "售价：${t.integral.showPrice()}"
                }
            }
            //拒绝原因
            if (mStatus == 3 && !TextUtils.isEmpty(t.refuseReason)) {
                tvRefuseReason.visibility = View.VISIBLE
                tvRefuseReason.text = "拒绝原因：${t.refuseReason}"
            } else {
                tvRefuseReason.visibility = View.GONE
            }
            //是否选中
            if (mMultiMode) {
                cb_select.visibility = View.VISIBLE
                ivMore.visibility = View.GONE
            } else {
                cb_select.visibility = View.GONE
                if (mStatus == 1) {
                    ivMore.visibility = View.GONE
                } else {
                    ivMore.visibility = View.VISIBLE
                }
            }
            // The checkbox is set from the record rather than kept in the view, so a recycled row
            // shows its own record's state.
            cb_select.isChecked = t.isSelected!!
            // Writes the new checked state back to the record before reporting it, so the data
            // stays the source of truth.
            cb_select.setOnClickListener {
                t.isSelected = cb_select.isChecked
                mCallBack.onSelect(t.isSelected)
            }
            // Row taps act only in multi mode. Flipping the checkbox first and then firing its
            // click listener reuses the same write-back and report. For example, tapping an
            // unchecked row sets isSelected to true and calls onSelect(true).
            rlRootView.setOnClickListener {
                if (mMultiMode) {
                    cb_select.isChecked = !cb_select.isChecked
                    cb_select.callOnClick()
                }
            }
            ivMore.setOnClickListener {
                val mPopWindow = ComboPopupWindow(mContext)
                // Edit is reported only when comboId is non-null, while the other actions pass the
                // id as text. Each handler dismisses the popup after reporting.
                mPopWindow.editView?.setOnClickListener {
                    t.comboId?.let { id -> mCallBack.onEdit(id) }
                    mPopWindow.dismiss()
                }
                mPopWindow.deleteView?.setOnClickListener {
                    // Passes the position captured at bind time, so the caller knows which row the
                    // delete came from.
                    mCallBack.onDelete(t.comboId.toString(), position)
                    mPopWindow.dismiss()
                }
                mPopWindow.standUpView?.setOnClickListener {
                    mCallBack.onStandUp(t.comboId.toString())
                    mPopWindow.dismiss()
                }
                mPopWindow.standDownView?.setOnClickListener {
                    mCallBack.onStandDown(t.comboId.toString())
                    mPopWindow.dismiss()
                }
                mPopWindow.inventoryView?.setOnClickListener {
                    // A null inventory is sent as 0.
                    mCallBack.onInventory(t.comboId.toString(), t.inventory ?: 0)
                    mPopWindow.dismiss()
                }
                // Listeners are attached before entries are hidden, so a hidden entry simply
                // cannot be tapped. Entries left per status are: 1 edit; 2 edit, stand up,
                // inventory; 3 edit, delete; 4 stand down, inventory; 5 delete. Any other value
                // keeps all five.
                when (mStatus) {
                    1 -> {
                        mPopWindow.deleteView?.visibility = View.GONE
                        mPopWindow.standUpView?.visibility = View.GONE
                        mPopWindow.standDownView?.visibility = View.GONE
                        mPopWindow.inventoryView?.visibility = View.GONE
                    }
                    2 -> {
                        mPopWindow.deleteView?.visibility = View.GONE
                        mPopWindow.standDownView?.visibility = View.GONE
                    }
                    3 -> {
                        mPopWindow.standUpView?.visibility = View.GONE
                        mPopWindow.standDownView?.visibility = View.GONE
                        mPopWindow.inventoryView?.visibility = View.GONE
                    }
                    4 -> {
                        mPopWindow.editView?.visibility = View.GONE
                        mPopWindow.standUpView?.visibility = View.GONE
                        mPopWindow.deleteView?.visibility = View.GONE
                    }
                    5 -> {
                        mPopWindow.editView?.visibility = View.GONE
                        mPopWindow.standUpView?.visibility = View.GONE
                        mPopWindow.standDownView?.visibility = View.GONE
                        mPopWindow.inventoryView?.visibility = View.GONE
                    }
                }
                // The popup is anchored to the icon that was tapped.
                mPopWindow.showPopupAtViewLeft(ivMore)
            }


        }
    }

    // Rebinds every row so checkbox and overflow-icon visibility follow the new mode. It does not
    // reset isSelected on any record.
    fun setMode(mode: Boolean) {
        mMultiMode = mode
        notifyDataSetChanged()
    }

    // convert and the row click handler read this when they run, so a mode change reaches the
    // visible rows through the rebind in setMode.
    private var mMultiMode: Boolean = false

    // Implemented by the host, which receives every user action from the rows; the adapter itself
    // changes only isSelected.
    interface CallBack {
        fun onSelect(isSelect: Boolean?)
        fun onEdit(comboId: Int)
        fun onDelete(idArr: String?, position: Int)
        fun onStandUp(idArr: String?)
        fun onStandDown(idArr: String?)
        fun onInventory(idArr: String?, number: Int)
    }
}
