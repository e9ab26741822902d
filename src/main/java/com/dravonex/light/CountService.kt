/*
 * Declares a service that refuses binding, since onBind returns null.
 */
package com.dravonex.light

import android.app.Service
import android.content.Intent
import android.os.IBinder

class CountService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
