/*
 * Shows a salesperson's payment QR code, built from shop and staff IDs plus an optional nickname
 * and phone read from the launching intent. A radio group picks one of two link formats, sets a
 * matching background on the code container and regenerates the QR bitmap, recycling the previous
 * one. The save button shows a storage permission explanation, then saves an image of the whole
 * code container to the album and toasts its path. The last bitmap is recycled on destroy.
 */
package com.example.lifelibrary.ui

import android.Manifest
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.example.lifelibrary.R
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.tools.FileUtils
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.view.DialogViews

class PersonalQRCodeActivity : BaseActivity<PersonalQRCodeActivity, BasePresenter<PersonalQRCodeActivity>>() {
    /**
     * Current QR image, kept so it can be recycled before it is replaced and when the screen is
     * destroyed.
     */
    private var qrCodeBitmap: Bitmap? = null

    /** 店铺ID */
    private val shopId by lazy {
        // A missing extra yields 0, which is written into the link unchanged.
        intent.getIntExtra("shopId", 0)
    }
    /** 店员ID */
    private val shopAdminId by lazy {
        intent.getIntExtra("shopAdminId", 0)
    }
    /** 店员昵称 */
    private val nickname by lazy {
        intent.getStringExtra("nickname")
    }
    /** 店员手机号 */
    private val phone by lazy {
        intent.getStringExtra("phone")
    }

    override fun getLayout(): Int = R.layout.activity_personal_qrcode

    override fun initPresenter(): BasePresenter<PersonalQRCodeActivity> = BasePresenter()

    override fun initView() {
        super.initView()
        show()
        getheadLayout().run {
            setTitle("个人收银码")
            setLeftImg(ContextCompat.getDrawable(
                this@PersonalQRCodeActivity,
                com.jallerex.loginlibrary.R.drawable.cancel1))
        }
        var url: String = ""
        val checkedChangeListener = RadioGroup.OnCheckedChangeListener { radioGroup, _ ->
            url = when (radioGroup.checkedRadioButtonId) {
                R.id.rbBaseActive -> {
                    findViewById<RelativeLayout>(R.id.rlCode).setBackgroundResource(R.drawable.bg_base_activity)
                    "https://pay.shop.example?shopId=${shopId}&salespersonId=${shopAdminId}"
                }
                R.id.rbNewActive -> {
                    findViewById<RelativeLayout>(R.id.rlCode).setBackgroundResource(R.drawable.bg_new_activity)
                    "https://pay.shop.example?deliverAndRedeemId=${shopId}&salespersonId=${shopAdminId}"
                }
                else -> ""
            }
            // The old bitmap is recycled before the new one replaces it, so its pixels are freed
            // on each switch.
            qrCodeBitmap?.recycle()
            qrCodeBitmap = ToolUtils.generateQRCode(url, 500, 500)
            findViewById<ImageView>(R.id.iv_code).setImageBitmap(qrCodeBitmap)
        }
        val rgBtn = findViewById<RadioGroup>(R.id.rg_btn)
        rgBtn.setOnCheckedChangeListener(checkedChangeListener)
        // Registering the listener does not report the current selection, so it is called directly
        // to draw the first code.
        checkedChangeListener.onCheckedChanged(rgBtn, rgBtn.checkedRadioButtonId)
        if (nickname.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvNickName).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvNickName).text = nickname
        }
        if (phone.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvPhone).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvPhone).text = StringUtils.showPhone(phone)
        }
        findViewById<TextView>(R.id.tvSave).setOnClickListener {
            val loading = DialogViews.showPermissionDescDialog(
                this,
                "存储权限使用说明",
                "用于从相册中选择图片作为头像、将二维码图片保存到相册等")
            checkPermission({ result: Int ->
                loading.dismiss()
                // The dialog is dismissed first either way; a result of 0 returns without saving.
                if (result == 0) return@checkPermission
                val path = FileUtils.savePicUpdateAlbum(this,
                    ToolUtils.convertViewToBitmap(findViewById<RelativeLayout>(R.id.rlCode)))
                ToastUtil.showLongToast(getString(R.string.qr_path_tip, path))
            }, com.jallerex.loginlibrary.R.string.permission_storage,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the last generated bitmap once the activity is destroyed.
        qrCodeBitmap?.recycle()
    }

}
