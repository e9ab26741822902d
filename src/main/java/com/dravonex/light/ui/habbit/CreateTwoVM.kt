/*
 * A view model for a habit create or edit form. It holds the name, the encouragement text, the
 * chosen color, the icon resource name, the hour index and an optional reminder time. attach must
 * run first: it fills hours and colors, then either posts the default icon or copies an existing
 * habit's fields. The adapters' click listeners and the text watchers write that state.
 * onSaveButtonClick checks it and hands off to saveNewHabit, which stores the habit, persists it
 * and posts isfinish.
 */
package com.dravonex.light.ui.habbit

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravonex.light.R
import com.dravonex.light.base.BaseVM
import com.dravonex.light.base.SingleLiveEvent
import com.dravonex.light.bean.Example
import com.dravonex.light.bean.Habit
import com.dravonex.light.bean.HourDuration
import com.dravonex.light.data.DataManager
import com.dravonex.light.data.LoginModel
import com.dravonex.light.util.CalendarEvent
import com.dravonex.light.util.EventModel
import com.dravonex.light.util.ToastUtil
import com.dravonex.light.widget.RoundedImagView
import com.dravonex.light.widget.SelectExampleDialog
import java.util.Calendar

class CreateTwoVM(val context: Context) : BaseVM() {

    /**
     * Stays null until saveMinuteAndHour is called; a calendar event is inserted only when both
     * time fields are set.
     */
    var minute: Int? = null
    var hourOfDay: Int? = null
    var name = ""
    var encourage = ""
    var selectColorLiveData = SingleLiveEvent<String>()
    var nameLiveDate = SingleLiveEvent<String>()
    var encourageLiveDate = SingleLiveEvent<String>()
    var isfinish = SingleLiveEvent<Boolean>()
    var isShowTimePicker = SingleLiveEvent<Boolean>()
    var selectResLiveDate = SingleLiveEvent<String>()
    val hours: MutableList<HourDuration> = ArrayList()
    val colors: MutableList<String> = ArrayList()
    /**
     * An index into hours, with -1 meaning nothing is chosen yet; saving is refused while it is
     * negative.
     */
    var selectHour = -1
    /**
     * Keeps the habit's name from the start of editing. In edit mode it is the key passed to
     * saveHabit, so renaming through name does not change the key.
     */
    var editNameBak = ""
    var habit: Habit? = null
    var isEditMode: Boolean = false

    //编辑时的适配
    constructor(context: Context, habit: Habit, isEditMode: Boolean) : this(context) {
        this.habit = habit
        this.isEditMode = isEditMode
        editNameBak = habit.name
    }

    /**
     * Fills the form from an existing habit and relies on attach having loaded hours first. Name
     * and text are kept unchanged when the habit's fields are null. Color and icon use setValue,
     * so their values can be read at once.
     */
    private fun geneateEditDate(habit: Habit) {
        habit.name?.let { name = it }
        habit.text?.let { encourage = it }

        nameLiveDate.postValue(habit.name)
        encourageLiveDate.postValue(habit.text)
        selectColorLiveData.setValue(habit.color)
        selectResLiveDate.setValue(habit.resourcename)


        // If several durations share the habit's hour, the last index wins; with no match
        // selectHour stays -1 and save asks for a time.
        hours.forEachIndexed { index, hourDuration ->
            if (hourDuration.value == habit.hour) {
                selectHour = index
            }
        }

    }

    //选择时间的时候缓存
    fun saveMinuteAndHour(minute: Int, hour: Int) {
        this.minute = minute
        this.hourOfDay = hour
    }


    /**
     * Highlights the chosen duration; a click stores its position and redraws every row so the old
     * highlight clears.
     */
    fun adapter(): BaseQuickAdapter<HourDuration, BaseViewHolder> {
        return object :
            BaseQuickAdapter<HourDuration, BaseViewHolder>(R.layout.item_hourduration, hours) {
            override fun convert(helper: BaseViewHolder, item: HourDuration?) {
                val ll = helper.getView<LinearLayout>(R.id.ll_hourduration)
                val tv = helper.getView<TextView>(R.id.tv_item)
                // Selection is matched by name, so any row whose name equals the selected row's
                // name is also marked selected.
                if (selectHour >= 0 && hours.get(selectHour).name == item?.name) {
                    tv.isSelected = true
                } else {
                    tv.isSelected = false
                }

                helper.setText(R.id.tv_item, item?.name)
            }
        }.apply {
            setOnItemClickListener { adapter, view, position ->
                selectHour = position
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Shows icon drawable ids from DataManager. A click turns the id into its resource entry name,
     * which is what the habit stores as resourcename.
     */
    fun adapterIconList(): BaseQuickAdapter<Int, BaseViewHolder> {
        return object : BaseQuickAdapter<Int, BaseViewHolder>(
            R.layout.item_img,
            DataManager.getInstance(context).icons
        ) {
            override fun convert(helper: BaseViewHolder, item: Int?) {
                item?.let { helper.getView<ImageView>(R.id.iv_item).setImageResource(item) }
            }
        }.apply {
            setOnItemClickListener { adapter, view, position ->
                val icon = DataManager.getInstance(context).icons.get(position)
                val resourceEntryName = context.resources.getResourceEntryName(icon)
                selectResLiveDate.postValue(resourceEntryName)
            }
        }
    }

    /**
     * Each color string is drawn through Color.parseColor, and a click posts that string as the
     * chosen color.
     */
    fun adapterColor(): BaseQuickAdapter<String, BaseViewHolder> {
        return object :
            BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_color, colors) {
            override fun convert(helper: BaseViewHolder, item: String?) {
                helper.getView<RoundedImagView>(R.id.tv_color)
                    .setBackgroundColor(Color.parseColor(item.toString()))
            }
        }.apply {
            setOnItemClickListener { adapter, view, position ->
                selectColorLiveData.postValue(colors.get(position))
                adapter.notifyDataSetChanged()
            }
        }
    }

    fun getLayoutManagerHour(): LinearLayoutManager {
        return LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL, false
        )
    }

    fun getLayoutManagerImg(): LinearLayoutManager {
        return LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL, false
        )
    }

    /**
     * Colors are laid out four per row.
     */
    fun getLayoutManagerColor(): GridLayoutManager {
        return GridLayoutManager(
            context,
            4
        )
    }

    private fun saveNewHabit() {
        // As CreateVM saves a habit of type 0: the reminder only when a time was picked.
        if (hourOfDay != null && minute != null) {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay!!)
            calendar.set(Calendar.MINUTE, minute!!)
            // The event's id and content are both the habit name. Its time is today at the picked
            // hour and minute, in epoch milliseconds as a string. For example, hour 7 and minute
            // 30 give today 07:30, with the current seconds kept.
            CalendarEvent.insertEvent(EventModel().apply { content = name; id = name; time = "" + calendar.timeInMillis })
        }
        // selectHour is non-negative here because onSaveButtonClick checks it before calling.
        val habit = Habit(name, 0L, 0, false, selectColorLiveData.value, hours[selectHour].value, 0,
                encourage, selectResLiveDate.value, System.currentTimeMillis(), 0)
        LoginModel.get().saveHabit(if (isEditMode) editNameBak else name, habit)
        LoginModel.get().saveHabbitGsonLocal()
        isfinish.postValue(true)
    }

    /**
     * Picking an example sets the name and the icon but leaves color and hour unchanged.
     */
    fun showExample() {

        SelectExampleDialog(context) { example: Example ->
            name = example.name
            nameLiveDate.postValue(example.name)
            val resourceEntryName =
                context.resources.getResourceEntryName(example.resource)
            selectResLiveDate.postValue(resourceEntryName)

        }.show()

    }


    /**
     * Lists are cleared before refilling, so repeated attach calls do not duplicate entries.
     */
    override fun attach(savedInstanceState: Bundle?) {
        hours.clear()
        hours.addAll(DataManager.getInstance(context).hourDates)
        colors.clear()
        colors.addAll(DataManager.getInstance(context).colors)
        if (habit == null) {
            selectResLiveDate.postValue(Habit.getDefaultResourcename())

        } else {
            geneateEditDate(habit!!)
        }
    }

    fun onShowTimePicker() {
        isShowTimePicker.postValue(true)
    }

    fun onSaveButtonClick() {
        // Checks run in the order name, color, time, icon. The first failure shows its toast and
        // stops, and a whitespace-only name counts as missing.
        if (name.isNullOrBlank()) {
            ToastUtil.showToast(context.getString(R.string.please_select_name))
            return
        }
        if (selectColorLiveData.value == null) {
            ToastUtil.showToast(context.getString(R.string.please_select_color))
            return
        }
        if (selectHour < 0) {
            ToastUtil.showToast(context.getString(R.string.please_select_time))

            return
        }
        if (selectResLiveDate.value == null) {
            ToastUtil.showToast("请先选择图案")

            return
        }

        saveNewHabit()
    }

    /**
     * Keeps name in step with the title field after each change, including text set from
     * nameLiveDate.
     */
    fun titleTextChangeListner() = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            name = s.toString()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

    fun encourageTextChangeListener() = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            encourage = s.toString()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }
}
