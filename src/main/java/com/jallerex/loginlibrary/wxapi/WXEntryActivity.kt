/*
 * Handles callbacks from the WeChat Open SDK. An IWXAPI built with AccountInfo.WX_AppId parses
 * each intent this activity receives and calls back onReq or onResp on this handler. Responses of
 * type 26 are passed on to PayUtils, and every response closes the activity.
 */
package com.jallerex.loginlibrary.wxapi

import android.content.Intent
import android.os.Bundle

import cn.sharesdk.wechat.utils.WechatHandlerActivity

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.jallerex.loginlibrary.tools.PayUtils
import com.jallerex.yunlibrary.change.AccountInfo

class WXEntryActivity: WechatHandlerActivity(), IWXAPIEventHandler {
    /**
     * Set in onCreate, which always runs before onNewIntent, so the non-null assertions hold.
     */
    private var api: IWXAPI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, AccountInfo.WX_AppId)
        api!!.handleIntent(intent, this)
    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the new one.
        setIntent(intent)
        api!!.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}
    override fun onResp(resp: BaseResp) {
        // 检查是否是转账结果
        if (resp.type == 26) {
            PayUtils.handleWechatTransferResult(resp)
        }

        finish()
    }
}
