/*
 * Ranks goods in a list: each row shows the name, sales and saleroom text, and the first three
 * positions also get a badge image.
 */
package com.example.lifelibrary.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.LifeDataGoodsBean
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter

class DataGoodsAdapter(
    mContext: Context,
    list: List<LifeDataGoodsBean.DataBean>
) :
    BaseRecyclerAdapter<LifeDataGoodsBean.DataBean>(mContext, list, R.layout.item_life_data_goods) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: ViewHolder, t: LifeDataGoodsBean.DataBean, position: Int) {
        holder.itemView.apply {
            // The badge is visible only for positions 0, 1 and 2 and is hidden for every later
            // row, which also hides any badge left on a recycled view.
            findViewById<ImageView>(R.id.ivIndex)?.visibility=if (position<3){
                View.VISIBLE
            }else{
                View.GONE
            }
            // Each of the top three positions gets its own drawable. Positions from 3 up match no
            // branch and keep whatever background the view had, but the step above has hidden it.
            when(position){
                0->{
                    findViewById<ImageView>(R.id.ivIndex)?.setBackgroundResource(R.drawable.goods_one)
                }
                1->{
                    findViewById<ImageView>(R.id.ivIndex)?.setBackgroundResource(R.drawable.goods_two)
                }
                2->{
                    findViewById<ImageView>(R.id.ivIndex)?.setBackgroundResource(R.drawable.goods_three)
                }
            }
            // The ?. calls skip any view missing from the layout instead of throwing.
            findViewById<TextView>(R.id.tvGoodsName)?.text=t.name

            findViewById<TextView>(R.id.tvNum)?.text=t.sales

            findViewById<TextView>(R.id.tvPrice)?.text=t.saleroom

        }
    }


}
