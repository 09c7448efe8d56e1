/*
 * Shows the outcome of a code verification from the extras it was started with and offers two ways
 * to verify again. When "success" is true, it reads a ConfirmWriteBean.DataBean from "info" to
 * show the count and the codes. Otherwise it shows "message": styled as an error when
 * "from_detail" is true, or as a plain notice with the code list hidden when not. Both buttons
 * replace this screen, one with VerifyCodeActivity and the other, after a camera permission check,
 * with CaptureActivity.
 */
package com.example.lifelibrary.ui

import android.Manifest
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.example.lifelibrary.R
import com.example.lifelibrary.bean.ConfirmWriteBean
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.view.DialogViews

class CodeResultActivity : BaseActivity<CodeResultActivity, BasePresenter<CodeResultActivity>>(){
    override fun getLayout(): Int {
        return R.layout.activity_code_result
    }

    override fun initPresenter(): BasePresenter<CodeResultActivity> {
        return BasePresenter()
    }

    override fun initView() {
        super.initView()
        show()
        getheadLayout().setTitle("核销验券")
        // A missing "success" extra counts as false, so launches without it take the failure
        // branch.
        val success = intent.getBooleanExtra("success", false)
        if (success) {
            findViewById<ImageView>(R.id.ivCouponResult).setBackgroundResource(R.drawable.submit_success)
            val serializableExtra = intent.getSerializableExtra("info")
            // If "info" is absent on success, only the image changes and both TextViews keep their
            // layout text.
            if (serializableExtra != null) {
                val codeInfo = serializableExtra as ConfirmWriteBean.DataBean
                findViewById<TextView>(R.id.info_tv).text = codeInfo.num.toString() + "张券码核销成功"
                // Each code gets a newline after it, and the last one is cut off below: ["A","B"]
                // builds "A\nB\n" and shows "A\nB". A null or empty list stays "" and is shown as
                // is.
                var codes: String = ""
                codeInfo.codes?.forEach {
                    codes += it + "\n"
                }
                // drop the trailing line break
                findViewById<TextView>(R.id.tvCodeList).text =
                    if (codes.isEmpty()) codes else codes.substring(0,codes.length-1)
            }
        } else {

            val fromDetail = intent.getBooleanExtra("from_detail", false)
            // This may be null, in which case the TextViews it is assigned to show no text.
            val message = intent.getStringExtra("message")
            if (fromDetail) {
                // 券详情界面返回视为核销失败
                findViewById<ImageView>(R.id.ivCouponResult).setBackgroundResource(R.drawable.error_icon)
                findViewById<TextView>(R.id.info_tv).text = "核销失败"
                findViewById<TextView>(R.id.tvCodeList).text = message
                findViewById<TextView>(R.id.tvCodeList).setTextColor(
                    ContextCompat.getColor(this,R.color.life_redcolor)
                )
            } else {
                val image_tanchuang = findViewById<ImageView>(R.id.ivCouponResult)
                image_tanchuang.setBackgroundResource(R.drawable.tanhao)
                findViewById<TextView>(R.id.info_tv).text = message
                findViewById<TextView>(R.id.tvCodeList).visibility = View.GONE
            }
        }
        // Calling finish() after each launch keeps this result screen out of the back stack.
        findViewById<TextView>(R.id.tvContinueInput).setOnClickListener {
            toActivity(VerifyCodeActivity::class.java,null)
            finish()
        }
        findViewById<TextView>(R.id.tvContinueScan).setOnClickListener {
            // The explanation dialog opens before the permission request and is dismissed in every
            // handled callback value. Only value 1 opens CaptureActivity and finishes this screen.
            val dialog = DialogViews.showPermissionDescDialog(this@CodeResultActivity,
                "相机权限使用说明",
                "用于商户扫码验券")
            checkPermission({
                when (it) {
                    0 -> dialog.dismiss()
                    1 -> {
                        toActivity(CaptureActivity::class.java,null)
                        dialog.dismiss()
                        finish()
                    }
                    2 -> dialog.dismiss()
                }
            },R.string.permission_storage,Manifest.permission.CAMERA)
        }
    }
}
