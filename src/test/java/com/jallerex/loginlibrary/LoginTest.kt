package com.jallerex.loginlibrary

import android.content.ComponentName
import com.example.lifelibrary.expect
import com.jallerex.loginlibrary.wxapi.WXEntryActivity
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.driver.Phone

/** Log in by SMS code, password or WeChat, reset a forgotten password; back twice exits. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private fun loginScreen(): Phone {
        SpUtils.getInstance().save(Constants.RULE, "1")
        return Phone.boot().apply { expect("screen", "== LoginActivity") }
    }

    @Test
    fun smsCodeLoginOpensTheLifeShop() {
        val phone = loginScreen()
        phone.command("type etMobile 123")
        phone.expect("tap tvCode", "toast: 请输入正确的手机号码")
        phone.typeTextedCode("13800000001")
        phone.expect("tap tvLogin", "toast: 请阅读并同意协议")
        phone.command("tap ivSelect")
        phone.expect("tap tvLogin", "== MainLifeActivity")
        assertEquals("stub-token-life", SpUtils.getInstance().getString(Constants.Token, ""))
        assertEquals(1, SpUtils.getInstance().getInt(Constants.ISLOGIN, 0))
        phone.expect("back", "== MainLifeActivity", "toast: 再按一次退到桌面")
        phone.expect("back", "(the app has closed)")
    }

    @Test
    fun passwordLoginOpensTheMallShop() {
        val phone = loginScreen()
        phone.command("tap tvPassLogin")
        phone.command("type etMobile 13800000002")
        phone.command("type etPass 123456")
        phone.expect("tap tvLogin", "toast: 请阅读并同意协议")
        phone.command("tap ivSelect")
        phone.expect("tap tvLogin", "== MainShopActivity")
        assertEquals(1, SpUtils.getInstance().getInt(Constants.ServiceTypeId, 0))
    }

    @Test
    fun wechatLoginBindsAPhoneOnceThenGoesStraightIn() = keepStore {
        val phone = loginScreen()
        phone.command("tap ivSelect")
        phone.expect("tap ivWechat", "== LoginBdActivity")
        phone.typeTextedCode("13800000001")
        phone.expect("tap tvBind", "== MainLifeActivity", "toast: 登录成功")
        for (c in listOf("tap ivSetting", "tap tvLogout", "tap 确定退出", "tap ivSelect")) phone.command(c)
        phone.expect("tap ivWechat", "== MainLifeActivity")
        // the WeChat app calls back <package>.wxapi.WXEntryActivity, which leads to the library's handler
        val app = RuntimeEnvironment.getApplication()
        val callback = app.packageManager.getActivityInfo(ComponentName(app, "${app.packageName}.wxapi.WXEntryActivity"), 0)
        assertEquals(WXEntryActivity::class.java.name, callback.targetActivity)
    }

    @Test
    fun forgottenPasswordIsResetWithTheAreaCodePicker() = keepStore {
        val phone = loginScreen()
        phone.command("tap tvPassLogin")
        phone.expect("tap tvWjmm", "== LoginWjmmActivity")
        phone.expect("tap tvAreaCode", "== LoginAreaCodeActivity", "中国香港")
        phone.expect("tap 中国香港", "== LoginWjmmActivity", "+852")
        phone.command("tap tvAreaCode")
        phone.expect("tap 中国大陆", "+86")
        phone.command("type etMobile 1380000")
        phone.expect("tap tvCode", "toast: 请输入正确的手机号码")
        phone.typeTextedCode("13800000001")
        phone.command("type etPass 654321")
        phone.expect("tap tvSubmit", "== LoginActivity")
        phone.command("type etMobile 13800000001")
        phone.command("type etPass 654321")
        phone.command("tap ivSelect")
        phone.expect("tap tvLogin", "== MainLifeActivity")
    }
}
