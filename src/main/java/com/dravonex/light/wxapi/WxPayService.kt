package com.dravonex.light.wxapi

import com.dravonex.pay.bean.WxSendInfoResponse
import com.dravonex.pay.wx.OrederSendInfo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * WeChat Pay's unified order: the order goes as XML, the answer carries the prepay id.
 */
interface WxPayService {
    /**
     * A relative path, resolved against the base URL of the Retrofit instance that creates this
     * service.
     */
    @POST("pay/unifiedorder")
    fun payWx(@Body info: OrederSendInfo): Observable<WxSendInfoResponse>
}
