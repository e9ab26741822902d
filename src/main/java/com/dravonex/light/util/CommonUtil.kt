/*
 * Keeps a process-wide Application reference and reads the stored user id from the default MMKV
 * instance. The application comes from initApp, or on first access from the current ActivityThread
 * through reflection. Any reflection failure is logged and then ends in a NullPointerException.
 */
package com.dravonex.light.util

import android.app.Application

import com.tencent.mmkv.MMKV

import java.lang.reflect.InvocationTargetException

import timber.log.Timber

object CommonUtil {

    private var mApplication: Application? = null

    /**
     * Returns an empty string when the key is absent.
     */
    val username: String
        get() = MMKV.defaultMMKV().getString("sp_user_id", "")

    fun initApp(app: Application) {
        mApplication = app
    }

    /**
     * The reflected value is cached, so later reads skip reflection.
     */
    val app: Application
        get() {
            try {
                if (mApplication == null) {
                    // Fall back to the current ActivityThread's application via reflection
                    val clazz = Class.forName("android.app.ActivityThread")
                    val activityThread = clazz.getMethod("currentActivityThread").invoke(null)
                    mApplication =
                        clazz.getMethod("getApplication").invoke(activityThread) as Application
                    initApp(mApplication!!)
                    return mApplication!!
                } else {
                    return mApplication!!
                }
            } catch (e: NoSuchMethodException) {
                Timber.e("$e:getApp")
            } catch (e: IllegalAccessException) {
                Timber.e("getApp: $e")
            } catch (e: InvocationTargetException) {
                Timber.e("getApp: $e")
            } catch (e: ClassNotFoundException) {
                Timber.e("getApp: $e")
            }

            // Reached only after one of the caught reflection errors, so the caller never gets
            // null.
            throw NullPointerException("ex")
        }

}
