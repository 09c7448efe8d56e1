/*
 * Shows one invoice from the string and int extras that InvoiceDetailItemFragment puts into the
 * intent. A missing string extra is shown as empty text. The file row appears only when an invoice
 * URL is present. Its name, size and icon come from the file extras, and tapping it opens
 * WebviewActivity on that URL.
 */
package com.example.lifelibrary.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.example.lifelibrary.R
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.base.WebviewActivity

class InvoiceDetailsActivity :
    BaseActivity<InvoiceDetailsActivity, BasePresenter<InvoiceDetailsActivity>>() {
    override fun getLayout(): Int {
        return R.layout.activity_invoice_details
    }

    override fun initPresenter(): BasePresenter<InvoiceDetailsActivity> {
        return BasePresenter<InvoiceDetailsActivity>()
    }

    override fun initView() {
        super.initView()
        show()
        getheadLayout().setTitle("详情")
        findViewById<TextView>(R.id.invoice_order).text = intent.getStringExtra("invoiceSn") ?: ""
        // The amount arrives already formatted by the sender; only the currency suffix is added
        // here.
        findViewById<TextView>(R.id.inovice_money).text =
            "${intent.getStringExtra("amountWrittenOff") ?: ""}元"
        findViewById<TextView>(R.id.inovice_track).text = intent.getStringExtra("expressageName") ?: ""
        findViewById<TextView>(R.id.track_number).text =
            intent.getStringExtra("expressageNumber") ?: ""
        findViewById<TextView>(R.id.apply_time).text = intent.getStringExtra("createTime") ?: ""

        val invoiceUrl = intent.getStringExtra("invoiceUrl") ?: ""
        // An empty URL hides the whole file block, so the file name, size and type extras are
        // ignored.
        if (invoiceUrl.isNotEmpty()) {
            val fileName = intent.getStringExtra("fileName") ?: ""
            // An empty file name falls back to a fixed default label.
            findViewById<TextView>(R.id.tvFileName).text = fileName.ifEmpty { "发票" }
            val fileSize = intent.getStringExtra("fileSize") ?: ""
            // An empty size hides its view instead of leaving a blank gap.
            if (fileSize.isNotEmpty())
                findViewById<TextView>(R.id.tvFileSize).text = fileSize
            else
                findViewById<TextView>(R.id.tvFileSize).visibility = View.GONE
            // The default 1 matches the sender's default. 1 picks the picture icon, 2 the PDF
            // icon, and any other value the Word icon.
            val fileType = intent.getIntExtra("fileType", 1)
            findViewById<ImageView>(R.id.ivFileLogo).setBackgroundResource(
                when (fileType) {
                    1 -> R.drawable.file_pic
                    2 -> R.drawable.file_pdf
                    else -> R.drawable.file_word
                }
            )
            // The click listener captures invoiceUrl and passes it as "url" with a fixed page
            // title.
            findViewById<RelativeLayout>(R.id.rlFile).setOnClickListener {
                val bundle = Bundle()
                bundle.putString("title", "发票详情")
                bundle.putString("url", invoiceUrl)
                toActivity(WebviewActivity::class.java, bundle)
            }
            // The block is set visible explicitly in this branch, and set to GONE in the other.
            findViewById<LinearLayout>(R.id.llFile).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.llFile).visibility = View.GONE
        }
    }

}
