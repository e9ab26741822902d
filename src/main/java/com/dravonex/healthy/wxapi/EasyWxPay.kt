/*
 * Runs a WeChat Pay app payment in two steps that share the fixed appid and parterid. startPay
 * fills an order request, signs it, and posts it as XML through a freshly built Retrofit service,
 * and the reply is handled on the main thread. A non-null reply passes its prepay_id and nonce_str
 * to startRealPay, which builds and signs the client-side order and hands it to WxPay to open
 * payment. An error or a null reply only shows a toast.
 */
package com.dravonex.healthy.wxapi

import android.app.Activity
import android.widget.Toast
import com.dravonex.base.BaseView
import com.dravonex.base.BaseYObserver
import com.dravonex.light.R
import com.dravonex.light.wxapi.WxPayService
import com.dravonex.pay.bean.WxSendInfoResponse
import com.dravonex.pay.wx.OrederSendInfo
import com.dravonex.pay.wx.WxOrder
import com.dravonex.pay.wx.WxPay
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

object EasyWxPay {
    val appid: String = "YOUR_WX_APP_ID"
    val parterid: String = "YOUR_WX_PARTNER_ID"


    fun startPay(amout: String, context: Activity,baseview: BaseView) {

        val nonce_str = WxPay.get_nonce_str() //随机生成

        // The nonce and the order number come from two separate get_nonce_str calls, and amout is
        // sent unchanged as the total.
        val wxSendInfo = OrederSendInfo(
            appid,
            parterid,  //我方的商户号
            nonce_str,
            "浮光会员费",  //商品描述
            WxPay.get_nonce_str(),  //我方的订单编号
            amout,  //订单总金额


            "192.168.1.1",                       //终端IP
            "203.0.113.20:8080",                 //通知地址，支付之后，支付平台回调我方服务器的通知，那么支付平台会访问这个网络端口地址
            "APP",                               //交易类型
            "" //sign

        )


        // Signed after every other field is filled, and the lowercase form is what gets stored and
        // sent.
        val sign = WxPay.genSign(wxSendInfo) //签名

        val lower = sign.lowercase()

        wxSendInfo.sign = lower


        val wxPayService = createRetrofit()

        // Network work runs on the io scheduler, and results come back on the main thread, where
        // the toasts can be shown.
        wxPayService.payWx(wxSendInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

            .subscribe(object : BaseYObserver<WxSendInfoResponse>(baseview, true) {
                override fun onSuccess(`object`: WxSendInfoResponse?) {
                    if (`object` != null) {
                        startRealPay(context, `object`.prepay_id, `object`.nonce_str)
                    } else {
                        Toast.makeText(
                            context,
                            context.getString(R.string.error_password),
                            Toast.LENGTH_SHORT
                        ).show();
                    }
                }

                override fun onError(msg: String?) {
                    Toast.makeText(context, context.getString(R.string.error_password), Toast.LENGTH_SHORT).show();
                }
            })
    }


    fun createRetrofit(): WxPayService {

        //开启Log
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        val client = OkHttpClient.Builder()
            .addNetworkInterceptor(logging)
            .connectTimeout(15, TimeUnit.SECONDS)
            .build()

        // A system property can replace the default base URL.
        val retrofit = Retrofit.Builder().baseUrl(System.getProperty("light.wxpay.url", "https://api.mch.weixin.qq.com/"))
            .client(client)
            .addConverterFactory(SimpleXmlConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        return retrofit.create(
            WxPayService::class.java)
    }


    /**
     * Uses the server's nonce_str rather than a new one, together with a timestamp taken at call
     * time.
     */
    fun startRealPay(context: Activity, prepayid: String, noncestr: String) {

        val order = WxOrder()

        order.appid = appid
        order.partnerid = parterid
        order.prepayid = prepayid
        order.noncestr = noncestr
        order.setPackageValue("Sign=WXPay")

        order.timestamp = WxPay.getTimeStamp()

        // Signed last, once every order field is set, including the fixed package value.
        order.sign = WxPay.genSign(order)

        WxPay.getInstance().pay(context, order)
    }

}
