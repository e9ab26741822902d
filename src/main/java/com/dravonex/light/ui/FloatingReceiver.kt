/*
 * Starts PomodoroActivity in response to broadcasts whose action is "action_finish".
 */
package com.dravonex.light.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.dravonex.light.progressview.PomodoroActivity

class FloatingReceiver : BroadcastReceiver() {
    companion object {
        const val INTENT_REFRESH = "action_finish"
    }
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent compares as not equal, so it is ignored.
        if (intent?.action.equals("action_finish")) {
            val pomodoroIntent = Intent(context, PomodoroActivity::class.java)
            // This flag is needed because a receiver's context is not an activity.
            pomodoroIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context!!.startActivity(pomodoroIntent)
        }
    }
}
