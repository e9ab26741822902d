/*
 * Sets up the process-wide libraries when the app starts: ARouter routing, the MMKV key-value
 * store and Timber logging. It then publishes the application context through the companion
 * object.
 */
package com.dravonex.light

import android.app.Application
import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mmkv.MMKV
import com.dravonex.light.util.CrashReportingTree

import timber.log.Timber

/**
 * app application entry
 */
class AppApplication : Application() {

    companion object {

        /**
         * Assigned only at the end of onCreate, so reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appcontext: Context

        var api:IWXAPI?= null
    }


    override fun onCreate() {
        super.onCreate()
        // ARouter and MMKV are initialised first, so routing and storage are ready before any
        // screen starts.
        initArouter()
        initMMKV()
        initYutils()
        initTimber()
        appcontext = this;
    }

    /**
     * Plants the crash reporting tree.
     */
    fun initTimber(){
        Timber.plant(CrashReportingTree())
    }


    private fun initMMKV(){
        MMKV.initialize(this)
    }


    private fun initArouter() {
        ARouter.init(this)
    }

    private fun initYutils(){
    }
}
