package com.dravonex.light.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.dravonex.healthy.wxapi.EasyWxPay
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat opens this screen with the answer to a payment; a paid answer is broadcast to the pay
 * screen as com.action.onWeixinPaySuccess, and the screen closes.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new IWXAPI is built for each launch from EasyWxPay.appid. When the intent is not
        // handled, the screen closes at once.
        if (!WXAPIFactory.createWXAPI(this, EasyWxPay.appid).handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        // Only a pay response with ERR_OK is broadcast; a cancelled or failed payment just closes
        // the screen.
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // setPackage limits delivery to this app's own receivers.
            sendBroadcast(Intent("com.action.onWeixinPaySuccess").setPackage(packageName))
        }
        finish()
    }
}
