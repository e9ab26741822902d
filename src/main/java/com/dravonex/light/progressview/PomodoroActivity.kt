/*
 * Drives the focus timer screen. loadStep reads the saved mode and step, builds a fresh timer and
 * shows the step, and the start button toggles it through setPaused. Each tick passes through
 * showTime, which keeps remaining current. finishStep then takes total minus remaining as the time
 * run, saves a record, advances the saved index and calls loadStep again. An initModeList
 * broadcast also reruns loadStep so a changed mode list takes effect.
 */
package com.dravonex.light.progressview

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.widget.TextView

import com.tencent.mmkv.MMKV
import com.dravonex.base.BaseActivityMVC
import com.dravonex.light.R
import com.dravonex.light.bean.Focus
import com.dravonex.light.bean.FocusTag
import com.dravonex.light.dao.DFocus
import com.dravonex.light.dao.MyDatabase
import com.dravonex.light.data.FocusModel
import com.dravonex.light.time.CustomCountDownTimer
import com.dravonex.light.ui.OtherFragmentDialog
import com.dravonex.light.ui.TagManagerActivity
import com.dravonex.light.util.AudioPlayer

import io.reactivex.schedulers.Schedulers

/**
 * The focus timer: runs the steps of the mode saved under "sp_mode_test" in turn, counting down a
 * focus (type 1) or break (type 0) step and up for a count-up step (type 2). The step, the time
 * left and the pause flag live in MMKV, so leaving the screen keeps them.
 */
class PomodoroActivity : BaseActivityMVC() {
    private val mmkv get() = MMKV.defaultMMKV()
    private var timer: CustomCountDownTimer? = null
    private lateinit var focus: Focus
    /**
     * total is the step's full length in ms and remaining the ms still left; finishStep relies on
     * both being current.
     */
    private var total = 0L
    private var remaining = 0L
    private var stepCount = 0

    private val modeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) = loadStep()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pomodoro)
        findViewById<View>(R.id.iv_setting).setOnClickListener { OtherFragmentDialog().show(supportFragmentManager, "other") }
        findViewById<View>(R.id.iv_history).setOnClickListener { startActivity(Intent(this, PomodoroHistoryActivity::class.java)) }
        findViewById<View>(R.id.tv_tag).setOnClickListener { startActivityForResult(Intent(this, TagManagerActivity::class.java), 1) }
        // The saved flag defaults to paused, so on a first run the first press starts the timer.
        findViewById<View>(R.id.btn_start).setOnClickListener { setPaused(!mmkv.getBoolean("sp_is_pause", true)) }
        findViewById<View>(R.id.btn_stop).setOnClickListener { finishStep() }
        registerReceiver(modeReceiver, IntentFilter("initModeList"))
        loadStep()
    }

    override fun onDestroy() {
        timer?.pause()
        unregisterReceiver(modeReceiver)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.getParcelableExtra<FocusTag>("sp_result_o")?.let { FocusModel.get().setCurrentTag(it) }
        findViewById<TextView>(R.id.tv_tag).text = FocusModel.get().currentTag?.name
    }

    /** Shows the saved step of the saved mode, with the time it had left, and runs it unless paused. */
    private fun loadStep() {
        timer?.pause()
        FocusModel.get().loadModeList()
        // The saved mode and step indexes are used unchecked, so they must fit the current mode
        // list and its steps.
        val mode = FocusModel.get().modeList[mmkv.getInt("sp_mode_test", 0)]
        val index = mmkv.getInt("sp_index_foucs", 0)
        focus = mode.focusList[index]
        stepCount = mode.focusList.size
        // A count-up step has no set length and gets a 24-hour span (86,400,000 ms); a focus step
        // with duration 1500 gives 1,500,000 ms.
        total = if (focus.type == 2) 24 * 60 * 60 * 1000L else focus.duration * 1000L
        // A saved 0 means the step has not run yet, so the full total is used.
        remaining = mmkv.getLong("sp_remaining", 0).takeIf { it > 0 } ?: total
        timer = object : CustomCountDownTimer(total, 1000) {
            override fun onTick(millisUntilFinished: Long) = showTime(millisUntilFinished)
            override fun onFinish() {
                remaining = 0
                finishStep()
            }
        }
        findViewById<TextView>(R.id.tv_mode).text = "${mode.name} ${index + 1}/$stepCount"
        findViewById<TextView>(R.id.tv_state).text = arrayOf("休息", "专注", "正计时")[focus.type]
        findViewById<TextView>(R.id.tv_count).text = "已专注 ${mmkv.getInt("sp_count", 0)} 次"
        findViewById<TextView>(R.id.tv_tag).text = FocusModel.get().currentTag?.name
        showTime(remaining)
        setPaused(mmkv.getBoolean("sp_is_pause", true))
    }

    private fun showTime(millisUntilFinished: Long) {
        remaining = millisUntilFinished
        mmkv.putLong("sp_remaining", millisUntilFinished)
        // Count-up shows the time run, total minus the time left. Countdown rounds up to whole
        // seconds: 59,001 ms left gives (59,001+999)/1000 = 60, shown as 01:00.
        val seconds = (if (focus.type == 2) total - millisUntilFinished else millisUntilFinished + 999) / 1000
        findViewById<TextView>(R.id.tv_time).text = String.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    private fun setPaused(paused: Boolean) {
        mmkv.putBoolean("sp_is_pause", paused)
        // Resuming starts from remaining rather than total, so a paused step continues where it
        // stopped.
        if (paused) timer?.pause() else timer?.startByTime(remaining)
        findViewById<TextView>(R.id.btn_start).text = if (paused) "开始" else "暂停"
    }

    /**
     * Stores the step as run, rings and vibrates as set, and shows the next step, paused. A step
     * with no time run is neither stored nor counted.
     */
    private fun finishStep() {
        // For a stop press this is the part used; after the timer finishes, remaining is 0, so it
        // is the whole total.
        val elapsed = total - remaining
        if (elapsed > 0) {
            // Saved on an IO thread with result and errors ignored; the start time is now minus
            // the elapsed time.
            MyDatabase.getInstance(this).focusDao.insertFocus(DFocus().apply {
                time = System.currentTimeMillis() - elapsed
                length = elapsed
                duration = elapsed / 1000
                // Break steps are saved as type 0, and focus and count-up steps both as 1.
                type = if (focus.type == 0) 0 else 1
                finish = 1
                name = FocusModel.get().currentTag?.name
            }).subscribeOn(Schedulers.io()).subscribe({}, {})
            if (focus.type != 0) mmkv.putInt("sp_count", mmkv.getInt("sp_count", 0) + 1)
            if (mmkv.getBoolean("switch_is_audio", true)) AudioPlayer().start(this, mmkv.getString("sp_audio_file_name", "simple.mp3")!!)
            if (mmkv.getBoolean("switch_is_vibrate", true)) (getSystemService(VIBRATOR_SERVICE) as Vibrator).vibrate(500)
        }
        // Wraps to the first step after the last: index 3 of 4 steps goes to 0.
        mmkv.putInt("sp_index_foucs", (mmkv.getInt("sp_index_foucs", 0) + 1) % stepCount)
        // Clearing the saved time makes loadStep begin the next step from its full total, paused.
        mmkv.putLong("sp_remaining", 0)
        mmkv.putBoolean("sp_is_pause", true)
        loadStep()
    }
}
