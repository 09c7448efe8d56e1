/*
 * UI tests for the online-shop side, signed in with the online-shop account and checked against
 * the fixed numbers, names and order numbers in the stub data. The finance tests fill forms in the
 * order their checks run, so each toast appears only after the earlier fields are valid.
 */
package com.example.lifelibrary

import com.jallerex.loginlibrary.smsCode
import com.jallerex.loginlibrary.typeTextedCode
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The online-shop side (MainShopActivity), signed in with the store's online-shop account. */
@RunWith(RobolectricTestRunner::class)
class ShopSideTest {

    /**
     * Every test here uses the online-shop account.
     */
    private fun shop() = signIn("13800000002")

    @Test
    fun homeShowsTodayAndOpensTheStore() {
        val phone = shop()
        phone.expect("screen", "tvPerson \"86\"", "tvYesTodayOrder \"昨日  9\"")
        phone.expect("tap clStore", "== ShopInfoActivity", "tvShopType \"线上商城商家\"")
    }

    @Test
    fun operatingDataAndTheOrderCurve() {
        val phone = shop()
        val screen = phone.expect("tap llTwo", "tvDataPrice01 \"1580.00\"", "tvYesTodayPrices02 \"￥0.00\"", "mLineChart")
        // The operating data loaded without an error message.
        assertFalse(screen, screen.contains("记录不存在"))
        phone.expect("tap tvChartTime", "(a dialog on top)")
    }

    @Test
    fun ordersOpenTheirDetailAndLogistics() {
        val phone = shop()
        phone.expect("tap tvOrderTitle", "== ShopOrderActivity", "tvOrder \"订单\" (selected)")
        phone.expect("tap 陈女士", "== GoodsOrderDetailActivity", "tvOrderSn \"SO202612160002\"")
        phone.expect("tap llLogistics", "== GoodsOrderLogisticsActivity", "tvExpress \"顺丰速运  SF1000000002\"")
    }

    @Test
    fun refundTileOpensAfterSaleOrders() {
        val phone = shop()
        phone.expect("tap llOrder04", "tvRefund \"售后\" (selected)", "tvState \"待商家处理\"", "实付金额：￥36.00")
        phone.expect("tap 张小明", "(a dialog on top)")
    }

    @Test
    fun myPageShowsTheWalletAndSettings() {
        val phone = shop()
        phone.expect("tap llFour", "tvCashPrice \"3200.00\"", "客服中心")
        phone.expect("tap ivSetting", "== MyLifeTellerSettingActivity")
    }

    @Test
    fun messagesTab() {
        shop().expect("tap llThree", "clSystemMessage")
    }

    @Test
    fun addABankCardWithItsChecks() {
        val phone = shop()
        phone.command("tap llFour")
        phone.expect("tap clFinance", "== LifeShopFinanceActivity", "tvPrices \"****\"")
        phone.expect("tap tvBank", "== LifeBankActivity", "rows: 1")
        phone.command("tap tvAdd")
        // An empty form fails first on the branch field.
        phone.expect("tap tvAdd", "toast: 请输入所属支行")
        for (c in listOf("type etBank 余杭支行", "type etName 优选商贸", "type etBankNum 6222000011112222", "type etMobile 1380000"))
            phone.command(c)
        // A 7-digit phone is rejected before a code is sent.
        phone.expect("tap tvCode", "toast: 请输入正确的手机号码")
        // The SMS code step runs only after the phone-number check has been seen.
        phone.typeTextedCode("13800000002")
        phone.command("tap belong_Bank")
        phone.command("tap 中国银行")
        // The bank list grows from one row to two.
        phone.expect("tap tvAdd", "== LifeBankActivity", "rows: 2")
    }

    @Test
    fun withdrawWithAnSmsCodeShowsInTheBills() {
        val phone = shop()
        phone.command("tap llFour")
        phone.command("tap clFinance")
        phone.expect("tap tvCash", "== LifeCashActivity", "可提现：3200.00元")
        // Tapping withdraw with no amount gives this toast first.
        phone.expect("tap tvCash", "toast: 请输入提现金额")
        phone.command("tap tvGetCode")
        phone.command("type etCode ${smsCode("13800000002")}")
        // 100 entered gives 99.8 actually received, 0.2 less.
        phone.expect("type etPrice 100", "tvRealPrice \"￥99.8\"")
        phone.expect("tap tvCash", "(a dialog on top)")
        phone.expect("tap amount_sure", "== LifeShopFinanceActivity")
        // The bill list shows the withdrawal as -100.
        phone.expect("tap tvCashRecord", "== LifeShopBillActivity", "\"-100\"", "余额提现")
    }
}
