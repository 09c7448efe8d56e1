/*
 * Shows commission records in item_cash_list_detail rows, prefixing the brokerage amount formatted
 * by showPrice with a plus sign. The status given at construction decides the time line: 1 shows a
 * fixed payout-timing text, and 2 shows the record's updateTime. The record's serviceTypeId picks
 * both that timing text and the name: 1 hides the type icon and shows goodName, and 3 shows the
 * icon and comName.
 */
package com.example.lifelibrary.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.MyCashListBean
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.tools.showPrice

class MyCashAdapter(
    mContext: Context,
    list: MutableList<MyCashListBean.DataBean.Records>,
    status:Int
) : BaseRecyclerAdapter<MyCashListBean.DataBean.Records>(mContext, list, R.layout.item_cash_list_detail) {

    /**
     * Fixed for the adapter's lifetime, so one adapter serves one list mode.
     */
    private val mType = status


    override fun convert(holder: ViewHolder, t: MyCashListBean.DataBean.Records, position: Int) {
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.tv_number).text = "+"+showPrice(t.brokerage)

        when(mType){
            1 -> {
                // Only serviceTypeId 1 gets the first text. Every other id, 3 included, gets the
                // second.
                when(t.serviceTypeId){
                    1 -> {
                        itemView.findViewById<TextView>(R.id.time_comb_tv).text = "预计到货+7天发放"
                    }
                    else -> {
                        itemView.findViewById<TextView>(R.id.time_comb_tv).text = "预计券码核销后即时发放"
                    }
                }
            }
            2 -> {
                itemView.findViewById<TextView>(R.id.time_comb_tv).text = t.updateTime
            }
        }

        when(t.serviceTypeId){
            1 -> {
                itemView.findViewById<ImageView>(R.id.type_comb_tv).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.name_comb_tv).text = t.goodName
            }
            3 -> {
                itemView.findViewById<ImageView>(R.id.type_comb_tv).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.name_comb_tv).text = t.comName
            }
        }
    }

}
