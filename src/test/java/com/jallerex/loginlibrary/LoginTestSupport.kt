package com.jallerex.loginlibrary

import com.google.gson.JsonObject
import stub.backend.BackendStub
import stub.driver.Phone

// Reads the backend stand-in's own state, as the user would read the text message.
private fun stub(name: String, of: Any? = stub("current", null)): Any? =
    BackendStub::class.java.getDeclaredField(name).apply { isAccessible = true }.get(of)

/** The code the backend stand-in last texted to this number. */
fun smsCode(mobile: String): String = (stub("codes") as Map<*, *>)[mobile] as String

/** Types the number, asks for a code and types the code that the backend stand-in texted to it. */
fun Phone.typeTextedCode(mobile: String) {
    command("type etMobile $mobile")
    command("tap tvCode")
    command("type etCode ${smsCode(mobile)}")
}

/** The backend stand-in's records (e.g. "version"). */
fun store(): JsonObject = stub("data") as JsonObject

/** Runs the block, then puts the backend stand-in's records back, since all test classes share them. */
fun keepStore(block: () -> Unit) {
    if (System.getProperty("api.base.url") == null)
        System.setProperty("api.base.url", "http://127.0.0.1:${BackendStub.start(0)}/")
    val data = store()
    val saved = data.deepCopy()
    try {
        block()
    } finally {
        data.keySet().toList().forEach { data.remove(it) }
        saved.entrySet().forEach { data.add(it.key, it.value) }
    }
}
