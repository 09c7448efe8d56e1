package com.jallerex.loginlibrary

import com.example.lifelibrary.expect
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.utils.Constants
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.driver.Phone
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Register and apply as a merchant, up to the review page. */
@RunWith(RobolectricTestRunner::class)
class ApplyTest {

    @Test
    fun newShopRegistersAndSubmitsItsPapers() = keepStore {
        val png = File.createTempFile("paper", ".png").apply { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", this) }
        SpUtils.getInstance().save(Constants.RULE, "1")
        val phone = Phone.boot()
        phone.expect("tap tvApply", "== ApplyTypeActivity")
        phone.expect("tap tvNext", "toast: 请选择要注册的商家类型")
        phone.command("tap clLife")
        phone.expect("tap tvNext", "== ApplyActivity", "《响买商家服务协议》")
        phone.typeTextedCode("13900000007")
        phone.expect("tap tvRegister", "toast: 请阅读并同意协议")
        phone.command("tap ivSelect")
        phone.expect("tap tvRegister", "== ApplyAuditUserInfoActivity")
        phone.expect("tap tvNext", "toast: 请填写商户名称")
        for (f in listOf("etShopName 面包房", "etCompanyName 面包房有限公司", "etAddr 幸福路1号", "etDesc 现烤面包", "etName 张三", "etMobile 13900000007"))
            phone.command("type $f")
        phone.command("tap tvCity")
        phone.expect("tap 确定", "北京市北京市东城区")
        phone.expect("tap tvNext", "== ApplyAuditCardActivity")
        phone.expect("tap tvNext", "toast: 请点击上传人像面")
        for (v in listOf("ivCardJust", "ivCardBack")) {
            phone.command("tap $v")
            phone.command("pick $png")
        }
        phone.expect("tap tvNext", "== ApplyAuditLicenseActivity")
        phone.command("tap llLicense")
        phone.command("pick $png")
        phone.expect("tap tvNext", "== ApplyAuditResultActivity", "入驻提交成功，等待平台工作人员审核", "附近线下门店商家", "tvTime \"20")
    }
}
