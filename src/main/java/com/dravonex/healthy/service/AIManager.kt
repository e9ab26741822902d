/*
 * Keeps one lazily created Retrofit setup for the AI service and hands out AIService proxies from
 * it. The constructor builds a Gson converter factory and then calls init(). init() wires an
 * OkHttp client with body logging and timeouts into Retrofit with BaseConverterFactory and the
 * RxJava2 call adapter.
 */
package com.dravonex.healthy.service

import com.google.gson.GsonBuilder
import com.dravonex.base.BaseConverterFactory
import com.dravonex.light.ai.AIService
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class AIManager {

    private var mRetrofit: Retrofit? = null

    private var gsonConverterFactory: GsonConverterFactory

    companion object{
        private var instance: AIManager? = null

        /**
         * The first call creates the instance, and later calls return that same one.
         */
        fun getInstance(): AIManager {
            if (instance == null) {
                instance = AIManager()
            }
            return instance!!
        }
    }

    init {
        gsonConverterFactory = GsonConverterFactory.create(GsonBuilder().create())
        init()
    }

    fun init() {
        //开启Log
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        val client =
            OkHttpClient.Builder().addNetworkInterceptor(logging)
                .connectTimeout(45, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .callTimeout(95, TimeUnit.SECONDS).build()
        // Retrofit rejects a base URL that does not end in '/', so a value set through the
        // property must end with one.
        mRetrofit = Retrofit.Builder().baseUrl(getUrl())
            .client(client)
            .addConverterFactory(BaseConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
    }


    /**
     * Each read builds a new proxy from the shared Retrofit.
     */
    val service: AIService get() {
        return mRetrofit!!.create(AIService::class.java)
    }


    fun getUrl(): String {
        return System.getProperty("light.ai.url", "https://203.0.113.10:8090/")
    }
}
