/*
 * Runs a QR scanner screen and routes each scan result to one of three follow-up screens. The
 * scanner view is started in onStart, stopped in onStop, released in onDestroy, and reports back
 * through the Delegate callbacks. A decoded result either opens the cash-gift screen with a shop
 * id or sends a coupon code to the presenter for validation, whose answer arrives in
 * getValidationSuccess. A result that fails to parse opens the result screen with a failure flag.
 */
package com.example.lifelibrary.ui

import android.os.Bundle
import android.os.Vibrator

import cn.bingoogolapple.qrcode.core.QRCodeView

import com.example.lifelibrary.R
import com.example.lifelibrary.bean.LifeOrderBean
import com.example.lifelibrary.presenter.CapturePresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.ClickUtils
import com.jallerex.yunlibrary.tools.EncryptUtils
import com.jallerex.yunlibrary.tools.LogUtil
import kotlinx.android.synthetic.main.activity_capture.*

class CaptureActivity : BaseActivity<CaptureActivity, CapturePresenter>(), QRCodeView.Delegate {
    //券码
    private var couponCode=""
    override fun getLayout(): Int {
        return R.layout.activity_capture
    }

    override fun initPresenter(): CapturePresenter {
        return CapturePresenter()
    }

    override fun initView() {
        super.initView()
        init()
        show()
    }

    private fun init() {
        mQRCodeView.setDelegate(this)
        light.setOnClickListener {
            // The tap is ignored unless ClickUtils.isFastClick() returns true.
            if (!ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            // The button text doubles as the flashlight state; text matching neither label changes
            // nothing.
            if (light.text.toString() == "开启手电筒") {
                mQRCodeView.openFlashlight()
                light.text = "关闭手电筒"
            } else if (light.text.toString() == "关闭手电筒") {
                mQRCodeView.closeFlashlight()
                light.text = "开启手电筒"
            }
        }
        // Alpha runs from 0 to 255, so 100 leaves the button background mostly transparent.
        light.background.alpha = 100
    }

    override fun onStart() {
        super.onStart()
        mQRCodeView.startCamera()
        mQRCodeView.showScanRect()
        mQRCodeView.startSpot()
    }

    override fun onStop() {
        // Camera and scanning stop whenever the screen leaves the foreground and restart in
        // onStart.
        mQRCodeView.stopCamera()
        mQRCodeView.stopSpot()
        super.onStop()

    }

    override fun onDestroy() {
        mQRCodeView.onDestroy()
        super.onDestroy()
    }

    override fun onScanQRCodeOpenCameraError() {
        //打开相机错误
    }

    override fun onScanQRCodeSuccess(result: String) {
        vibrate()
        try {
            var string = EncryptUtils.decryptFromBase64(result)
            var action=""
            var shopId=""
            // The decrypted text is read as comma-separated key=value pairs, e.g. "a=001,b=42"
            // gives action "001" and shopId "42".
            if (string.contains("001")){
                var split = string.split(",")
                action = split[0].split("=")[1]
                shopId = split[1].split("=")[1]
            }
            LogUtil.e("执行$result")
            // Text containing 001 in a way that leaves action empty falls through to the coupon
            // branch.
            if (action == "001")
            {
                val bundle = Bundle()
                bundle.putString("userId",shopId)
                toActivity(SendCashGiftActivity::class.java, bundle)
                finish()
            }else{
                var split = string.split(",")
                // The coupon code is the value of the second pair, e.g. "t=2,c=ABC" yields "ABC".
                // It is stored so getValidationSuccess can forward it.
                couponCode = split[1].split("=")[1]
                mPresenter!!.validationCode(couponCode)
            }
        }catch (e:Exception){
            val bundle = Bundle()
            bundle.putBoolean("success",false)
            bundle.putString("message","暂无内容，可以去别处看看")
            toActivity(CodeResultActivity::class.java, bundle)
            finish()
        }

    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        //环境亮度
    }

    private fun vibrate() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // Vibrates for 200 milliseconds to confirm a scan was read.
        vibrator.vibrate(200)
    }

    // Relies on couponCode having been set in onScanQRCodeSuccess before validation. It forwards
    // that code with the order id and closes the scanner.
    fun getValidationSuccess(it: LifeOrderBean.DataBean) {
        val bundle = Bundle()
        bundle.putString("orderId", it.orderId)
        bundle.putString("couponCode",couponCode)
        toActivity(WriteOffCouponActivity::class.java, bundle)
        finish()
    }

}
