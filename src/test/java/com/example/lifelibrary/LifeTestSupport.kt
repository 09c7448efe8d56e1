package com.example.lifelibrary

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.utils.Constants
import org.junit.Assert.assertTrue
import stub.backend.BackendStub
import stub.driver.Phone
import java.net.URI

/** Signs in with the password form as a new user would (rules already accepted) and returns the phone. */
fun signIn(mobile: String): Phone {
    // each test starts from the store's own data, on the port the app already talks to
    System.getProperty("api.base.url")?.let { BackendStub.start(URI(it).port) }
    SpUtils.getInstance().save(Constants.RULE, "1")
    val phone = Phone.boot()
    for (c in listOf("tap tvPassLogin", "type etMobile $mobile", "type etPass 123456", "tap ivSelect", "tap tvLogin")) phone.command(c)
    phone.settle()
    return phone
}

/** Runs the command and checks that the screen it leaves shows every text given (view classes left out). */
fun Phone.expect(command: String, vararg shown: String): String {
    val screen = command(command).replace(Regex(" \\[\\w+\\]"), "")
    for (s in shown) assertTrue("'$s' not in:\n$screen", screen.contains(s))
    return screen
}

/** The texts of each row in the list of the pager's current page. */
fun Phone.pageRows(pager: Int): List<String> {
    val vp = top.findViewById<ViewPager>(pager)
    val list = (vp.adapter as FragmentPagerAdapter).getItem(vp.currentItem).requireView().findViewById<ViewGroup>(R.id.recycler)
    fun texts(v: android.view.View): String = if (v is ViewGroup) (0 until v.childCount).joinToString(" ") { texts(v.getChildAt(it)) } else (v as? TextView)?.text?.toString() ?: ""
    return (0 until list.childCount).map { texts(list.getChildAt(it)).trim() }.filter { it.isNotEmpty() }
}
