/*
 * Holds one pending payment callback in a soft reference: transfer replaces it, and
 * handleWechatTransferResult hands it the WeChat result once.
 */
package com.jallerex.loginlibrary.tools

import com.tencent.mm.opensdk.modelbase.BaseResp
import java.lang.ref.SoftReference

object PayUtils {
    private var softref: SoftReference<((PayResult, Int) -> Unit)>? = null
    fun transfer(
        resultInvoke: (PayResult, Int) -> Unit
    ) {
        softref?.clear()
        softref = SoftReference<(PayResult, Int) -> Unit>(resultInvoke)
    }

    fun handleWechatTransferResult(resp: BaseResp) {
        // Null if the callback was collected or already used, in which case the response is
        // dropped.
        val fun1 = softref?.get()
        if (fun1 != null) {
            fun1.invoke(PayResult(resp.errCode.toString(), resp.errStr), 0)
            // Clearing after the call means a later response cannot reach the same callback twice.
            softref?.clear()
        }
    }
}
