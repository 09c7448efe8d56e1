package com.jallerex.loginlibrary

import com.example.lifelibrary.expect
import com.example.lifelibrary.signIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Change the login password, change the phone, log off the account. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    @Test
    fun passwordPhoneAndLogOff() = keepStore {
        val phone = signIn("13800000001")
        phone.expect("tap ivSetting", "== MyLifeTellerSettingActivity")
        phone.expect("tap llPass", "== MyXgmmActivity", "+86   13800000001")
        phone.command("tap tvCode")
        phone.command("type etCode ${smsCode("13800000001")}")
        phone.command("type etPass 123456")
        phone.expect("tap tvSubmit", "== MyLifeTellerSettingActivity", "修改密码")
        // MySettingActivity has no entry in the app: it is opened as the start's `open` does.
        phone.expect("open com.jallerex.loginlibrary.ui.MySettingActivity mobile=13800000001", "== MySettingActivity")
        phone.command("tap llMobile")
        phone.command("tap tvCode")
        phone.command("type etCode ${smsCode("13800000001")}")
        phone.expect("tap tvVerify", "== MyXgMoblieNewActivity")
        phone.command("type etMobile 1391111")
        phone.expect("tap tvCode", "toast: 请输入正确的手机号码")
        phone.typeTextedCode("13911112222")
        phone.expect("tap tvBind", "== MySettingActivity", "2222")
        phone.expect("tap tvLogoff", "== LogOffMobileActivity", "+86   13911112222")
        phone.command("tap tvCode")
        phone.command("type etCode ${smsCode("13911112222")}")
        phone.expect("tap tvVerify", "== LogOffActivity")
        phone.command("tap tvSubmit")
        phone.expect("tap 确定注销", "toast: 操作成功")
        // the app keeps the session: the user logs out, and the cancelled account's login is refused
        for (c in listOf("open com.jallerex.loginlibrary.ui.MyLifeTellerSettingActivity", "tap tvLogout", "tap 确定退出",
                "tap tvPassLogin", "type etMobile 13911112222", "type etPass 123456", "tap ivSelect")) phone.command(c)
        phone.expect("tap tvLogin", "== LoginActivity", "toast: 该账号已注销")
    }
}
