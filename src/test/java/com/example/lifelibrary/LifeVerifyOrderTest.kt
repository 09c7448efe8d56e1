/*
 * UI tests for coupon verification, cash gifts, orders and cash records against the store's stub
 * data. Codes are entered by typing or by scanning a generated QR image. `qr` encrypts the text
 * with the app's own `EncryptUtils`, so the scanner decodes it the way the app expects. The
 * manager and cashier accounts reach verification from different screens.
 */
package com.example.lifelibrary

import android.Manifest
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.jallerex.yunlibrary.tools.EncryptUtils
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Verify coupons, give cash gifts, view orders and cash records on the store's data. */
@RunWith(RobolectricTestRunner::class)
class LifeVerifyOrderTest {

    /** A QR image file holding the app's encrypted text, as a customer's or coupon's QR does. */
    private fun qr(text: String): String {
        // The QR holds the Base64 text produced by the app's encryption, not the plain text.
        val m = QRCodeWriter().encode(EncryptUtils.encryptToBase64(text), BarcodeFormat.QR_CODE, 300, 300)
        val img = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB)
        // Dark modules become black pixels and light ones white, so the image decodes back to the
        // same text.
        for (x in 0 until 300) for (y in 0 until 300) img.setRGB(x, y, if (m[x, y]) 0 else 0xFFFFFF)
        // Returns the temporary PNG's path for the driver's scan command.
        return File.createTempFile("qrcode", ".png").also { ImageIO.write(img, "png", it) }.path
    }

    private fun scanner(mobile: String) = signIn(mobile).also {
        // Camera permission is granted after sign-in so the capture screen can open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    @Test
    fun verifyByTypingTheCode() {
        val phone = signIn("13800000001")
        phone.expect("tap tvInputCode", "== VerifyCodeActivity")
        phone.expect("tap tvValidation", "toast: 券码不能为空")
        // A 12-digit code that the stub data links to two coupons.
        phone.command("type etVerifyCode 100200300402")
        phone.expect("tap tvValidation", "== WriteOffCouponActivity", "rows: 2", "tvOrderNoValue")
        phone.command("tap btnSureVerify")
        phone.expect("tap \"确认核销\"", "== CodeResultActivity", "2张券码核销成功")
        phone.command("tap tvContinueInput")
        phone.command("type etVerifyCode 100200300402")
        // Verifying the same code again fails, because its coupons are already used.
        phone.expect("tap tvValidation", "== CodeResultActivity", "券码无效或已核销")
    }

    @Test
    fun verifyByScanningTheCode() {
        val phone = scanner("13800000001")
        phone.expect("tap tvScanCode", "== CaptureActivity")
        // The QR carries the same code as the typed test, so the same two-row screen opens.
        phone.expect("scan ${qr("a=002,b=100200300402")}", "== WriteOffCouponActivity", "rows: 2")
        phone.command("back")
        phone.command("tap tvScanCode")
        // A QR whose text does not fit the expected form ends on the empty-result screen.
        phone.expect("scan ${qr("plain")}", "== CodeResultActivity", "暂无内容，可以去别处看看")
    }

    @Test
    fun giveACashGiftToAScannedCustomer() {
        val phone = scanner("13800000001")
        phone.command("tap tvScanCode")
        phone.expect("scan ${qr("a=001,b=9001")}", "== SendCashGiftActivity", "张小明(")
        phone.command("type et_input 0")
        // 0 and 7 both fail the multiple-of-5 check; 10 passes, and only the fact that some toast
        // appears is checked.
        phone.expect("tap tvSure", "toast: 请输入5的倍数")
        phone.command("type et_input 7")
        phone.expect("tap tvSure", "toast: 请输入5的倍数")
        phone.command("type et_input 10")
        phone.expect("tap tvSure", "toast: ")
    }

    @Test
    fun cashierVerifiesFromTheHomeDialog() {
        val phone = signIn("13800000003")
        phone.command("tap llInputCode")
        phone.command("type etCode 1234")
        // A 4-digit code is rejected for not having 12 digits.
        phone.expect("tap tvValidation", "toast: 请输入12位券码号")
        phone.command("type etCode 100200300402")
        phone.expect("tap tvValidation", "== LifeOrderDetailActivity", "tvCodeState \"待验证\"")
        phone.expect("tap tvSure", "toast: ")
    }

    @Test
    fun ordersFilterByStatusAndOpenTheirDetail() {
        val phone = signIn("13800000001")
        phone.expect("tap \"订单管理\"", "== LifeOrderManageActivity", "tvTabTitle \"全部\" (selected)")
        phone.expect("tap \"待评价\"", "nickname \"陈女士\"")
        phone.expect("tap \"已关闭\"", "tvTabTitle \"已关闭\" (selected)")
        val rows = phone.pageRows(R.id.cvOrder)
        // Every row on the closed tab carries one of the finished statuses, and the list must not
        // be empty.
        assertTrue(rows.toString(), rows.isNotEmpty() && rows.all { r -> listOf("已完成", "已关闭", "已退款").any { r.contains(it) } })
        phone.expect("tap tvNickname", "== NewOrderDetailsActivity", "orderNum")
    }

    @Test
    fun cashierOrderLists() {
        val phone = signIn("13800000003")
        phone.expect("tap llOrder01", "== LifeOrderActivity", "rows: 1")
        phone.expect("tap tvBuy", "tvBuy \"买单订单\" (selected)")
        phone.expect("tap tvNickname", "== OrderDetailActivity")
    }

    @Test
    fun cashRecordsByCashierAndDate() {
        val phone = signIn("13800000001")
        phone.expect("tap tvCashQuery", "== CashRecordActivity", "tv_total_money_show")
        phone.expect("tap tvDataTime04", "== CalendarActivity")
        // Confirming with no date picked shows a toast and stays on the calendar.
        phone.expect("tap btn_sure", "toast: 请先选择日期")
        phone.command("tap \"1\"")
        phone.expect("tap btn_sure", "== CashRecordActivity")
        phone.expect("tap clAmount", "== CashDetailActivity")
    }
}
