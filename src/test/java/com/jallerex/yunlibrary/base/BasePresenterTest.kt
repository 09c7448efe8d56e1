package com.jallerex.yunlibrary.base

import android.os.Looper
import android.widget.EditText
import com.jallerex.loginlibrary.presenter.MyXgMobileNewPresenter
import com.jallerex.loginlibrary.ui.MyXgMoblieNewActivity
import com.jallerex.yunlibrary.R
import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.tools.MessageEvent
import com.jallerex.yunlibrary.utils.Constants
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import rx.Observable
import stub.backend.BackendStub
import java.net.URI

/** The request rules of BasePresenter/BaseActivity, through the change-mobile screen. */
@RunWith(RobolectricTestRunner::class)
class BasePresenterTest {

    @Before
    fun backend() {
        if (System.getProperty("api.base.url") == null)
            System.setProperty("api.base.url", "http://127.0.0.1:${BackendStub.start(0)}/")
    }

    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    // Types a number and a code, then taps "bind": MyXgMobileNewPresenter.newMoblie
    private fun bindNewMobile(): MyXgMoblieNewActivity {
        val a = Robolectric.buildActivity(MyXgMoblieNewActivity::class.java).setup().get()
        a.findViewById<EditText>(com.jallerex.loginlibrary.R.id.etMobile).setText("13900000009")
        a.findViewById<EditText>(com.jallerex.loginlibrary.R.id.etCode).setText("000000")
        a.findViewById<android.view.View>(com.jallerex.loginlibrary.R.id.tvBind).performClick()
        return a
    }

    @Test
    fun failedAnswerToastsItsMessage() {
        val a = bindNewMobile()
        settle { ShadowToast.getTextOfLatestToast() != null && !a.isRequest }
        // the stand-in answers a wrong code with status 404 and "验证码错误"
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun networkErrorResetsIsRequest() {
        val port = URI(System.getProperty("api.base.url")).port
        BackendStub.stop()
        try {
            val a = bindNewMobile()
            settle { ShadowToast.getTextOfLatestToast() != null }
            assertEquals(a.getString(R.string.net_error), ShadowToast.getTextOfLatestToast())
            assertFalse(a.isRequest)
        } finally {
            BackendStub.start(port)
        }
    }

    class LogoutCounter {
        var count = 0

        @Subscribe
        fun onEvent(e: MessageEvent) {
            if (e.message == "logout") count++
        }
    }

    @Test
    fun reloginPostsLogoutOnce() {
        Constants.ISRELOGIN = false
        val counter = LogoutCounter()
        EventBus.getDefault().register(counter)
        var answers = 0
        val expired = BaseBean().apply { status = Constants.RELOGIN; message = "登录已失效" }
        val presenter = MyXgMobileNewPresenter()
        repeat(2) {
            presenter.requestData(Observable.just(expired), object : Callback<BaseBean>() {
                override fun onSuceess(data: BaseBean) { answers++ }
            })
        }
        settle { answers == 2 }
        EventBus.getDefault().unregister(counter)
        assertEquals(2, answers)
        assertEquals(1, counter.count)
        assertEquals("登录已失效", ShadowToast.getTextOfLatestToast())
    }
}
