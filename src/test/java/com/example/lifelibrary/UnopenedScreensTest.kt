package com.example.lifelibrary

import android.content.Intent
import com.example.lifelibrary.ui.GoodsDetailActivity
import com.jallerex.loginlibrary.store
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Issue 14: screens nothing opens, started directly with the extras they read. */
@RunWith(RobolectricTestRunner::class)
class UnopenedScreensTest {

    private fun open(screen: String, setup: () -> Unit = {}) =
        signIn("13800000001").apply { setup(); command("open com.example.lifelibrary.ui.$screen") }

    @Test
    fun promotionBrowsesAndCollects() {
        val phone = open("GoodsPromotionActivity")
        phone.expect("screen", "家居日用", "北欧风陶瓷杯", "佣金比例 10.0%")
        phone.expect("tap llCollect", "toast: 已收藏", "ivCollectStatus (selected)")
        phone.expect("tap 我的收藏", "== MyCollectActivity", "北欧风陶瓷杯")
    }

    @Test
    fun goodsDetailCollects() {
        val phone = signIn("13800000001")
        phone.launch(Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity::class.java).putExtra("goodsId", "301"))
        phone.settle()
        phone.expect("screen", "tvTitle \"北欧风陶瓷杯\"", "tv_brokage \"佣金3.6\"")
        phone.expect("tap iv_collect_bottom", "toast: 已收藏")
    }

    @Test
    fun comboDetailShowsTheCombo() {
        val phone = open("LifeComboDetailActivity comboId:int=1") {
            store().getAsJsonArray("combos")[0].asJsonObject.addProperty("shopRank", 4.5)
        }
        phone.expect("screen", "tv_name \"双人下午茶套餐\"", "拿铁", "tvGivePrice \"+5\"")
    }

    @Test
    fun myCommissionAndMyPromotions() {
        open("MyCashActivity").expect("screen", "已发放明细", "textView2")
        open("MyPromoteActivity").expect("tap 团单", "双人下午茶套餐", "del_promote")
    }

    @Test
    fun cashQueryTotalsAndTabs() {
        val phone = open("CashQueryActivity")
        phone.expect("screen", "tv_total_income", "tvMeal \"套餐订单\" (selected)")
        phone.expect("tap tvBuy", "tvBuy \"买单订单\" (selected)")
    }

    @Test
    fun oldComboManagerOpensTheAddForm() {
        val phone = open("goodsmanagement.GroupOrderActivity")
        phone.expect("screen", "已上架活动", "强制下架团单")
        phone.expect("tap float_btn", "== AddHdActivity")
        phone.expect("tap radio_btn_02", "container_di", "radio_btn_02 \"抵\" (checked)")
    }

    @Test
    fun oldPaySettingIsSaved() {
        val phone = open("goodsmanagement.PaymentSettingActivity")
        phone.expect("tap btn_commit", "toast: 请选择活动类型并填写买单数据")
        phone.command("tap radio_btn_02")
        phone.command("type et_percent_03 6")
        phone.command("tap btn_commit")
        assertEquals(6.0, store().getAsJsonObject("paySetting").get("offlineGivingForCashProportion").asDouble, 0.0)
    }

    @Test
    fun shopDescriptionIsEdited() {
        val phone = open("shop.ShopDescActivity shopDesc=好店")
        phone.expect("screen", "tvNum \"2/200\"")
        phone.command("type etDesc 新的店铺简介")
        // the driver can't hand the result (6666) to a screen that didn't ask for it
        runCatching { phone.command("tap 完成") }
        val shop = store().getAsJsonArray("shops").map { it.asJsonObject }.first { it.get("shopId").asString == "101" }
        assertEquals("新的店铺简介", shop.get("shopDesc").asString)
    }
}
