package com.milanix.cn.app

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.jallerex.loginlibrary.ui.LoginActivity
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.utils.Constants
import com.milanix.cn.R
import com.milanix.cn.ui.BootActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app starts from its manifest: MyApplication, then the launcher BootActivity with the rules dialog. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstStartShowsTheRulesAndAgreeingOpensLogin() {
        assertTrue(RuntimeEnvironment.getApplication() is MyApplication)
        val boot = Robolectric.buildActivity(BootActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val rules = dialog.findViewById<TextView>(R.id.dialogHint).text as Spanned
        assertEquals(2, rules.getSpans(0, rules.length, ClickableSpan::class.java).size)

        dialog.findViewById<View>(R.id.dialogSure).performClick()
        assertEquals("1", SpUtils.getInstance().getString(Constants.RULE, ""))
        assertEquals(LoginActivity::class.java.name, shadowOf(boot).nextStartedActivity.component!!.className)
        assertTrue(boot.isFinishing)
    }
}
