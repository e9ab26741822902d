/*
 * Builds the ApiService once and caches it in sInstance, so every later getService call returns
 * the same proxy. On that first call, AppEnvironment.IsOnline chooses PRO_URL or DEV_URL. The
 * system property light.server.url overrides that choice when set.
 */
package com.dravonex.light.network

import com.google.gson.Gson
import com.dravonex.AppEnvironment
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object HttpClient {

    private var gson: Gson? = null
    private var sInstance: ApiService? = null

    fun getService(): ApiService {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BODY

        if (sInstance == null) {
            // Only built while sInstance is null, so the timeout and body logging set here apply
            // to every request. The connect timeout is 50000 ms, which is 50 seconds.
            val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(50000.toLong(), TimeUnit.MILLISECONDS)
                .build()

            val url = if (AppEnvironment.IsOnline) {
                PRO_URL
            } else {
                DEV_URL
            }
            // getProperty returns the chosen url when light.server.url is unset.
            sInstance = Retrofit.Builder().baseUrl(System.getProperty("light.server.url", url))
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService::class.java)

        }

        return sInstance!!

    }

    const val DEV_URL = "http://192.168.3.78:8877/"
    const val PRO_URL = "https://203.0.113.19:8877/"
}
