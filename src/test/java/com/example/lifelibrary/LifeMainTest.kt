/*
 * Smoke tests for the main screen's four tabs and the cashier home, using two accounts. Each test
 * checks fixed texts from the store's stub data in the screen dump.
 */
package com.example.lifelibrary

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The life-service main screen of the store's life-shop and cashier accounts. */
@RunWith(RobolectricTestRunner::class)
class LifeMainTest {

    @Test
    fun workbenchShowsTheStoreAndOpensItsTiles() {
        val phone = signIn("13800000001")
        phone.expect("screen", "tvShopName \"街角咖啡馆\"", "tvRealPayPrice")
        phone.expect("tap tvCashQuery", "== CashRecordActivity")
    }

    @Test
    fun businessDataFollowsThePeriodTabs() {
        val phone = signIn("13800000001")
        phone.expect("tap llTwo", "tvDataPrice \"￥1002.00\"", "tvDataPricePercentage \"6.3%\"")
        // Only the `rows: ` prefix is checked, so any row count passes.
        phone.expect("tap tvDataTime03", "tvDataTime03 \"近30天\" (selected)", "rows: ")
    }

    @Test
    fun financeShowsPermittedBalancesAndOpensDetails() {
        val phone = signIn("13800000001")
        phone.expect("tap llThree", "tvDrawValue", "tvBackNo \"**** **** ****")
        phone.expect("tap btnIncomeDetail", "== IncomeDetailActivity")
    }

    @Test
    fun messagesOpenAndAreMarkedRead() {
        val phone = signIn("13800000001")
        phone.expect("tap llFour", "tvDesc \"平台系统升级公告\"")
        // The number of `ivRead` markers is the split size minus one; only the before and after
        // sizes are compared.
        val unread = phone.expect("tap clSystemMessage", "== LifeMessageActivity").split("ivRead").size
        phone.expect("tap tvTitle", "== WebviewActivity")
        val after = phone.expect("back", "== LifeMessageActivity").split("ivRead").size
        // Opening a message and coming back leaves fewer markers, so that message was marked read.
        assert(after < unread)
    }

    @Test
    fun cashierHomeAndDeskSwitch() {
        // This account opens the cashier home with its desk switcher, not the manager workbench.
        val phone = signIn("13800000003")
        phone.expect("screen", "cashier_tvOrderNum01", "change_desk")
        phone.expect("tap change_desk", "change_desk_recycler")
        phone.expect("tap tv_desk 2", "next_desk")
        phone.expect("tap btn_sure", "show_current_tv")
    }
}
