/*
 * Splash screen that checks a privacy flag in MMKV before moving on to MainActivity. When
 * "mmkv_privacy" is set it continues at once; otherwise a PrivacyDialog is shown, and its positive
 * button continues. reqeustAd initialises the Pangle ad SDK and Umeng and refreshes a cached Baidu
 * token. It then fetches remote switches with getAd("light_ad"), copies the names it recognises
 * into AppEnvironment and AppConstant, and continues whether the fetch succeeds, returns another
 * code or fails. jumpToMainActivity is the single exit: it initialises Umeng, starts MainActivity
 * and finishes the splash so Back does not return to it.
 */
package com.dravonex.light.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.tencent.mmkv.MMKV
import com.dravonex.AppConstant
import com.dravonex.AppEnvironment
import com.dravonex.base.BaseBean
import com.dravonex.light.R
import com.dravonex.light.bean.resp.Ad
import com.dravonex.light.data.DataManager
import com.dravonex.light.data.LoginModel
import com.dravonex.light.network.BaseYObserver
import com.dravonex.light.network.HttpClient
import com.dravonex.light.rule.BaiduManager
import com.dravonex.light.rule.RuleManager
import com.dravonex.light.rule.TokenResponse
import com.dravonex.light.widget.PrivacyDialog
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SplashActivity : AppCompatActivity() {

    /**
     * Assigned only in reqeustAd; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adSlot: AdSlot
    /**
     * This is created in initTTAd, once the SDK is initialised, with the activity as its context.
     */
    lateinit var mTTAdNative: TTAdNative

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_splash)
        super.onCreate(savedInstanceState)

        // finish() inside this call does not stop onCreate, so DataManager's initOpenSource still
        // runs on both branches.
        initFirstPrivacyDialog()
        DataManager.getInstance(applicationContext).initOpenSource()
    }

    fun initTTAd(){
        val config=TTAdConfig.Builder()
            .appId("YOUR_PANGLE_APP_ID")
            .useTextureView(true)
            .appName(getString(R.string.app_name))
            .titleBarTheme(1)
            .allowShowNotify(true)
            .debug(true)
            .directDownloadNetworkType(4)
            .build()
        // The SDK must be initialised before getAdManager is asked for the ad-native instance.
        TTAdSdk.init(this,config)
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this)
    }

    private fun initUM() {
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "")
        //跟统计页面自动统计
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }

    fun reqeustAd() {
        initTTAd()
        initUM()
        requestBaiduToken()
        // Requests creatives sized 1089 by 1920 for the given code id.
        adSlot = AdSlot.Builder()
            .setCodeId("887495447")
            .setImageAcceptedSize(1089, 1920)
            .build()
        // The request runs on a new thread and results are observed on the main thread, so the
        // globals and the navigation are updated on the UI thread.
        HttpClient.getService().getAd("light_ad")
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseYObserver<BaseBean<List<Ad>>>() {
                override fun onSuccess(adList: BaseBean<List<Ad>>?) {
                    // Switches apply only when code is 200, matched by name, with unknown names
                    // ignored and a later duplicate overwriting an earlier one. "weixin" becomes a
                    // boolean: enable 0 gives false, 1 or 2 gives true.
                    if (adList?.code == 200) {
                        adList.data?.forEach {
                            if ("light_price" == it.name) {
                                AppEnvironment.APP_PRICE = it.enable
                            } else if ("weixin" == it.name) {
                                AppEnvironment.WEIXIN_OF_ME = it.enable >= 1
                            } else if ("price1" == it.name) {
                                AppConstant.App_PRICE_1 = it.enable
                            } else if ("price2" == it.name) {
                                AppConstant.App_PRICE_2 = it.enable
                            } else if ("price3" == it.name) {
                                AppConstant.App_PRICE_3 = it.enable
                            }
                        }
                        jumpToMainActivity()
                    } else {
                        jumpToMainActivity()
                    }
                }

                // A failed request still leads on to the main screen.
                override fun onError(msg: String?) {
                    jumpToMainActivity()
                }
            })
    }

    private fun requestBaiduToken() {
        // 如果过期时间和本地时间差大于15天，那么重新获取 access_token
        val currentTimeMillis = System.currentTimeMillis()
        // The network call is skipped only when a time is saved, it is under 15 days old
        // (1,296,000,000 ms, done in Long through 1000L) and a token is present. For example, a
        // token saved 10 days ago is reused, while one saved 16 days ago is fetched again.
        if (LoginModel.get().getBaiduTokenTime() != 0L
            && currentTimeMillis - LoginModel.get().getBaiduTokenTime() < 1000L * 60 * 60 * 24 * 15
            && !TextUtils.isEmpty(LoginModel.get().getBaiduToken())
        ) {
            return
        }

        RuleManager.getInstance().service.getToken("client_credentials", BaiduManager.client_id, BaiduManager.client_secre)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object :BaseYObserver<TokenResponse>(){
                override fun onSuccess(response: TokenResponse) {
                    LoginModel.get().setBaiduToken(response.access_token)
                    // Stores the time captured before the request was sent, not the time the
                    // response arrived.
                    LoginModel.get().setBaiduTokenTime(currentTimeMillis)
                }

                override fun onError(msg: String) {
                    // On error the saved token and time are left as they were, so the next launch
                    // tries again.
                    Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show()
                }
            })
    }


    private fun showAd() {
        jumpToMainActivity()
    }

    companion object {
        val AD_TIME_OUT = 4000
    }


    fun jumpToMainActivity() {
        // Umeng is initialised here as well as in reqeustAd, so every path into MainActivity has
        // it set up.
        initUM()
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private fun initFirstPrivacyDialog() {
        // Defaults to false, so a first launch with nothing saved shows the dialog.
        val mmkv_privacy = MMKV.defaultMMKV().getBoolean("mmkv_privacy", false)
        if (mmkv_privacy) {
            jumpToMainActivity()
            return
        }
        val dialog = PrivacyDialog(this)
        dialog.setOwnerActivity(this)
        // Touching outside does not dismiss it, so the user has to leave through the dialog's own
        // buttons.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setPositiveListener { _, _ ->
            jumpToMainActivity()
        }
        dialog.
        show()
    }

}
