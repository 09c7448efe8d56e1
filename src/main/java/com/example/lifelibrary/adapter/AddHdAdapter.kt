/*
 * Binds one activity record per row in a list: banner image, title and creation time, then a price
 * block chosen by type and a set of action buttons chosen by comboStatus. Row views are reused, so
 * each branch sets the visibility of the views it shows or hides as well as their text. The four
 * action buttons share one adapter-level callback, mOnItemClickListener, and report a string tag
 * with the row's current adapter position, so the owner of the adapter decides what each action
 * does.
 */
package com.example.lifelibrary.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.GroupManageBean
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.tools.GlideUtils

class AddHdAdapter(mContext: Context, list: List<GroupManageBean.DataBean.Records>, status: Int) :
    BaseRecyclerAdapter<GroupManageBean.DataBean.Records>(mContext, list, R.layout.item_add_hd_new) {
    /**
     * Runs every lookup through holder.itemView, so each findViewById searches only this row's
     * layout; the title is looked up as nullable and skipped if absent, while the other views are
     * used directly.
     */
    override fun convert(holder: ViewHolder, t: GroupManageBean.DataBean.Records, position: Int) {
        holder.itemView.run {
            GlideUtils.setValue(mContext,t.comboBanner,findViewById<ImageView>(R.id.ivImg))
            findViewById<TextView?>(R.id.tv_title)?.text=t.comboName
            findViewById<TextView>(R.id.tv_time).text="创建时间："+t.createTime

            //按活动类型显示价格信息
            when(t.type) {
                // Type 1 shows the cash-offset block. The tag reads "抵", the offset amount and
                // settlement price are visible, and the gift container and exchange price are
                // hidden.
                1 -> {
                    (findViewById<TextView>(R.id.iv_hd_song)).text = "抵"
                    (findViewById<TextView>(R.id.tv_rmb_money)).text = "人民币价：" + t.price
                    (findViewById<TextView>(R.id.tv_di_price)).text = "抵现金额： ￥" + t.maxForCash
                    (findViewById<TextView>(R.id.total_price)).text = "结算价"+t.settlementPrice
                    (findViewById<TextView>(R.id.tv_di_price)).visibility = View.VISIBLE
                    (findViewById<TextView>(R.id.total_price)).visibility = View.VISIBLE

                    (findViewById<LinearLayout>(R.id.container_song)).visibility = View.GONE
                    (findViewById<TextView>(R.id.tv_dui_price)).visibility = View.GONE
                }

                // Type 2 shows the gift block. With givingForCash 10 and givingDreamAmount 5, tv01
                // reads "赠送： 10 +" and tv02 reads "5", so the two read as one sum inside
                // container_song. Settlement, offset and exchange views are hidden.
                2 -> {
                    (findViewById<TextView>(R.id.iv_hd_song)).text = "送"
                    (findViewById<TextView>(R.id.tv_rmb_money)).text = "人民币价："+ t.price
                    (findViewById<TextView>(R.id.tv01)).text = "赠送： "+t.givingForCash+" +"
                    (findViewById<TextView>(R.id.tv02)).text = t.givingDreamAmount.toString()
                    (findViewById<LinearLayout>(R.id.container_song)).visibility = View.VISIBLE

                    (findViewById<TextView>(R.id.tv_dui_price)).visibility = View.GONE
                    (findViewById<TextView>(R.id.total_price)).visibility= View.GONE
                    (findViewById<TextView>(R.id.tv_di_price)).visibility = View.GONE

                }

                // Type 3 shows the exchange price from integral with the settlement price. The tag
                // reads "兑". tv_rmb_money is not set in this branch. A type other than 1, 2 or 3
                // matches no branch and leaves all these views as they were.
                3 -> {
                    (findViewById<TextView>(R.id.iv_hd_song)).text = "兑"
                    (findViewById<TextView>(R.id.tv_dui_price)).text = "兑换金价格："+t.integral
                    (findViewById<TextView>(R.id.total_price)).text = "结算价"+t.settlementPrice
                    (findViewById<TextView>(R.id.total_price)).visibility = View.VISIBLE
                    (findViewById<LinearLayout>(R.id.container_song)).visibility = View.GONE

                    (findViewById<TextView>(R.id.tv_di_price)).visibility= View.GONE
                    (findViewById<TextView>(R.id.tv_dui_price)).visibility= View.VISIBLE
                }
            }


            // Picks the action buttons from comboStatus. Status 1 shows edit only. Status 2 shows
            // edit and off. Status 3 shows edit, reason and off. Status 4 shows off only. Status 5
            // shows delete only. Any other value matches no branch and leaves the buttons
            // unchanged.
            if (t.comboStatus==4){
                (findViewById<TextView>(R.id.tv_off)).visibility = View.VISIBLE
                (findViewById<TextView>(R.id.tv_editor)).visibility = View.GONE
                (findViewById<TextView>(R.id.tv_reason)).visibility = View.GONE
                (findViewById<TextView>(R.id.tv_delete)).visibility = View.GONE
            }else if (t.comboStatus==2){
                (findViewById<TextView>(R.id.tv_off)).visibility = View.VISIBLE
                (findViewById<TextView>(R.id.tv_editor)).visibility = View.VISIBLE
                (findViewById<TextView>(R.id.tv_reason)).visibility = View.GONE
                (findViewById<TextView>(R.id.tv_delete)).visibility = View.GONE
            }else if (t.comboStatus==1){
                (findViewById<TextView>(R.id.tv_editor)).visibility = View.VISIBLE
                (findViewById<TextView>(R.id.tv_reason)).visibility = View.GONE
                (findViewById<TextView>(R.id.tv_delete)).visibility = View.GONE
                (findViewById<TextView>(R.id.tv_off)).visibility = View.GONE
            }else if (t.comboStatus==3) {
                (findViewById<TextView>(R.id.tv_editor)).visibility = View.VISIBLE
                (findViewById<TextView>(R.id.tv_reason)).visibility = View.VISIBLE
                (findViewById<TextView>(R.id.tv_delete)).visibility = View.GONE
                (findViewById<TextView>(R.id.tv_off)).visibility = View.VISIBLE
            } else if (t.comboStatus==5) {
                (findViewById<TextView>(R.id.tv_delete)).visibility = View.VISIBLE
                (findViewById<TextView>(R.id.tv_editor)).visibility = View.GONE
                (findViewById<TextView>(R.id.tv_reason)).visibility = View.GONE
                (findViewById<TextView>(R.id.tv_off)).visibility = View.GONE
            }
            
            //删除活动
            (findViewById<TextView>(R.id.tv_delete)).setOnClickListener {
                // Reads bindingAdapterPosition when the click happens rather than the position
                // captured at bind time, so the index matches the row's current place.
                // RecyclerView gives NO_POSITION (-1) if the row is no longer bound.
                mOnItemClickListener.invoke("del", holder.bindingAdapterPosition)
            }

            //查看原因
            (findViewById<TextView>(R.id.tv_reason)).setOnClickListener {
                mOnItemClickListener.invoke("reason", holder.bindingAdapterPosition)
            }

            //编辑活动
            (findViewById<TextView>(R.id.tv_editor)).setOnClickListener{
                mOnItemClickListener.invoke("editor", holder.bindingAdapterPosition)
            }

            //停用活动
            (findViewById<TextView>(R.id.tv_off)).setOnClickListener {
                mOnItemClickListener.invoke("off", holder.bindingAdapterPosition)
            }
        }
    }
}
