/*
 * UI tests for the cashier features, each run against the store's stub data through the text
 * driver. Every test signs in as the manager account, taps through the screens, and checks the
 * texts, toasts, activity names and view states in the screen dump that each command returns. Rows
 * of the same id are picked by 1-based position.
 */
package com.example.lifelibrary

import android.os.Environment
import com.jallerex.loginlibrary.smsCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Cash desks, cashiers, cashier mode, pay-at-store settings, voice broadcast, beneficiary phone. */
@RunWith(RobolectricTestRunner::class)
class LifeCashierTest {

    /**
     * Signs in as the manager and lands on the cashier management screen. `wait` lets the home
     * screen settle before the tile is tapped.
     */
    private fun manager() = signIn("13800000001").also {
        it.command("wait")
        it.expect("tap \"收银管理\"", "== ManagerCashierActivity")
    }

    @Test
    fun addBindAndDeleteADesk() {
        val phone = manager()
        phone.expect("tap ll_cash", "== DeskManageActivity", "外卖窗口")
        phone.expect("tap \"添加收银台\"", "== EditDeskActivity")
        // The save button stays disabled until a desk name is typed.
        assertTrue(phone.command("screen").row("btnSaveCashier").contains("(disabled)"))
        phone.command("type etDeskName 吧台")
        // The new desk's position is the number of `tv_cash_name` ids before its name, counting
        // its own row. For example, with two earlier desks the text splits into 4 parts, so n is
        // 3. That n then picks the same row's QR, edit or delete buttons.
        val n = phone.expect("tap btnSaveCashier", "== DeskManageActivity", "toast: 添加成功", "吧台")
            .substringBefore("吧台").split("tv_cash_name").size - 1
        phone.expectRow("tap iv_cashier_qrcode $n", "btnSaveMott", "(disabled)")
        phone.command("type et_mott_num SN0003")
        phone.expect("tap btnSaveMott", "== DeskManageActivity", "SN号：SN0003")
        phone.command("tap iv_cashier_del $n")
        val screen = phone.command("tap \"确定\"")
        // The screen dump is the failure message, so a failed check shows what was on screen.
        assertTrue(screen, !screen.contains("吧台"))
    }

    @Test
    fun addEditAndShowACashier() {
        val phone = manager()
        phone.command("tap ll_cashier")
        phone.command("tap \"添加收银员\"")
        for (c in listOf("type etCashierName 小周", "type etPhoneNum 1380000", "type etPassword 123456")) phone.command(c)
        // A 7-digit phone number is rejected before anything is saved. The number is then replaced
        // with a full one.
        phone.expect("tap btnSaveCashier", "toast: 请输入正确的手机号码")
        phone.command("type etPhoneNum 13800000077")
        // Same position count as in the desk test, this time using the cashier's name.
        val n = phone.expect("tap btnSaveCashier", "== CashierManageActivity", "小周").substringBefore("小周").split("tv_cash_name").size - 1
        phone.expect("tap iv_cashier_edit $n", "== EditCashierActivity", "etPassword \"123456\"")
        phone.command("type etCashierName 小周周")
        phone.expect("tap btnSaveCashier", "toast: 修改成功", "小周周")
        phone.expectRow("tap iv_cashier_qrcode $n", "tvNickName", "\"小周周\"")
        // the code is saved to the shared picture album, not the app's own folder
        val saved = File(phone.command("tap tvSave").substringAfter("图片已保存到：").substringBefore("\n"))
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), saved.parentFile)
        assertTrue(saved.isFile)
    }

    @Test
    fun cashierModeIsSaved() {
        val phone = manager()
        val before = phone.command("tap ll_setting").row("cb_open")
        phone.command("tap cb_open")
        phone.expect("tap btnSaveAccount", "== ManagerCashierActivity", "toast: 保存成功")
        val after = phone.command("tap ll_setting").row("cb_open")
        // The stored mode counts as saved when the checkbox state after reopening differs from the
        // state before the tap.
        assertTrue("$before / $after", before.contains("(checked)") != after.contains("(checked)"))
    }

    @Test
    fun payAtStoreDefaultAndEntrance() {
        val phone = signIn("13800000001")
        val before = phone.command("tap \"买单设置\"")
        val after = phone.expect("tap tvMoneyDefault", "toast: 操作成功")
        // Making money the default changes the money tile and leaves the cash tile marked as not
        // default.
        assertTrue(after, before.row("tvMoneyDefault") != after.row("tvMoneyDefault") && after.row("tvCashDefault").contains("未默认"))
        phone.command("tap tvDreamOpen")
        assertTrue(phone.command("tap \"确定\"").row("tvDreamOpen") != after.row("tvDreamOpen"))
        val entrance = phone.command("tap cb_pay_entrance")
        // The entrance checkbox is checked exactly when a `tvOpen` row is present. `row` returns
        // "" when there is none, so an empty row means off.
        assertTrue(entrance, entrance.row("cb_pay_entrance").contains("(checked)") == entrance.row("tvOpen").isNotEmpty())
    }

    @Test
    fun broadcastChoiceStaysSelected() {
        val phone = signIn("13800000001")
        phone.command("tap \"播报设置\"")
        phone.command("tap tvSelect 3")
        phone.command("tap \"是\"")
        phone.command("back")
        val screen = phone.command("tap \"播报设置\"")
        // The third `tvSelect` row must be selected and the first must not be, which shows the
        // choice survived leaving and reopening.
        assertTrue(screen, screen.row("tvSelect", 3).contains("(selected)") && !screen.row("tvSelect").contains("(selected)"))
    }

    @Test
    fun bindTheBeneficiaryPhoneAndWechat() {
        val phone = signIn("13800000001")
        phone.expectRow("tap \"基础配置\"", "person_good_phone", "\"已绑定\"")
        phone.command("tap rel_click")
        // Unbinding turns the phone status from bound to unbound, which leaves the dialog free to
        // bind a new number.
        phone.expectRow("tap sure_unbind", "person_good_phone", "\"未绑定\"")
        phone.command("tap rel_click")
        phone.command("type person_phone 139")
        // A 3-digit number is rejected before any code is requested.
        phone.expect("tap obtain_code_tv", "toast: 请输入正确的手机号")
        phone.command("type person_phone 13900000010")
        phone.command("tap obtain_code_tv")
        // the code's loading dialog hides the phone dialog from the driver: it is opened afresh
        for (c in listOf("tap rel_click", "type person_phone 13900000010", "type send_code ${smsCode("13900000010")}", "tap sure_phone"))
            phone.command(c)
        phone.expectRow("tap rel_click", "tvNickname", "陈女士")
        phone.command("back")
        phone.expectRow("tap rel_bind_wx", "tvWechatState", "\"微信用户\"")
    }
}
