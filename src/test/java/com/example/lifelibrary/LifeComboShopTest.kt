/*
 * UI tests for combo (group deal) management and the shop profile, all signed in as the manager
 * account against the store's stub data. Each test first drives a form into its validation toasts,
 * one missing field at a time, then fills it in and checks the saved result.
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

/** Combos (group deals) and the shop's own information. */
@RunWith(RobolectricTestRunner::class)
class LifeComboShopTest {

    @Test
    fun takeAComboOffTheShelfAndSetItsStock() {
        val phone = signIn("13800000001")
        phone.expect("tap \"团单管理\"", "== GroupOrderManageActivity", "tvGoodsName")
        phone.command("tap ivMore")
        phone.command("tap tv_inventory")
        // A negative stock is outside the allowed range, so saving gives a range toast.
        phone.command("type etNumber -1")
        phone.expect("tap dialogSure", "toast: 超出设置范围")
        phone.command("tap \"批量操作\"")
        // Batch mode with nothing ticked refuses the operation.
        phone.expect("tap tvMultiOpt", "toast: 请选择商品")
        phone.command("tap cb_select")
        phone.command("tap tvMultiOpt")
        phone.expect("tap \"确定\"", "toast: 操作成功")
    }

    @Test
    fun createAComboForReview() {
        val phone = signIn("13800000001")
        // Storage permissions are granted before the picker is opened, so picking an image is not
        // blocked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        phone.command("tap \"团单管理\"")
        phone.expect("tap btnCreateCombo", "== EditComboActivity")
        phone.expect("tap btnCreateCombo", "toast: 请添加商品图")
        phone.command("tap ivAddPic")
        // A throwaway 8×8 PNG is enough to act as the combo picture.
        val pic = File.createTempFile("combo", ".png").also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }
        phone.command("pick ${pic.path}")
        phone.expect("tap btnCreateCombo", "toast: 请输入活动名称")
        phone.command("type etActiveName 周末下午茶")
        phone.expect("tap btnCreateCombo", "toast: 请选择活动类目")
        phone.command("tap tvActiveType")
        // The match stops at the opening quote, so any category text that starts with this word
        // passes.
        phone.expectRow("tap \"确定\"", "tvActiveType", "\"美食")
        phone.expect("tap btnCreateCombo", "toast: 请完整填写活动详情")
        // Fills every remaining field in one pass; `tap 确定` closes the time picker opened just
        // before.
        for (c in listOf("type etActiveType 饮品", "type etActiveType 2 拿铁", "type etActivePrice 30", "tap tvActiveTime", "tap 确定", "type etBuyNote 无需预约", "type etHxPrice 40",
                "type etInventory 10", "type etRmbPrice 30", "type etGiveDui 1", "type etGiveDi 1", "type etJiesuan 25")) phone.command(c)
        phone.expect("tap btnCreateCombo", "== GroupOrderManageActivity", "toast: 创建成功")
        // A created combo is listed under the pending-review tab.
        phone.expect("tap \"待审核\"", "周末下午茶")
    }

    @Test
    fun renameTheShop() {
        val phone = signIn("13800000001")
        phone.expectRow("tap clInfo", "tvShopName", "\"街角咖啡馆\"")
        phone.command("tap tvShopName")
        // Typing a single space counts as an empty name.
        phone.command("type etName  ")
        phone.expect("tap \"完成\"", "toast: 请输入商家名称")
        phone.command("type etName 街角咖啡二店")
        phone.expectRow("tap \"完成\"", "tvShopName", "\"街角咖啡二店\"")
        // The new name is still shown after going back, so the profile screen was refreshed from
        // the saved data.
        phone.expectRow("back", "tvShopName", "\"街角咖啡二店\"")
    }
}
