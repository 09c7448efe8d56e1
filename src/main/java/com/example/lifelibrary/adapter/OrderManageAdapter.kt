/*
 * Binds order rows in a RecyclerView and picks one of two row layouts for each order.
 * getItemViewType maps orderType 1 to VIEW_TYPE_TYPE2 and everything else to VIEW_TYPE_TYPE1.
 * onCreateViewHolder inflates the matching layout. convert asks getItemViewType again, so it fills
 * the views of the layout that was actually inflated. VIEW_TYPE_TYPE1 rows show a detailed money
 * breakdown whose blocks depend on the order's type field (2, 3, 4, 5). VIEW_TYPE_TYPE2 rows show
 * a combo card whose footer depends on type 1, 2 or 3. Holders are recycled, so most optional
 * blocks are set to VISIBLE or GONE on every bind, not just when shown.
 */
package com.example.lifelibrary.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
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

/**
 * The layout passed to the base class, item_life_order_manage_new, is the one
 * super.onCreateViewHolder inflates for VIEW_TYPE_TYPE1 rows.
 */
class OrderManageAdapter(mContext: Context, list: MutableList<LifeOrderBean.DataBean>) :
    BaseRecyclerAdapter<LifeOrderBean.DataBean>(
        mContext,
        list,
        R.layout.item_life_order_manage_new,
    ) {

    /**
     * 展示类型
     */
    private val VIEW_TYPE_TYPE1 = 1


    /**
     * Returned for rows whose orderType is 1, which use the item_life_order_type2 layout.
     */
    private val VIEW_TYPE_TYPE2 = 2

    /**
     * Only VIEW_TYPE_TYPE2 gets its own layout; VIEW_TYPE_TYPE1 and any other value fall through
     * to the base class and its default layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            VIEW_TYPE_TYPE2 -> {
                ViewHolder(parent, R.layout.item_life_order_type2)
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    /**
     * Reads the bean at the position from mDatas, so the position must be in range of the
     * adapter's list.
     */
    override fun getItemViewType(position: Int): Int {
        val dataBean: LifeOrderBean.DataBean = mDatas[position]
        var type: Int = VIEW_TYPE_TYPE1
        // Kotlin's == on a nullable Int is false for null, so the result equals the inner test
        // alone: orderType 1 gives 2, while null, 0 or any other value gives 1.
        if (dataBean.orderType != null) {
            if (dataBean.orderType == 1) {
                type = VIEW_TYPE_TYPE2
            }
        }

        return type
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: ViewHolder, t: LifeOrderBean.DataBean, position: Int) {
        /**获取item的view*/
        val itemView = holder.itemView
        // Re-running getItemViewType keeps binding consistent with onCreateViewHolder; both decide
        // from the same orderType.
        if (getItemViewType(position) == VIEW_TYPE_TYPE1) {
            // Only null hides the combination and gift rows; a non-null children value, even an
            // empty list, shows them.
            if (t.children == null) {
                itemView.findViewById<LinearLayout>(R.id.ll_combination).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.ll_use_dream).visibility = View.GONE
            } else {
                itemView.findViewById<LinearLayout>(R.id.ll_combination).visibility = View.VISIBLE
                itemView.findViewById<LinearLayout>(R.id.ll_use_dream).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_combination_money_content).text =
                    "￥" + showPrice(t.combinedConsumption?.toDouble())
                val tvUseDream: TextView? =
                    itemView.findViewById<TextView>(R.id.tv_use_dream_content)
                tvUseDream?.text = "-￥" + showPrice(t.useGift)
            }

            GlideUtils.setValue(
                mContext,
                t.headPic,
                itemView.findViewById<ImageFilterView>(R.id.face)
            )
            itemView.findViewById<TextView>(R.id.nickname)?.text = t.userName//用户名昵称
            // stateMap is looked up by orderStatus; a status with no entry sets null text, leaving
            // the label blank.
            itemView.findViewById<TextView>(R.id.state)?.text = LifeUtils.stateMap[t.orderStatus]//单据状态

            itemView.findViewById<TextView>(R.id.tv_time_content)?.text = t.createTime//下单时间

            //使用抵金券
            if (t.shopCouponPrice != null) {
                // The coupon row appears only for a price above zero, e.g. 5 shows "-￥" plus the
                // formatted 5; null, 0 or negative hide it.
                if (t.shopCouponPrice!! > 0) {
                    itemView.findViewById<LinearLayout>(R.id.ll_use_cash).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(R.id.use_cash_content).text =
                        "-￥" + showPrice(t.shopCouponPrice)
                } else {
                    itemView.findViewById<LinearLayout>(R.id.ll_use_cash).visibility = View.GONE
                }
            } else {
                itemView.findViewById<LinearLayout>(R.id.ll_use_cash).visibility = View.GONE
            }
            // The exchange-bill row needs all three conditions: type 4, a non-null exchangeBill,
            // and a value above zero. Every other path sets it GONE so a recycled holder does not
            // keep it.
            if (t.type == 4) {
                if (t.exchangeBill != null) {
                    if (t.exchangeBill!! > 0) {
                        itemView.findViewById<LinearLayout>(R.id.ll_use_dream_for_type4).visibility =
                            View.VISIBLE
                        itemView.findViewById<TextView>(R.id.use_dream_content).text =
                            "-￥" + showPrice(t.exchangeBill)
                    } else {
                        itemView.findViewById<LinearLayout>(R.id.ll_use_dream_for_type4).visibility =
                            View.GONE
                    }
                } else {
                    itemView.findViewById<LinearLayout>(R.id.ll_use_dream_for_type4).visibility =
                        View.GONE
                }
            } else {
                itemView.findViewById<LinearLayout>(R.id.ll_use_dream_for_type4).visibility =
                    View.GONE
            }

            // The actual amount paid is shown unconditionally for every VIEW_TYPE_TYPE1 row.
            itemView.findViewById<TextView>(R.id.pay_money_content)?.text =
                "￥" + showPrice(t.realPayPrice)//实付款
            // Types 2 and 4 both show the giving amounts; any other type hides the whole block.
            if (t.type == 2 || t.type == 4) {
                itemView.findViewById<LinearLayout>(R.id.ll_give_user_money).visibility =
                    View.VISIBLE
                itemView.findViewById<TextView>(R.id.give_user_dream_money)?.text =
                    showPrice(t.givingDreamAmount)
                itemView.findViewById<TextView>(R.id.give_user_cash_money)?.text =
                    showPrice(t.givingForCash)
            } else {
                itemView.findViewById<LinearLayout>(R.id.ll_give_user_money).visibility = View.GONE
            }
            // Type 3 swaps which container is visible; both containers display payablePrice, only
            // the row used differs.
            if (t.type == 3) {
                itemView.findViewById<LinearLayout>(R.id.ll_order_money).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.ll_order_money_dream).visibility =
                    View.VISIBLE
                itemView.findViewById<TextView>(R.id.order_money_content_dream)?.text =
                    "￥" + showPrice(t.payablePrice)//应付款
            } else {
                itemView.findViewById<LinearLayout>(R.id.ll_order_money).visibility =
                    View.VISIBLE
                itemView.findViewById<LinearLayout>(R.id.ll_order_money_dream).visibility =
                    View.GONE
                itemView.findViewById<TextView>(R.id.order_money_content)?.text =
                    "￥" + showPrice(t.payablePrice)//应付款
            }

            // The rebate row needs type 5 plus both rebateType and rebateAmount non-null; a
            // missing field hides it.
            if (t.type == 5) {
                if (t.rebateType != null && t.rebateAmount != null) {
                    itemView.findViewById<LinearLayout>(R.id.ll_rebate).visibility = View.VISIBLE
                    // rebateType 1 uses the cash wording and hides ivCash. Any other rebateType
                    // uses the other wording and shows ivCash next to the amount.
                    if (t.rebateType == 1) {
                        itemView.findViewById<TextView>(R.id.tvShopPrizeContent).setText(
                            "本单返现金" + showPrice(t.rebateAmount) + "元"
                        )
                        itemView.findViewById<ImageView>(R.id.ivCash).visibility =
                            View.GONE
                    } else {
                        itemView.findViewById<TextView>(R.id.tvShopPrizeContent).setText(
                            "本单返抵现金" + showPrice(t.rebateAmount)
                        )
                        itemView.findViewById<ImageView>(R.id.ivCash).visibility =
                            View.VISIBLE
                    }
                } else {
                    itemView.findViewById<LinearLayout>(R.id.ll_rebate).visibility = View.GONE
                }
            } else {
                itemView.findViewById<LinearLayout>(R.id.ll_rebate).visibility = View.GONE
            }
        } else if (getItemViewType(position) == VIEW_TYPE_TYPE2) {
            //头像
            GlideUtils.setValue(
                mContext,
                t.headPic,
                itemView.findViewById<ImageFilterView>(R.id.ivFace)
            )
            //头图
            com.jallerex.yunlibrary.tools.GlideUtils.setValue(
                mContext,
                t.comboBanner,
                itemView.findViewById(R.id.iv_head)
            )
            // The VIEW_TYPE_TYPE2 layout uses its own ids (tvNickname, tvState, ivFace), so the
            // VIEW_TYPE_TYPE1 ids above are not reused here.
            itemView.findViewById<TextView>(R.id.tvNickname)?.text = t.userName//用户名昵称
            itemView.findViewById<TextView>(R.id.tvState)?.text = LifeUtils.stateMap[t.orderStatus]//状态
            // 标题
            itemView.findViewById<TextView>(R.id.tv_order_name).setText(t.comboName)
            //下单时间
            itemView.findViewById<TextView>(R.id.order_time).text = "下单时间：" + t.createTime
            //数量
            itemView.findViewById<TextView>(R.id.tv_num).text = "x" + t.buyNumber
            // The footer is chosen by type 1, 2 or 3. Each of these branches sets both footer
            // texts' visibility and the compound drawables of tv_bottom_count and tv_money.
            if (t.type == 1) { //抵金券
                itemView.findViewById<TextView>(R.id.tv_bottom_song_dream).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_bottom_song_cash).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_bottom_song_cash).text =
                    "使用抵现金" + showPrice(t.forCashProportion)
                itemView.findViewById<TextView>(R.id.tv_bottom_count).text =
                    "共" + t.buyNumber + "件，实付金额：￥" + showPrice(t.realPayPrice)
                // Clearing the drawables removes the icon a type 3 row may have left on this
                // recycled TextView.
                itemView.findViewById<TextView>(R.id.tv_bottom_count).setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                // For type 1 the headline amount is totalPrice, while type 2 shows realPayPrice in
                // the same view.
                itemView.findViewById<TextView>(R.id.tv_money).text = "￥" + showPrice(t.totalPrice)
                itemView.findViewById<TextView>(R.id.tv_money).setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
            } else if (t.type == 2) { //赠送
                // Type 2 shows both giving lines: the first carries the prefixed
                // givingDreamAmount, the second only the formatted givingForCash.
                itemView.findViewById<TextView>(R.id.tv_bottom_song_dream).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_bottom_song_cash).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_bottom_song_dream).text =
                    "本单赠送用户" + showPrice(t.givingDreamAmount)
                itemView.findViewById<TextView>(R.id.tv_bottom_song_cash).text =
                    showPrice(t.givingForCash)
                itemView.findViewById<TextView>(R.id.tv_bottom_count).text =
                    "共" + t.buyNumber + "件，实付金额：￥" + showPrice(t.realPayPrice)
                itemView.findViewById<TextView>(R.id.tv_money).text =
                    "￥" + showPrice(t.realPayPrice)
                itemView.findViewById<TextView>(R.id.tv_money).setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                // Cleared for the same reason as in the type 1 branch: a type 3 bind may have set
                // an icon on it.
                itemView.findViewById<TextView>(R.id.tv_bottom_count).setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
            } else if (t.type == 3) { //梦想
                // Type 3 hides both footer lines and marks amounts with the dream_img2 icon
                // instead.
                itemView.findViewById<TextView>(R.id.tv_bottom_song_dream).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_bottom_song_cash).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_bottom_count).text =
                    "共" + t.buyNumber + "件，实付金额：￥" + showPrice(t.realPayPrice)
                // A single drawable instance is placed in the right-hand slot (third argument) of
                // both TextViews below.
                val drawable: Drawable =
                    itemView.resources.getDrawable(R.drawable.dream_img2)
                itemView.findViewById<TextView>(R.id.tv_bottom_count).setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    drawable,
                    null
                )
                // Type 3 shows integral rather than a price, with no "￥" prefix; the icon on its
                // right is the only marker.
                itemView.findViewById<TextView>(R.id.tv_money).text = showPrice(t.integral)
                itemView.findViewById<TextView>(R.id.tv_money).setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    drawable,
                    null
                )
            }
        }
    }


}
