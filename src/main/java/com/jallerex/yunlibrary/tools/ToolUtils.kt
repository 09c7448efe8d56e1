/*
 * Collects UI and device helpers used across screens: picker dialogs, a verification-code
 * countdown, time formatting, status bar styling, view snapshots, QR codes with an optional logo,
 * WebView setup and app-market update routing. setOne and setThrid only supply item lists, while
 * showOptions owns the wheels and the selection array and calls back with up to three indexes. The
 * QR overload with a logo builds on the plain generator, and toMarket takes a market package name
 * of the kind getUpdateMarket returns.
 */
package com.jallerex.yunlibrary.tools

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.util.Base64
import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.TimePicker
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.jallerex.yunlibrary.bean.CityBean
import com.jallerex.yunlibrary.utils.Constants
import java.util.Calendar
import java.util.Date

object ToolUtils {

    /**
     * 日期时间选择框（未显示，调用方show）：isYear/isMouth 选日期，isDay 选时分
     */
    @JvmStatic
    fun setDateTimePicker(
        context: Context, isYear: Boolean, isMouth: Boolean, isDay: Boolean,
        callback: (Date, View?) -> Unit
    ): Dialog {
        // Both pickers stack vertically; with all three flags false the dialog is empty and
        // confirming yields the current time with seconds zeroed.
        val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val datePicker = if (isYear || isMouth) DatePicker(context).also { layout.addView(it) } else null
        // 24-hour mode lets hour be read as 0-23 directly.
        val timePicker = if (isDay) TimePicker(context).also {
            it.setIs24HourView(true)
            layout.addView(it)
        } else null
        return AlertDialog.Builder(context).setView(layout)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ ->
                val c = Calendar.getInstance()
                // The Calendar starts from now, so fields without a picker keep today's date or
                // the current time; DatePicker months are 0-based like Calendar's.
                datePicker?.let { c.set(it.year, it.month, it.dayOfMonth) }
                timePicker?.let {
                    c.set(Calendar.HOUR_OF_DAY, it.hour)
                    c.set(Calendar.MINUTE, it.minute)
                }
                // Seconds are zeroed but milliseconds keep the current value.
                c.set(Calendar.SECOND, 0)
                // The layout is passed as the callback's view argument.
                callback(c.time, layout)
            }.create()
    }

    // 一、二级联动选择
    @JvmStatic
    fun setOne(
        context: Context, first: List<String>, second: List<List<String>>,
        callback: (Int, Int, Int, View?) -> Unit
    ) {
        // Only two wheels exist, so the callback's third index is always 0; a first index without
        // a matching sublist gives an empty second level.
        showOptions(context, 2, { level, sel ->
            if (level == 0) first else second.getOrNull(sel[0]) ?: emptyList()
        }, callback)
    }

    // 省市区三级联动选择
    @JvmStatic
    fun setThrid(
        context: Context, province: ArrayList<CityBean>,
        city: ArrayList<ArrayList<CityBean.CitiesBean>>,
        area: ArrayList<ArrayList<ArrayList<CityBean.CitiesBean.CitiesBean_2>>>,
        callback: (Int, Int, Int, View?) -> Unit
    ) {
        // Each level is indexed by the selections above it, e.g. area[sel[0]][sel[1]]; null names
        // show as empty strings.
        showOptions(context, 3, { level, sel ->
            when (level) {
                0 -> province.map { it.name ?: "" }
                1 -> city.getOrNull(sel[0])?.map { it.name ?: "" } ?: emptyList()
                else -> area.getOrNull(sel[0])?.getOrNull(sel[1])?.map { it.name ?: "" } ?: emptyList()
            }
        }, callback)
    }

    /**
     * 多级联动滚轮：上一级变化时刷新下级，确定时回调各级选中位置
     */
    private fun showOptions(
        context: Context, count: Int, items: (Int, IntArray) -> List<String>,
        callback: (Int, Int, Int, View?) -> Unit
    ) {
        // Sized 3 regardless of count so the callback can always read three entries; unused levels
        // stay 0.
        val sel = IntArray(3)
        val layout = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val pickers = (0 until count).map {
            NumberPicker(context).apply {
                // Blocks focus on the picker's edit field so values are chosen by scrolling, not
                // typed.
                descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
                // Zero width with weight 1 splits the row evenly among the wheels.
                layout.addView(this, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            }
        }
        // Rebuilds level from and every level below it, because each list depends on the
        // selections above.
        fun refresh(from: Int) {
            for (level in from until count) {
                // An empty list is replaced by one blank entry, since a NumberPicker needs at
                // least one value.
                val values = items(level, sel).ifEmpty { listOf("") }
                // displayedValues is cleared before the range changes so the old array never has
                // to fit the new bounds.
                pickers[level].displayedValues = null
                pickers[level].minValue = 0
                pickers[level].maxValue = values.size - 1
                pickers[level].displayedValues = values.toTypedArray()
                // Each refreshed level resets to its first item: choosing province 2 shows its
                // cities with city 0 selected and that city's areas.
                pickers[level].value = 0
                sel[level] = 0
            }
        }
        // Fills every wheel before any listener is attached.
        refresh(0)
        pickers.forEachIndexed { level, picker ->
            picker.setOnValueChangedListener { _, _, value ->
                sel[level] = value
                // Only levels below the changed one are rebuilt; the changed wheel keeps its
                // value.
                refresh(level + 1)
            }
        }
        // Unlike setDateTimePicker, this dialog is shown immediately.
        AlertDialog.Builder(context).setView(layout)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> callback(sel[0], sel[1], sel[2], layout) }
            .show()
    }

    /**
     * 获取验证码倒计时60秒，期间不可点击
     */
    @JvmStatic
    fun setTimer(textView: TextView): CountDownTimer {
        // The view stays disabled for the 60 s countdown, with onTick updating the label about
        // once per second.
        textView.isEnabled = false
        return object : CountDownTimer(60_000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division shows whole seconds left, e.g. 42500 ms as 42s.
                textView.text = "${millisUntilFinished / 1000}s"
            }

            /**
             * Re-enables the view; the returned timer lets the caller cancel it, which skips
             * onFinish and leaves the view disabled.
             */
            override fun onFinish() {
                textView.isEnabled = true
                textView.text = "重新获取"
            }
        }.start()
    }

    // 秒数转 时:分:秒
    @JvmStatic
    fun setTime(seconds: Long): String {
        // Negative input clamps to 0 and hours are not capped: 3725 gives 01:02:05 and 360000
        // gives 100:00:00.
        val s = if (seconds < 0) 0 else seconds
        return String.format("%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60)
    }

    @JvmStatic
    fun setTime(seconds: Int): String = setTime(seconds.toLong())

    // 沉浸式：内容延伸到透明状态栏下
    @JvmStatic
    fun fullScreen(activity: Activity) {
        // Lets the layout draw behind the system bars, so the layout itself must handle the
        // insets.
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    // 状态栏图标颜色：true 深色图标（浅色背景）
    @JvmStatic
    fun setStatusColor(activity: Activity, isDark: Boolean) {
        // isAppearanceLightStatusBars true means dark icons for a light background.
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = isDark
    }

    @JvmStatic
    fun convertViewToBitmap(view: View): Bitmap {
        // A view that hasn't been laid out is measured unconstrained and laid out at its natural
        // size.
        if (view.width <= 0 || view.height <= 0) {
            val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(spec, spec)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        // Each side is at least 1 because createBitmap rejects zero dimensions.
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    // 生成二维码
    @JvmStatic
    fun generateQRCode(content: String, width: Int, height: Int): Bitmap? {
        return try {
            // UTF-8 keeps non-ASCII content intact; MARGIN 1 narrows the quiet zone to one module.
            val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            // The matrix is read row by row: pixel i is x = i % width, y = i / width, so with
            // width 200 index 401 is (1, 2).
            val pixels = IntArray(width * height) { i ->
                if (matrix.get(i % width, i / width)) Color.BLACK else Color.WHITE
            }
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            // Encoding failures, such as empty content or a non-positive size, are logged and give
            // null.
            LogUtil.e(e.message)
            null
        }
    }

    // 生成二维码，withLogo 时在中间画上logo
    @JvmStatic
    fun generateQRCode(
        context: Context, content: String, width: Int, height: Int,
        withLogo: Boolean, logo: Int
    ): Bitmap? {
        // A failure of the plain generator returns null; a missing drawable returns the plain
        // code.
        val qr = generateQRCode(content, width, height) ?: return null
        if (!withLogo) return qr
        val drawable = ContextCompat.getDrawable(context, logo) ?: return qr
        // Bitmaps built from a pixel array are immutable, so drawing the logo needs a mutable
        // copy.
        val result = qr.copy(Bitmap.Config.ARGB_8888, true)
        // The logo is a centered square one fifth of the shorter side: 500x500 gives size 100 and
        // bounds 200,200 to 300,300.
        val size = minOf(width, height) / 5
        drawable.bounds = Rect((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2)
        drawable.draw(Canvas(result))
        return result
    }

    @JvmStatic
    fun call(activity: Activity, phone: String) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    @SuppressLint("SetJavaScriptEnabled")
    @JvmStatic
    fun setwebSetting(webView: WebView, isPdf: Boolean, onFinished: () -> Unit) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            // File access and universal file-URL access are turned on only when isPdf is true.
            allowFileAccess = isPdf
            @Suppress("DEPRECATION")
            allowUniversalAccessFromFileURLs = isPdf
        }
        webView.webViewClient = object : WebViewClient() {
            // onFinished runs after every finished page load, not just the first.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                onFinished()
            }
        }
    }

    // 分享链接中的店铺id编码
    @JvmStatic
    fun encode(value: String?): String =
        Base64.encodeToString((value ?: "").toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP)

    // 8.0起后台限制：需要悬浮窗保活（KeepAliveFloatView 使用的窗口类型也要求8.0+）
    @JvmStatic
    fun shouldKeepAlive(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    @JvmStatic
    fun cachePath(context: Context): String = context.cacheDir.absolutePath

    /**
     * 更新渠道：服务端未指定市场时返回unknown（应用内下载）；
     * 本机品牌对应的市场已上架且已安装时返回其包名；否则返回null
     */
    @JvmStatic
    fun getUpdateMarket(activity: Activity, market: String?): String? {
        // A null or blank market string means no store listing, so the unknown constant is
        // returned.
        if (market.isNullOrBlank()) return Constants.MARKET_PACKAGE_UNKNOWN
        val brand = Build.MANUFACTURER.lowercase()
        // Branches are tried in order and the first match wins; unmatched manufacturers fall back
        // to the YYB entry.
        val (name, pkg) = when {
            brand.contains("honor") -> Constants.MARKET_NAME_HONOR to Constants.MARKET_PACKAGE_HONOR
            brand.contains("huawei") -> Constants.MARKET_NAME_HW to Constants.MARKET_PACKAGE_HW
            brand.contains("oppo") || brand.contains("oneplus") || brand.contains("realme") ->
                Constants.MARKET_NAME_OPPO to Constants.MARKET_PACKAGE_OPPO
            brand.contains("vivo") -> Constants.MARKET_NAME_VIVO to Constants.MARKET_PACKAGE_VIVO
            brand.contains("xiaomi") || brand.contains("redmi") -> Constants.MARKET_NAME_XM to Constants.MARKET_PACKAGE_XM
            else -> Constants.MARKET_NAME_YYB to Constants.MARKET_PACKAGE_YYB
        }
        // The server list is lowercased, split on commas and trimmed, so " A , B" becomes a and b;
        // the brand's market name must equal one entry exactly.
        if (!market.lowercase().split(",").map { it.trim() }.contains(name)) return null
        return try {
            // getPackageInfo throws when the package isn't installed, which gives null.
            activity.packageManager.getPackageInfo(pkg, 0)
            pkg
        } catch (e: Exception) {
            null
        }
    }

    // 打开应用市场详情页
    @JvmStatic
    fun toMarket(activity: Activity, market: String): Boolean {
        return try {
            // Targets this app's own details page, restricted to the given market package.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}"))
            intent.setPackage(market)
            // NEW_TASK lets the market open in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            true
        } catch (e: Exception) {
            // False when the start fails, for example when no activity handles the intent in that
            // package.
            false
        }
    }

    @JvmStatic
    fun closeInputMethod(activity: Activity) = KeyboardUtils.hide(activity)
}
