/*
 * Tells whether the installed app is debuggable by testing FLAG_DEBUGGABLE in its application
 * flags.
 */
package com.dravonex.light.util

import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * Facts about the installed build.
 */
object VersionUtil {
    fun isDebugApp(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
