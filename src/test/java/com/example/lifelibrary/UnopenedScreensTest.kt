/*
 * Starts screens that no other screen opens, with the extras they read, and checks their data,
 * collecting and sharing. `open` signs in, runs an optional setup against the stub's store, and
 * then starts the screen. The setup runs before the screen loads, so store changes such as
 * clearing the beneficiary phone are seen on its first load. `sharesOnceThePhoneIsSet` checks that
 * sharing fails without a beneficiary phone and works once the phone is set.
 */
package com.example.lifelibrary

import android.content.Intent
import android.webkit.WebView
import com.example.lifelibrary.ui.GoodsDetailActivity
import com.jallerex.loginlibrary.store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.driver.Phone

/** Screens nothing opens, started directly with the extras they read. */
@RunWith(RobolectricTestRunner::class)
class UnopenedScreensTest {

    /**
     * `setup` runs after sign-in and before the screen opens, so its store changes appear on the
     * first load.
     */
    private fun open(screen: String, setup: () -> Unit = {}) =
        signIn("13800000001").apply { setup(); command("open com.example.lifelibrary.ui.$screen") }

    /**
     * Writes the beneficiary phone straight into the stub's store. An empty value makes sharing
     * fail.
     */
    private fun beneficiary(mobile: String) = store().getAsJsonObject("beneficiary").addProperty("extensionBeneficiary", mobile)

    /** Shares with no beneficiary phone, has one set on the settings screen, and shares on coming back. */
    private fun Phone.sharesOnceThePhoneIsSet(share: String) {
        // With no phone set, sharing shows the failure text.
        expect(share, "分享失败")
        expect("tap \"去设置\"", "== PhoneSettingActivity")
        // The phone is put in the store while the settings screen is open, so returning reloads
        // it.
        beneficiary("13900000010")
        command("back")
        // After coming back, the same share command no longer fails.
        assertFalse(command(share).contains("分享失败"))
    }

    @Test
    fun promotionBrowsesAndCollects() {
        // The phone is cleared before the screen loads, so the first share fails.
        val phone = open("GoodsPromotionActivity") { beneficiary("") }
        phone.expect("screen", "家居日用", "北欧风陶瓷杯", "佣金比例 10.0%")
        phone.expect("tap llCollect", "toast: 已收藏", "ivCollectStatus (selected)")
        phone.sharesOnceThePhoneIsSet("tap tvShare")
        phone.command("back")
        // Cleared again so the share from the collection list starts without a phone.
        beneficiary("")
        phone.expect("tap 我的收藏", "== MyCollectActivity", "北欧风陶瓷杯")
        phone.sharesOnceThePhoneIsSet("tap tvShare")
    }

    @Test
    fun goodsDetailCollects() {
        val phone = signIn("13800000001")
        // Started through an Intent with a string goodsId, then settled before the dump is read.
        phone.launch(Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity::class.java).putExtra("goodsId", "301"))
        phone.settle()
        phone.expect("screen", "tvTitle \"北欧风陶瓷杯\"", "tvUnit \"￥\"", "tvPrice \"36\"", "tv_brokage \"佣金3.6\"")
        phone.expect("tap iv_collect_bottom", "toast: 已收藏")
        phone.command("back")
        beneficiary("")
        // Reopening shows the item still collected. The extra is passed in the driver's
        // `key=value` form.
        phone.expect("open com.example.lifelibrary.ui.GoodsDetailActivity goodsId=301", "iv_collect_bottom (selected)")
        phone.sharesOnceThePhoneIsSet("tap ll_share")
    }

    @Test
    fun comboDetailShowsTheCombo() {
        // `:int` makes comboId an int extra; the PDF test uses the same form for fileType.
        val phone = open("LifeComboDetailActivity comboId:int=1") {
            // Gives the first combo a shop rank before the detail screen loads.
            store().getAsJsonArray("combos")[0].asJsonObject.addProperty("shopRank", 4.5)
            beneficiary("")
        }
        phone.expect("screen", "tv_name \"双人下午茶套餐\"", "拿铁", "tvGivePrice \"+5\"", "iv_collect_bottom (selected)")
        // The combo starts out collected in the stub data, so this tap removes it.
        phone.expect("tap iv_collect_bottom", "toast: 已取消收藏")
        phone.sharesOnceThePhoneIsSet("tap ll_comb_share")
    }

    @Test
    fun myCommissionAndMyPromotions() {
        open("MyCashActivity").expect("screen", "已发放明细", "textView2")
        val promotions = open("MyPromoteActivity") { beneficiary("") }
        promotions.expect("tap 团单", "双人下午茶套餐", "del_promote")
        promotions.sharesOnceThePhoneIsSet("tap tvShare")
    }

    @Test
    fun cashQueryTotalsAndTabs() {
        val phone = open("CashQueryActivity")
        phone.expect("screen", "tv_total_income", "tvMeal \"套餐订单\" (selected)")
        phone.expect("tap tvBuy", "tvBuy \"买单订单\" (selected)", "12:10:00")
        phone.command("tap person_all")
        // Choosing this cashier cuts the total to 154.0.
        phone.expect("tap 收银员小李", "tv_total_income \"154.0\"")
        // a start before every bill and 刷新 keep the totals to 小李's, not everyone's 274.0
        phone.command("tap start_time")
        phone.expect("tap 确定", "tv_total_income \"154.0\"")
        phone.command("tap refreshButton")
        phone.expect("wait 4", "tv_total_income \"154.0\"")
        // the picker opens on 1970, before every order: both pages and the totals follow the new end
        phone.command("tap end_time")
        // A new end date before every order empties both pages: no bills, and no 12:10:00 row.
        assertFalse(phone.expect("tap 确定", "total_bills \"0\"").contains("12:10:00"))
    }

    @Test
    fun pdfInvoiceOpensThePdfPage() {
        val phone = open("InvoiceDetailsActivity invoiceUrl=https://files.example/invoice.pdf fileType:int=2")
        phone.expect("tap rlFile", "== WebviewActivity")
        val url = shadowOf(phone.top.findViewById<WebView>(R.id.web)).lastLoadedUrl
        // The PDF URL is appended as the query of the bundled asset page.
        assertEquals("file:///android_asset/index.html?https://files.example/invoice.pdf", url)
        // the built resource package holds the page and the pdf.js files it loads
        val assets = RuntimeEnvironment.getApplication().assets
        val page = assets.open("index.html").reader().readText()
        for (js in listOf("pdfjs/pdf.min.js", "pdfjs/pdf.worker.min.js")) {
            // The page may name each script in single or double quotes.
            assertTrue(page.contains("'$js'") || page.contains("\"$js\""))
            // Opening throws when the asset is missing; closing at once is all the check needs.
            assets.open(js).close()
        }
    }

    @Test
    fun oldComboManagerOpensTheAddForm() {
        val phone = open("goodsmanagement.GroupOrderActivity")
        phone.expect("screen", "已上架活动", "强制下架团单")
        phone.expect("tap float_btn", "== AddHdActivity")
        // The second radio button shows the matching form section and becomes checked.
        phone.expect("tap radio_btn_02", "container_di", "radio_btn_02 \"抵\" (checked)")
    }

    @Test
    fun oldPaySettingIsSaved() {
        val phone = open("goodsmanagement.PaymentSettingActivity")
        // the first option shows checked and is taken on the first submit
        phone.command("type et_percent_01 6")
        phone.command("type et_percent_02 8")
        phone.command("tap btn_commit")
        // Only the second percentage, 8, is checked in the stored setting.
        assertEquals(8.0, store().getAsJsonObject("paySetting").get("offlineUseForCashProportion").asDouble, 0.0)
    }

    @Test
    fun shopDescriptionIsEdited() {
        val phone = open("shop.ShopDescActivity shopDesc=好店")
        // The counter shows the 2 characters of the passed description out of 200.
        phone.expect("screen", "tvNum \"2/200\"")
        phone.command("type etDesc 新的店铺简介")
        // the driver can't hand the result (6666) to a screen that didn't ask for it
        runCatching { phone.command("tap 完成") }
        // Shop 101 must hold the new description.
        val shop = store().getAsJsonArray("shops").map { it.asJsonObject }.first { it.get("shopId").asString == "101" }
        assertEquals("新的店铺简介", shop.get("shopDesc").asString)
    }
}
