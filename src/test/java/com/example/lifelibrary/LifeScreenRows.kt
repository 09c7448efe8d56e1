package com.example.lifelibrary

import org.junit.Assert.assertTrue
import stub.driver.Phone

/** The Nth line of a screen that shows the view with this id ("" when there is none). */
fun String.row(id: String, n: Int = 1): String =
    lines().filter { it.trim().startsWith("$id ") || it.trim() == id }.getOrElse(n - 1) { "" }

/** Runs the command and checks that the view with this id shows every part given (text in quotes, states). */
fun Phone.expectRow(command: String, id: String, vararg parts: String): String {
    val screen = command(command)
    for (p in parts) assertTrue("'$id ... $p' not in:\n$screen", screen.row(id).contains(p))
    return screen
}
