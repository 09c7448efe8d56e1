// Stand-in for BGAQRCode's QRCodeView (library not served on Maven Central): no camera here; decodes an image file put before it and hands the text to its Delegate.
package cn.bingoogolapple.qrcode.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.RelativeLayout

abstract class QRCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    interface Delegate {
        /** The decoded text; empty when the image holds no readable code. */
        fun onScanQRCodeSuccess(result: String)
        fun onCameraAmbientBrightnessChanged(isDark: Boolean)
        fun onScanQRCodeOpenCameraError()
    }

    private var delegate: Delegate? = null
    private var scanRectShown = false
    private val framePaint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.GREEN
        strokeWidth = 4f
    }

    init {
        setWillNotDraw(false)
    }

    fun setDelegate(delegate: Delegate?) {
        this.delegate = delegate
    }

    // The device's camera is not reached: images come through decodeImage.
    fun startCamera() {}

    fun stopCamera() {}

    fun showScanRect() {
        scanRectShown = true
        invalidate()
    }

    fun startSpot() {}

    fun stopSpot() {}

    fun openFlashlight() {}

    fun closeFlashlight() {}

    fun onDestroy() {
        delegate = null
    }

    /** Decodes the image at path, as if the camera had seen it, and hands the text to the delegate. */
    fun decodeImage(path: String) {
        val bitmap = BitmapFactory.decodeFile(path)
        val text = bitmap?.let { decode(it) }
        delegate?.onScanQRCodeSuccess(text ?: "")
    }

    protected abstract fun decode(bitmap: Bitmap): String?

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (scanRectShown) {
            val side = minOf(width, height) * 0.6f
            val left = (width - side) / 2f
            val top = (height - side) / 2f
            canvas.drawRect(left, top, left + side, top + side, framePaint)
        }
    }
}
