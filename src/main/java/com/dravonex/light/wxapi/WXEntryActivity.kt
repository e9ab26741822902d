package com.dravonex.light.wxapi

import android.app.Activity
import android.os.Bundle

import com.dravonex.light.AppApplication
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * WeChat opens this screen with its answer to a request the app sent (the login's SendAuth); the
 * answer goes to the app's IWXAPI and the screen closes.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    companion object {
        const val WX_APPID = "YOUR_WX_APP_ID"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null api counts as not handled, so the screen closes at once.
        if (AppApplication.api?.handleIntent(intent, this) != true) {
            finish()
        }
    }

    override fun onReq(req: BaseReq?) {
        // Requests and responses are not acted on here; the screen just closes.
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        finish()
    }
}
