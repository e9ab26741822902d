/*
 * Keeps the app's local state in MMKV key-value stores through one lazily created shared instance.
 * Profile fields, light values, the current wave and a payment flag go to the default store under
 * fixed keys, with the wave saved as Gson JSON. Habits are held in the in-memory habits list: the
 * edit methods change that list, and the recording and delete methods then write it as JSON to a
 * store opened with the stored id and read it back. The habit store is chosen by getId(), so setId
 * must run before habits are loaded or saved for a user.
 */
package com.dravonex.light.data

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.dravonex.light.AppApplication
import com.dravonex.light.bean.Clock
import com.dravonex.light.bean.Habit
import com.dravonex.light.bean.resp.Wave
import com.dravonex.light.util.CalendarEvent
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * 本地存储model
 */
class LoginModel private constructor() {

    companion object {
         /**
          * The custom getter builds the object on first access, so get() never sees null and every
          * caller shares the same instance.
          */
         private var instance: LoginModel?=null
            get() {
                if (field == null) {
                    field = LoginModel()
                }
                return field
            }
        fun get(): LoginModel {
            return instance!!
        }

    }

    fun getUsername(): String? {
        // These key strings are what is on disk; renaming one makes earlier saved values
        // unreadable. A missing key yields the empty default.
        return MMKV.defaultMMKV().getString("mmkv_name", "")
    }

    fun setUsername(name: String?) {
        MMKV.defaultMMKV().putString("mmkv_name", name)
    }

    fun setNickname(name: String?) {
        MMKV.defaultMMKV().putString("nickname", name)
    }


    fun getId(): String? {
        return MMKV.defaultMMKV().getString("mmkv_id", "")
    }
    fun getNickname(): String? {
        return MMKV.defaultMMKV().getString("nickname", "")
    }
    fun setId(id: String?) {
        MMKV.defaultMMKV().putString("mmkv_id", id)
    }

    fun getLight(): Int {
        // Returns 0 when nothing has been stored; hue and energy use the same default.
        return MMKV.defaultMMKV().getInt("mmkv_light", 0)
    }

    fun setLight(light: Int) {
        MMKV.defaultMMKV().putInt("mmkv_light", light)
    }

    fun getHue(): Int {
        return MMKV.defaultMMKV().getInt("mmkv_hue", 0)
    }

    fun setHue(hue: Int) {
        MMKV.defaultMMKV().putInt("mmkv_hue", hue)
    }

    fun getEnergy(): Int {
        return MMKV.defaultMMKV().getInt("mmkv_energy", 0)
    }

    fun setEnergy(energy: Int) {
        MMKV.defaultMMKV().putInt("mmkv_energy", energy)
    }

    fun getCurrentWaveName(): String? {
        return MMKV.defaultMMKV().getString("mmkv_wave_name", "")
    }

    fun setCurrentWaveName(waveName: String?) {
        MMKV.defaultMMKV().putString("mmkv_wave_name", waveName)
    }

    fun getCurrentWaveId(): String? {
        return MMKV.defaultMMKV().getString("mkv_wave_id", "")
    }

    fun setCurrentWaveId(waveId: String?) {
        MMKV.defaultMMKV().putString("mkv_wave_id", waveId)
    }

    fun getCurrentWave(): Wave? {
        // With nothing stored the empty default parses to null in Gson, and setCurrentWave(null)
        // stores the JSON text null, so both cases read back as a null wave.
        val waveString: String? =
            MMKV.defaultMMKV().getString("mkv_wave","")
        return Gson().fromJson(
            waveString,
            Wave::class.java
        )
    }

    fun setCurrentWave(wave: Wave?) {
        val waveString =
            Gson().toJson(wave)
        MMKV.defaultMMKV().putString("mkv_wave", waveString)
    }

    /**
     * 是否已经支付
     */
    val isPay: Boolean?
        get() = MMKV.defaultMMKV().getBoolean("mmkv_ispay", false)

    /**
     * 设置是否支付
     */
    fun setPay(ispay: Boolean?) {
        // ispay must be non-null; the !! throws a NullPointerException before anything is written.
        MMKV.defaultMMKV()
            .putBoolean("mmkv_ispay", ispay!!)
    }

    fun getBaiduToken(): String? {
        return MMKV.defaultMMKV().getString("sp_baidu_token", "")
    }

    fun setBaiduToken(token: String?) {
        // token must be non-null for the same reason as in setPay.
        MMKV.defaultMMKV().putString("sp_baidu_token", token!!)
    }

    fun getBaiduTokenTime(): Long {
        // Returns 0L until a time has been stored.
        return MMKV.defaultMMKV().getLong("sp_baidu_time", 0L)
    }

    fun setBaiduTokenTime(time: Long) {
        MMKV.defaultMMKV().putLong("sp_baidu_time", time)
    }

    /**
     * Working copy of the habits; edits here are lost unless saveHabbitGsonLocal runs afterwards.
     */
    var habits: MutableList<Habit> = ArrayList()

    /**
     * Replaces every habit whose name equals bakname with habit, keeping its position, or appends
     * habit if none matched; for example [A, B] with bakname B becomes [A, habit], and with
     * bakname C becomes [A, B, habit]. Only memory changes.
     */
    fun saveHabit(bakname: String, habit: Habit) {
        val temphabits = ArrayList<Habit>()
        var isupdate = false
        for (saved in habits) {
            if (saved.name == bakname) {
                isupdate = true
                temphabits.add(habit)
            } else {
                temphabits.add(saved)
            }
        }
        if (!isupdate) {
            temphabits.add(habit)
        }
        // Clearing and refilling keeps the same list object, so code that holds a reference to
        // habits sees the new contents.
        habits.clear()
        habits.addAll(temphabits)
    }

    /**
     * 字符串 :输出json字符串
     */
    fun getHabbitGson(): String {
        val json = Gson().toJson(habits)
        Log.d("TAG", "getHabbitGson" + json)
        return json
    }

    fun saveHabbitGsonLocal() {
        // The store is opened with the current id, so each id keeps its own habit JSON under the
        // same key.
        MMKV.mmkvWithID(getId()).putString("mkv_habit", getHabbitGson())
    }

    /**
     * Stores the given JSON unparsed; habits in memory stay as they are until loadHabbitGsonLocal
     * runs.
     */
    fun saveHabbitGson(json: String) {
        MMKV.mmkvWithID(getId()).putString("mkv_habit", json)
    }

    fun loadHabbitGsonLocal() {
        val HabbitGson =
            MMKV.mmkvWithID(getId()).getString("mkv_habit", "")
        Log.d("TAG", "loadHabbitGsonLocal$HabbitGson")
        // The TypeToken carries the generic element type, so the entries come back as Habit
        // objects rather than maps.
        val tempHabits: List<Habit>? = Gson().fromJson<List<Habit>>(
            HabbitGson, object : TypeToken<ArrayList<Habit>>() {
            }.type)
        // A missing or empty saved value leaves habits empty; either way the list object is kept
        // but filled with newly parsed Habit objects.
        if (tempHabits != null && tempHabits.size > 0) {
            habits.clear()
            habits.addAll(tempHabits)
        } else {
            habits.clear()
        }
    }

    /**
     * 输入时间,看是否记录
     */
    fun makeHabbit(name: String, starttime: Long) {
        // Adds at most one clock per calendar day to the habit that matches both name and
        // startTime, keyed by a yyyyMMdd string in the default time zone; calls at 09:00 and 21:00
        // on the same day leave the second one as a no-op.
        val currenttime = System.currentTimeMillis()
        for (habit in habits) {
            Log.d("TAG23", "type" + habit.type)
            if (habit.name == name && habit.startTime == starttime) {
                val date = Date(currenttime)
                val format = SimpleDateFormat("yyyyMMdd")
                val dateStr = format.format(date)
                var ishave = false
                for (habittime in habit.arrTime) {
                    if (dateStr == habittime?.strDay) {
                        ishave = true
                    }
                }
                if (!ishave) {
                    val clock = Clock(name, currenttime, dateStr)
                    habit.arrTime.add(clock)
                    habit.allday += 1
                    habit.lastTime = currenttime
                }
            }
        }
        // Saves and reloads even when nothing matched; the reload swaps in new Habit objects, so
        // Habit references taken before this call no longer track the stored data.
        saveHabbitGsonLocal()
        loadHabbitGsonLocal()
    }

    /**
     * 输入时间,强制记录
     */
    fun makeHabbit(name: String, starttime: Long, recordtime: Long) {
        // There is no per-day check here: each call appends a clock at recordtime and adds one to
        // allday, so two calls for the same day give two entries.
        for (habit in habits) {
            Log.d("TAG23", "type" + habit.type)
                if (habit.name == name && habit.startTime == starttime) {
                    habit.lastTime = recordtime
                    habit.allday += 1
                    val date = Date(habit.lastTime)
                    val format = SimpleDateFormat("yyyyMMdd")
                    val dateStr = format.format(date)
                    val clock = Clock(name, habit.lastTime, dateStr)
                    habit.arrTime.add(clock)
            }
        }
        saveHabbitGsonLocal()
        loadHabbitGsonLocal()
    }

    fun deleteHabit(name: String) {
        // Drops every habit with that name, not only the first, then saves, reloads and removes
        // the calendar event of the same name.
        val tempHabits = ArrayList<Habit>()
        for (habit in habits) {
            if (habit.name != name) {
                tempHabits.add(habit)
            }
        }
        habits.clear()
        habits.addAll(tempHabits)
        tempHabits.clear()
        saveHabbitGsonLocal()
        loadHabbitGsonLocal()
        CalendarEvent.deleteCalendarEvent(AppApplication.appcontext, name)
    }

    /**
     * 更新习惯完成的目标
     * callback 完成的回调,注意：批量更新可能会回调多个 Reach和fail
     */
    fun  updateHabitGoal(callback: UpdateCallback) {
        // Only habits with type above 0 that are not yet finished are checked; one counts as
        // reached once its clock count is at least temp, such as 21 entries for temp 21.
        val successList = ArrayList<Habit>()
        val failList = ArrayList<Habit>()
        for (habit in habits) {
            if (habit.type>0&&!habit.isFinish) {
                val currenttime = System.currentTimeMillis()
                // Whole days since startTime by integer division, so 36 hours gives 1.
                val allpastday = (currenttime - habit.startTime) / (24 * 60 * 60 * 1000)
                if (habit.arrTime.size >= habit.temp) {
                    //完成目标
                    habit.isFinish = true
                    CalendarEvent.deleteCalendarEvent(AppApplication.appcontext, habit.name)
                    habit.isReach = true
                    successList.add(habit)
                } else {
                    // A habit fails once elapsed days exceed its target by more than 1 + freeday;
                    // with temp 21 and freeday 3 that is after day 25. Habits that already met
                    // temp never reach this branch.
                    if (allpastday - habit.temp > 1 + habit.freeday) {
                        //失败
                        habit.isFinish = true
                        CalendarEvent.deleteCalendarEvent(AppApplication.appcontext, habit.name)
                        habit.isReach = false
                        failList.add(habit)
                    }
                }
            }
        }
        // The callbacks run after the loop, onReach before onFail, each at most once with all
        // habits of its kind; the save follows both, so they see the new flags in memory before
        // they are written.
        if (successList.size > 0) {
            callback.onReach(successList)
        }
        if (failList.size > 0) {
            callback.onFail(failList)
        }
        saveHabbitGsonLocal()
    }

    //不显示这个习惯了
    fun noshowHabit(name: String) {
        // The habit stays in the list but is marked finished, so updateHabitGoal skips it and
        // unfinishHabitCount no longer counts it.
        for (habit in habits) {
            if (habit.name == name) {
                habit.isFinish = true
            }
        }
        saveHabbitGsonLocal()
        CalendarEvent.deleteCalendarEvent(AppApplication.appcontext, name)
    }

    val unfinishHabitCount: Int
        get() {
            // Counts every habit whose isFinish is false, including those with type 0.
            var count = 0
            for (habit in habits) {if (!habit.isFinish) {
                    count++
                }
            }
            return  count
        }


    interface UpdateCallback {
        fun onFail(date: MutableList<Habit>)
        fun onReach(dates: MutableList<Habit>)
    }

    fun logout() {
        // Clears only the profile and current-wave entries; light, hue, energy, the pay flag, the
        // stored token and its time, the in-memory habits and the per-id habit store are all left
        // as they are.
        setId("")
        setUsername("")
        setCurrentWave(null)
        setCurrentWaveId("")
        setCurrentWaveName("")
        setNickname("")
    }
}
