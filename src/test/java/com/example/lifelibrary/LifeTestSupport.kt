package com.example.lifelibrary

import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.utils.Constants
import org.junit.Assert.assertTrue
import stub.driver.Phone

/** Signs in with the password form as a new user would (rules already accepted) and returns the phone. */
fun signIn(mobile: String): Phone {
    SpUtils.getInstance().save(Constants.RULE, "1")
    val phone = Phone.boot()
    for (c in listOf("tap tvPassLogin", "type etMobile $mobile", "type etPass 123456", "tap ivSelect", "tap tvLogin")) phone.command(c)
    phone.settle(3000)
    return phone
}

/** Runs the command and checks that the screen it leaves shows every text given (view classes left out). */
fun Phone.expect(command: String, vararg shown: String): String {
    val screen = command(command).replace(Regex(" \\[\\w+\\]"), "")
    for (s in shown) assertTrue("'$s' not in:\n$screen", screen.contains(s))
    return screen
}
