/*
 * Lists Rule objects in rows of item_my_rule, putting each object's rule text into tvRule and
 * showing nothing else from it.
 */
package com.jallerex.loginlibrary.adapter

import android.content.Context
import android.widget.TextView

import com.jallerex.loginlibrary.R
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.utils.Rule

class MyRuleAdapter(mContext: Context, list: List<Rule>) : BaseRecyclerAdapter<Rule>(mContext, list, R.layout.item_my_rule) {
    override fun convert(holder: ViewHolder, t: Rule, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvRule)?.text = t.rule
    }
}
