package com.dravonex.light.util

import android.util.Log
import timber.log.Timber

/**
 * Timber tree for release builds: reports warnings, errors and crashes to the log.
 */
class CrashReportingTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Verbose, debug and info messages are dropped; only WARN and above reach the log.
        if (priority < Log.WARN) return
        Log.println(priority, tag ?: "Crash", if (t == null) message else message + '\n' + Log.getStackTraceString(t))
    }
}
