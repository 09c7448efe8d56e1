package com.milanix.cn

import com.example.lifelibrary.expect
import com.example.lifelibrary.signIn
import com.jallerex.loginlibrary.keepStore
import com.jallerex.loginlibrary.store
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.driver.Phone
import java.io.File

/** Start-up, log out, app update. */
@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun firstRunAsksForTheRulesThenALaterStartCountsDown() {
        val phone = Phone.boot()
        phone.expect("screen", "(a dialog on top)", "《隐私政策》")
        phone.expect("tap dialogCancel", "(a dialog on top)")
        phone.expect("tap dialogSure", "《商户服务协议》")
        phone.expect("tap dialogSure", "== LoginActivity")
        assertEquals("1", SpUtils.getInstance().getString(Constants.RULE, ""))
        SpUtils.getInstance().save(Constants.ISLOGIN, 1)
        SpUtils.getInstance().save(Constants.ServiceTypeId, 1)
        Phone.boot().expect("wait", "== MainShopActivity")
    }

    @Test
    fun logoutKeepsTheRuleFlagAndOpensLogin() {
        val phone = signIn("13800000001")
        phone.command("tap ivSetting")
        phone.command("tap tvLogout")
        phone.expect("tap 确定退出", "== LoginActivity")
        assertEquals(0, SpUtils.getInstance().getInt(Constants.ISLOGIN, 0))
        assertEquals("1", SpUtils.getInstance().getString(Constants.RULE, ""))
        assertEquals("", SpUtils.getInstance().getString(Constants.Token, ""))
    }

    @Test
    fun newerVersionIsDownloadedAndHandedToTheInstaller() = keepStore {
        val phone = signIn("13800000001")
        store().getAsJsonObject("version").apply {
            addProperty("code", 86)
            addProperty("versionNum", "3.6.0")
            addProperty("isUrgent", 1)
            addProperty("downUrl", System.getProperty("api.base.url") + "cloud-account/api/text/common/agreement/merchantsUserAgreement")
        }
        phone.expect("tap ivSetting", "发现新版本 3.6.0")
        phone.expect("tap llNewVersion", "(a dialog on top)", "3.6.0")
        phone.command("tap 立即更新")
        val apk = File(RuntimeEnvironment.getApplication().externalCacheDir, "download/xiangmaishop-v3.6.0_milanix.apk")
        assertTrue(apk.length() > 0)
    }
}
