/*
 * UI tests for rewards, withdrawals, the bank account, history screens and invoices, signed in as
 * the manager account. Two helpers open the rewards screen or the finance tab. The tests walk each
 * form through its validation toasts and then check the result in a list or detail screen.
 */
package com.example.lifelibrary

import android.Manifest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Rewards, withdrawals, bank account, income and settlement histories, invoices. */
@RunWith(RobolectricTestRunner::class)
class LifeRewardFinanceTest {

    /**
     * Signs in and checks that the rewards screen opened before the test continues.
     */
    private fun prize() = signIn("13800000001").also { it.expect("tap \"我的奖励\"", "== MyPrizeActivity") }

    /**
     * Signs in and switches to the finance tab without checking the screen.
     */
    private fun finance() = signIn("13800000001").also { it.command("tap llThree") }

    @Test
    fun viewRewardsAndTheirDetails() {
        val phone = prize()
        phone.expect("tap tvMoneyCommissionDetail", "== CommissionDetailActivity", "tvOrderNo")
        phone.command("back")
        phone.expect("tap tvWithdrawalRecord", "== MyAwardWithdrawalDetailActivity", "提现到微信零钱")
        phone.expect("tap tvWithdrawalName", "== WithdrawResultActivity", "tvWithdrawStatus")
    }

    @Test
    fun cashToWechatNeedsABinding() {
        val phone = prize()
        phone.command("tap tvCashOutMoney")
        // With no WeChat binding, cashing out leads to the settings screen, which shows it as
        // unbound.
        phone.expect("tap \"前往绑定\"", "== PhoneSettingActivity", "tvWechatState \"未绑定\"")
    }

    @Test
    fun extractExchangeRewards() {
        val phone = prize()
        phone.expect("tap tvCashOutExchange", "== WithdrawCashGiftActivity")
        phone.command("type etCashPrice 999999")
        // An amount above the available rewards leaves the confirm button disabled.
        phone.expectRow("wait", "btnSure", "(disabled)")
        phone.command("type etCashPrice 1")
        phone.command("tap btnSure")
        phone.expect("tap dialogSure", "== MyPrizeActivity", "toast: 提取成功")
        // The extraction of 1 shows up as the first record in the exchange history.
        phone.expectRow("tap tvGiveExchangeRecord", "tvWithdrawalPrice", "\"1\"")
    }

    @Test
    fun setTheBankAccountAndAutoWithdrawal() {
        val phone = finance()
        phone.expect("tap btnCheck", "== SetDrawCashAccountActivity")
        phone.command("type etPersonName  ")
        // A blank holder name is rejected before the bank is chosen.
        phone.expect("tap btnSaveAccount", "toast: 请填写持卡人姓名")
        phone.command("type etPersonName 王五")
        phone.command("tap tvBankName")
        phone.command("type etSearchName 招商")
        // The search narrows the bank list to exactly one row.
        phone.expect("tap btnSearch", "rows: 1")
        phone.expectRow("tap \"招商银行\"", "tvBankName", "\"招商银行\"")
        phone.expectRow("tap btnSaveAccount", "tvBackName", "\"招商银行\"")
        phone.command("tap btnSetAutoDraw")
        // The switch's stored state is unknown, so it is only tapped when it is off. This makes
        // the threshold field active either way.
        if (!phone.command("screen").row("cb_open").contains("(checked)")) phone.command("tap cb_open")
        phone.command("type etBankAccount ")
        // An empty threshold is rejected while auto-withdrawal is on.
        phone.expect("tap btnSaveAccount", "toast: 请输入提现门槛")
        phone.command("type etBankAccount 500")
        phone.expect("tap btnSaveAccount", "toast: 保存成功")
        phone.command("tap btnSetAutoDraw")
        // Tapping the switch again turns auto-withdrawal off, and the button text then says it is
        // not enabled.
        phone.command("tap cb_open")
        phone.expect("tap btnSaveAccount", "toast: 保存成功")
        phone.expectRow("wait", "btnSetAutoDraw", "(未开启)")
    }

    @Test
    fun withdrawToTheBankCard() {
        val phone = finance()
        phone.expect("tap btnOperate1", "== CashOutActivity")
        phone.command("type etCashPrice 1")
        // 1 is below the minimum, so the screen shows the lower limit.
        phone.expect("wait", "输入金额不能小于4.5")
        phone.command("type etCashPrice 10")
        phone.command("tap btnSure")
        // After confirming, the result shows the 10 that was entered, with its unit.
        phone.expectRow("tap dialogSure", "tvCashPrice", "\"10元\"")
    }

    @Test
    fun historiesWithDateFilters() {
        val phone = finance()
        // The first exchange row is complete with amount 6, and the second opens a failed
        // exchange.
        phone.expect("tap btnExchangeDetail", "tvItemStatus \"兑换完成\"", "tvAmountValue \"6\"")
        phone.expect("tap tvItemStatus 2", "== ExchangeDetailsActivity", "top_status \"兑换失败\"")
        phone.command("back")
        phone.command("back")
        phone.expect("tap btnIncomeDetail", "== IncomeDetailActivity")
        phone.expect("tap rb04", "rows: ")
        // Only the prefix of the detail's reference number is checked.
        phone.expect("tap tvItemType", "== IncomeItemDetailActivity", "tvDetailValue3 \"LO2026")
        phone.command("back")
        phone.command("back")
        phone.command("tap btnDrawDetail")
        phone.expect("tap rb04", "== WithdrawalLogActivity", "tvItemType")
        phone.expect("tap tvItemType", "== DrawItemDetailActivity")
        // Goes back to finance and opens the balance history with the same date filter as the
        // other histories.
        for (b in listOf("back", "back", "tap btnBalanceDetail", "tap rb04")) phone.command(b)
        phone.expect("tap tvItemType", "== BalanceDetailsActivity", "top_status")
    }

    @Test
    fun uploadAnInvoice() {
        val phone = finance()
        // Storage permissions are granted before the file picker is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        phone.expect("tap btnOperate2", "== UploadInvoiceActivity")
        // An empty amount is rejected before any file is attached.
        phone.expect("tap commit_invoice", "toast: 报销金额不能为空")
        phone.command("tap llUpload")
        phone.command("tap tvPicture")
        val pic = File.createTempFile("invoice", ".png").also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }
        phone.expect("pick ${pic.path}", "tvFileName")
        for (c in listOf("type invoice_money 88", "type inovice_track 顺丰", "type track_num SF1001")) phone.command(c)
        phone.command("tap commit_invoice")
        phone.command("tap btnInvoiceDetail")
        // The uploaded amount of 88 appears in the invoice history.
        phone.expectRow("tap rb04", "tv_invoice_money", "\"88\"")
    }
}
