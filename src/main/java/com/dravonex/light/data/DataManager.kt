/*
 * Builds fixed lists of display data once, when the single instance is created: wave types, hour
 * ranges, preset numbers, color strings, example habits and icon ids, all exposed as plain public
 * lists. getInstance creates that instance on first use with the given Context, and the
 * constructor resolves every label through it at that moment. initOpenSource is separate and only
 * logs each drawable resource name with its looked-up id.
 */
package com.dravonex.light.data

import android.content.Context
import android.util.Log
import com.dravonex.light.R
import com.dravonex.light.bean.Example
import com.dravonex.light.bean.HourDuration
import com.dravonex.light.bean.resp.WaveType

class DataManager(private val context: Context) {

    /**
     * Each list is filled in the order of the add calls below, so an item's index follows from its
     * position there; nothing in this class changes the lists after init.
     */
    val Dates =ArrayList<WaveType>()
    val hourDates=ArrayList<HourDuration>()
    val colors =ArrayList<String>()
    val examples=ArrayList<Example>()
    val icons=ArrayList<Int>()
    val schedulerDay=ArrayList<Int>()
    val schedulerRest=ArrayList<Int>()
    init {

        Dates.add(WaveType(2,context.getString(R.string.target_history)))
             Dates.add(WaveType(2,context.getString(R.string.title_habit_edit)))
         Dates.add(WaveType(4,context.getString(R.string.data_calendar)))

        // Each HourDuration pairs a localized label with a string of hour numbers; the strings are
        // kept exactly as written and are not parsed here.
        hourDates.add(HourDuration(context.getString(R.string.data_any), "0，1，2，3，4，5，6，7，8，9，10，11，12，13，14，15，16，17，18，19，20，21，22，23"))
        hourDates.add(HourDuration(context.getString(R.string.data_wake_up), "7,8"))
        hourDates.add(HourDuration(context.getString(R.string.data_morning), "9,10,11"))
        hourDates.add(HourDuration(context.getString(R.string.data_middle_time), "12, 13"))
        hourDates.add(HourDuration(context.getString(R.string.data_after_noon), "14, 15,16,17"))
        hourDates.add(HourDuration(context.getString(R.string.data_before_night), "18,19"))
        hourDates.add(HourDuration(context.getString(R.string.data_night), "20, 21,22"))
        hourDates.add(HourDuration(context.getString(R.string.data_sleep), "23,24"))
            schedulerDay.add(7)
            schedulerDay.add(21)
            schedulerDay.add(30)
            schedulerRest.add(2)
            schedulerRest.add(4)
            schedulerRest.add(6)
        // Color entries are hex strings in #rrggbb form, eight in total.
        colors.add( "#ffffff")
        colors.add( "#6c6c6c")
        colors.add( "#ffb6c1")

        colors.add( "#add8e6")
        colors.add( "#4682b4")
        colors.add( "#2e8b57")
        colors.add("#dda0dd")
        colors.add( "#d2b48c")

        // Each example pairs a localized name with a mipmap id; one mipmap, ex_sport, is used by
        // two entries.
        examples.add(Example(context.getString(R.string.data_habiit_1), R.mipmap.ex_clock))
        examples.add(Example(context.getString(R.string.data_habit_2), R.mipmap.bed))
        examples.add(Example(context.getString(R.string.data_hbit_3), R.mipmap.ex_kaorou))
        examples.add(Example(context.getString(R.string.data_habit_4), R.mipmap.ex_coffee))
        examples.add(Example(context.getString(R.string.data_habit_5), R.mipmap.ex_sport))
        examples.add(Example(context.getString(R.string.data_habit_6), R.mipmap.sprinting))
        examples.add(Example(context.getString(R.string.data_habit_7), R.mipmap.bread_loaf))
        examples.add(Example(context.getString(R.string.data_habit_8), R.mipmap.ex_learn))
        examples.add(Example(context.getString(R.string.data_habit_9), R.mipmap.ex_yuja))
        examples.add(Example(context.getString(R.string.data_habit_10), R.mipmap.ex_sport))
        examples.add(Example(context.getString(R.string.data_habit_11), R.mipmap.music_guitar))
        examples.add(Example(context.getString(R.string.data_habit_12), R.mipmap.ex_think))
        examples.add(Example(context.getString(R.string.data_habit_13), R.mipmap.ex_vidicon))



        icons.add(R.mipmap.ex_vidicon)
        icons.add(R.mipmap.img_reviews)
        icons.add(R.mipmap.img_junk)
        icons.add(R.mipmap.img_pic)
        icons.add(R.mipmap.img_wallet)
        icons.add(R.mipmap.img_windmill)
        icons.add(R.mipmap.img_mail)
        icons.add(R.mipmap.img_calling)
        icons.add(R.mipmap.img_book)
        icons.add(R.mipmap.img_bread)
        icons.add(R.mipmap.img_buildinghouse)
        icons.add(R.mipmap.img_cd)
 icons.add(R.mipmap.img_stronger)
 icons.add(R.mipmap.img_qizhi)
 icons.add(R.mipmap.img_tea)
 icons.add(R.mipmap.img_video)
icons.add(R.mipmap.img_money)
icons.add(R.mipmap.img_lvhang)
icons.add(R.mipmap.img_yundong)
icons.add(R.mipmap.img_yuyin)
icons.add(R.mipmap.img_daka)
icons.add(R.mipmap.img_dingwei)
icons.add(R.mipmap.img_wo)

    }

    companion object {
        @Volatile
        private var instance: DataManager? = null

        /**
         * Double-checked creation: the volatile read skips locking once the instance is built, and
         * the second null check inside synchronized stops two threads from both constructing it.
         * Only the first call's context is kept; later calls ignore theirs, so the strings stay in
         * the language that was active at that first call.
         */
        fun getInstance(context: Context): DataManager {
            return instance ?: synchronized(this) {
                instance ?: DataManager(context).also { instance = it }
            }
        }
    }

    /**
     * Reads R.drawable's declared fields by reflection and resolves each name back to an id with
     * getIdentifier, which gives 0 for a name it cannot find; the only output is one debug log
     * line per field.
     */
    fun initOpenSource() {
        Log.d("TAG23", "start initOpen Source")
        // R.drawable 中的静态字段
        val fields = R.drawable::class.java.declaredFields
        for (f in fields) {
            // 返回类中成员变量的名字
            val fildName = f.name
            //拿到drawable下的所有文件名
            val resId = context.resources.getIdentifier(fildName, "drawable", context.packageName)
            //输出日志
            Log.d("TAG23", "filename +" + f.name + "res" + resId)

        }
    }



}
