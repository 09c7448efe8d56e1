package com.jallerex.loginlibrary

import com.example.lifelibrary.expect
import com.example.lifelibrary.signIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Settings hub, third-party bindings, agreements, help, feedback, about. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun settingsHelpAndAbout() = keepStore {
        val phone = signIn("13800000001")
        phone.expect("tap ivSetting", "\"3.5.0\"")
        phone.expect("tap tvThrid", "tvWechatState \"去绑定\"")
        phone.expect("tap tvWechatState", "toast: 绑定微信成功", "tvWechatState \"已绑定\"")
        phone.expect("tap tvWechatState", "toast: 解除微信绑定成功", "tvWechatState \"去绑定\"")
        phone.command("back")
        phone.expect("tap tvRule", "rows: 2")
        phone.expect("tap 隐私政策", "== WebviewActivity")
        for (i in 1..3) phone.command("back")
        phone.expect("tap 帮助反馈", "== MyHelpActivity", "如何核销券码？")
        phone.expect("tap +反馈问题", "== MyFeedBackActivity")
        phone.expect("tap tvSubmit", "toast: 请输入您的留言")
        phone.command("type etContent 希望增加夜间模式")
        phone.expect("tap tvSubmit", "== MyHelpActivity")
        phone.command("back")
        phone.expect("tap 关于我们", "== MyGywmActivity", "响买科技有限公司", "400-000-0000")
    }
}
