/*
 * Binds each invoice record to an item_invoice_list row, showing the written-off amount, the
 * creation time and a status label.
 */
package com.example.lifelibrary.adapter

import android.content.Context
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.InvoiceItemBean
import com.jallerex.yunlibrary.base.BaseRecyclerAdapter
import com.jallerex.yunlibrary.tools.showPrice
import kotlinx.android.synthetic.main.item_invoice_list.view.*

class InvoiceListAdapter(mContext: Context, list: MutableList<InvoiceItemBean.DataBean.Records>) :
    BaseRecyclerAdapter<InvoiceItemBean.DataBean.Records>(mContext, list, R.layout.item_invoice_list) {
    override fun convert(holder: ViewHolder, t: InvoiceItemBean.DataBean.Records, position: Int) {
        holder.itemView.run {
            tv_invoice_money?.text = t.amountWrittenOff.showPrice()
            tv_invoice_time?.text = t.createTime
            // The raw status is written first, so values other than 0, 1 or 2 still show as their
            // number. The when below then replaces it with a label for those three codes.
            tv_invoice_status?.text = t.invoiceStatus.toString() // 0:待审核；1: 已打款；2:已拒绝
            when {
                t.invoiceStatus == 0 -> tv_invoice_status?.text = "待审核"
                t.invoiceStatus == 1 -> tv_invoice_status?.text = "已打款"
                t.invoiceStatus == 2 -> tv_invoice_status?.text = "已拒绝"
            }
        }
    }
}
