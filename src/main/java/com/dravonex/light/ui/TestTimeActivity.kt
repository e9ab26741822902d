/*
 * Runs a 24-hour CustomCountDownTimer that ticks once a second and shows the elapsed seconds in a
 * text view. Three buttons call startByTime, pause and stop on that timer. Each tick also logs the
 * remaining time and reads two MMKV values.
 */
package com.dravonex.light.ui

import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.tencent.mmkv.MMKV
import com.dravonex.base.BaseActivityMVC
import com.dravonex.light.R
import com.dravonex.light.time.CustomCountDownTimer

class TestTimeActivity : BaseActivityMVC() {
    private var timer: CustomCountDownTimer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_test_time)
        // 24 × 60 × 60 × 1000 = 86,400,000 ms, the full span the timer counts down from.
        val total = 24 * 60 * 60 * 1000L
        timer = object : CustomCountDownTimer(total, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole minutes remaining, not wrapped at 60; e.g. 90,000 ms gives min 1 and
                // second 30.
                var min = millisUntilFinished / 1000 / 60
                var second = millisUntilFinished / 1000 % 60
                Log.d("TAG100", "onTick" + millisUntilFinished)
                Log.d("TAG98", "onTick" + min + "：" + second)
                Log.d("TAG98", "CurrentSp " + MMKV.defaultMMKV().getInt("sp_count", 0))
                MMKV.defaultMMKV().getInt("sp_count", 0)
                MMKV.defaultMMKV().getBoolean("sp_is_pause", false)
                Log.d("TAG50", "millisUntilFinished" + millisUntilFinished)
                // Elapsed time is total minus remaining; e.g. 86,395,000 ms remaining shows "5s".
                findViewById<TextView>(R.id.tv_time).text =
                    "" + (total - millisUntilFinished) / 1000 + "s"
            }

            override fun onFinish() {
                Toast.makeText(this@TestTimeActivity, "finish", Toast.LENGTH_SHORT).show()

            }
        }
        findViewById<Button>(R.id.btn_1).setOnClickListener {
            timer?.startByTime(5 * 1000L)
        }
        findViewById<Button>(R.id.btn_2).setOnClickListener {
            timer?.pause()
        }
        findViewById<Button>(R.id.btn_3).setOnClickListener {
            timer?.stop()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // The timer is paused rather than stopped when the activity goes away.
        timer?.pause()
        super.onDestroy()
    }

}
