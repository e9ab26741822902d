/*
 * Builds the check-in grid for one habit. Starting at the habit's startTime, it walks habit.temp
 * days, formats each one as yyyyMMdd and flags whether arrTime holds that day. attach runs the
 * build. adapterMatrix draws each flag as a light or dark cell in the ten-column grid from
 * getLayoutMatix. When VersionUtil.isDebugApp is true, tapping a cell records a check-in for that
 * cell's day.
 */
package com.dravonex.light.ui.habbit

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravonex.light.R
import com.dravonex.light.base.BaseVM
import com.dravonex.light.bean.Clock
import com.dravonex.light.bean.Habit
import com.dravonex.light.data.LoginModel
import com.dravonex.light.util.VersionUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class HabitDetailVM(val context: Context, val habit: Habit) : BaseVM() {
    val dates = ArrayList<Clock>()
    val calendar = Calendar.getInstance()
    private var starttime : Long = 0
    /**
     * Set of recorded day strings; only the presence of a key is checked.
     */
    private val records: HashMap<String, Boolean> = HashMap()
    /**
     * Backing list shared with the adapter; refreshMatrixDate appends to it.
     */
    private val dakas = ArrayList<Daka>()
    private val simpleDateFormat = SimpleDateFormat("yyyyMMdd")
    private var totalcount = 8
    fun refreshMatrixDate() {
        dates.clear()
        starttime = habit.startTime
        totalcount = habit.temp
        dates.addAll(habit.arrTime)
        var i = 0
        val size = dates.size
        while (i < size) {
            Log.d(TAG, "" + dates.get(i).strDay)
            records[dates.get(i).strDay] = true
            i++
        }
        calendar.timeInMillis = habit.startTime

        // For example, temp 3 with only the second day in arrTime gives flags false, true, false;
        // temp zero or less gives no cells.
        var dayNumber = 1
        while (dayNumber <= totalcount) {
            val date: Date? = calendar.time
            val recordstr: String? = simpleDateFormat.format(date)
            val hasDate: Boolean = records[recordstr] != null
            val day = Daka(recordstr!!, hasDate)
            dakas.add(day)
            // Adding one day rolls over month and year ends.
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            dayNumber++
        }
    }

    override fun attach(savedInstanceState: Bundle?) {
        refreshMatrixDate()
    }

    companion object {
        const val TAG = "HabitDetailVM"
    }

    fun adapterMatrix(): BaseQuickAdapter<Daka, BaseViewHolder> {
        var matrixAdapter = object : BaseQuickAdapter<Daka, BaseViewHolder>(R.layout.item_matrix, dakas) {
            override fun convert(helper: BaseViewHolder, item: Daka) {
                helper.getView<ImageView>(R.id.iv_matrix_item).setImageResource(if (item.isOK) R.drawable.shape_matrix_light else R.drawable.shape_matrix_dark)
            }
        }
        if (VersionUtil.isDebugApp(context))

            matrixAdapter.setOnItemClickListener { adapter, view, position ->

                val record = dakas[position].recordTime
                // Parses back to local midnight of that day; those millis go to makeHabbit along
                // with the habit's name and startTime.
                val date = simpleDateFormat.parse(record)
                LoginModel.get().makeHabbit(habit.name, habit.startTime, date!!.time)
            }

        return matrixAdapter
    }

    fun getLayoutMatix(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 10)
    }

    data class Daka(val recordTime: String, val isOK: Boolean)
}
