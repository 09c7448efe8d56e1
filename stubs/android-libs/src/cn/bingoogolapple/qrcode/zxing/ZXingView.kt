// Stand-in for BGAQRCode's ZXingView (library not served on Maven Central): decodes with the served com.google.zxing:core.
package cn.bingoogolapple.qrcode.zxing

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet

import cn.bingoogolapple.qrcode.core.QRCodeView

import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer

class ZXingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : QRCodeView(context, attrs) {

    override fun decode(bitmap: Bitmap): String? {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return try {
            MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.TRY_HARDER to true)).text
        } catch (e: NotFoundException) {
            null
        }
    }
}
