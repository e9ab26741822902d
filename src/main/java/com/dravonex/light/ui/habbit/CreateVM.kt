/*
 * Backs a screen that creates or edits a habit. attach fills the hour, target, rest-day and color
 * lists from DataManager, and the adapters and layout managers show those lists plus the icons.
 * The user's choices are kept in plain fields and in SingleLiveEvent values that the screen
 * observes and that validation reads back. Text watchers copy the name, encouragement and typed
 * target into fields. onSaveButtonClick checks the choices, then saveNewHabit builds a Habit, may
 * insert a calendar event, saves it through LoginModel and posts isfinish.
 */
package com.dravonex.light.ui.habbit

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravonex.light.R
import com.dravonex.light.base.BaseVM
import com.dravonex.light.base.SingleLiveEvent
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

/**
 * typeid sets the saved type: 2 gives type 0, and any other value gives type 1 with a target
 * count. With typeid 5, saving also needs a target.
 */
class CreateVM(val context: Context,
               val typeid: Int) : BaseVM() {
    /**
     * Null when creating. attach then posts the default icon instead of copying values from an
     * existing habit.
     */
    var habit: Habit? = null
    var isEditMode: Boolean = false
    /**
     * Target typed into the text field, where 0 means nothing was typed. On save, a nonzero value
     * replaces selectTagetTime and is then reset to 0.
     */
    var tempTargetValue: Int = 0
    var name = ""
    var encourage = ""
    /**
     * These events hold state as well as notifying the screen. Save checks read their current
     * value.
     */
    var selectColorLiveData = SingleLiveEvent<String>()
    var selectTagetTime = SingleLiveEvent<Int>()
    var selectFreeDay = SingleLiveEvent<Int>()
    var nameLiveDate = SingleLiveEvent<String>()
    var encourageLiveDate = SingleLiveEvent<String>()
    var isfinish = SingleLiveEvent<Boolean>()
    var isShowTimePicker = SingleLiveEvent<Boolean>()
    var isHaveTimePicker = SingleLiveEvent<Boolean>()
    var isSaveEditTargtet = SingleLiveEvent<Boolean>()
    var selectResLiveDate = SingleLiveEvent<String>()
    /**
     * The adapters get these same list objects. attach clears and refills them in place, so the
     * adapters see the new contents.
     */
    val hours: MutableList<HourDuration> = ArrayList()
    val targetTimes: MutableList<Int> = ArrayList()
    val freeTimes: MutableList<Int> = ArrayList()
    val colors: MutableList<String> = ArrayList()
    /**
     * Index into hours, with -1 meaning none. Saving is refused while it is below 0.
     */
    var selectHour = -1
    /**
     * Optional reminder time. A calendar event is inserted only when both this and hourOfDay are
     * set.
     */
    var minute: Int? = null
    var hourOfDay: Int? = null

    /**
     * Sets up edit mode. editNameBak keeps the name the habit was opened with. Its "" initializer
     * runs in the primary constructor, before this body, so the value assigned here remains.
     */
    constructor(context: Context,
                typeid: Int, habit: Habit, isEditMode: Boolean) : this(context, typeid) {
        this.habit = habit
        this.isEditMode = isEditMode
        this.editNameBak = habit.name
    }

    /**
     * Finds the hour entry by matching each entry's value against habit.hour. If no entry matches,
     * selectHour stays -1. If several match, the last one wins.
     */
    private fun geneateEditDate(habit: Habit) {
        habit.name?.let { name = it }
        habit.text?.let { encourage = it }
        nameLiveDate.postValue(habit.name)
        encourageLiveDate.postValue(habit.text)
        // Color and icon are set at once with value, not posted, so the save checks can read them
        // right away.
        selectColorLiveData.value = habit.color
        selectResLiveDate.value = habit.resourcename
        for ((index, hour) in hours.withIndex()) {
            if (hour.value == habit.hour) {
                selectHour = index
            }
        }

        selectFreeDay.postValue(habit.freeday)
        selectTagetTime.postValue(habit.temp)

    }


    /**
     * Stores the picked reminder time and tells the screen a time now exists.
     */
    fun saveMinuteAndHour(minute: Int, hour: Int) {
        this.minute = minute
        this.hourOfDay = hour
        isHaveTimePicker.postValue(true)
    }

    /**
     * Hour chips: a row is highlighted when its name equals the name of hours[selectHour]. A click
     * stores the position and redraws every row.
     */
    fun adapter(): BaseQuickAdapter<HourDuration, BaseViewHolder>? {
        val baseQuickAdapter: BaseQuickAdapter<HourDuration, BaseViewHolder> = object : BaseQuickAdapter<HourDuration, BaseViewHolder>(R.layout.item_hourduration, hours) {

            override fun convert(helper: BaseViewHolder, item: HourDuration?) {
                val linearLayout = helper.getView<LinearLayout>(R.id.ll_hourduration)
                val tv = helper.getView<TextView>(R.id.tv_item)
                if (selectHour >= 0 && hours[selectHour].name == item?.name) {
                    tv.isSelected = true
                } else {
                    tv.isSelected = false
                }


                helper.setText(R.id.tv_item, item?.name)
            }
        }
        baseQuickAdapter.setOnItemClickListener { adapter, view, position ->
            selectHour = position
            adapter?.notifyDataSetChanged()
        }
        return baseQuickAdapter
    }


    /**
     * Icon list with no highlight. A click stores the icon's resource entry name, not its numeric
     * id.
     */
    fun adapterIconList(): BaseQuickAdapter<Int, BaseViewHolder>? {
        val baseQuickAdapter: BaseQuickAdapter<Int, BaseViewHolder> = object : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_img, DataManager.getInstance(context).icons) {
            override fun convert(helper: BaseViewHolder, item: Int?) {
                val imageView = helper.getView<ImageView>(R.id.iv_item)
                item?.let {
                    imageView.setImageResource(it)
                }


            }
        }
        baseQuickAdapter.setOnItemClickListener { adapter, view, position ->
            val resourceEntryName = context.resources.getResourceEntryName(DataManager.getInstance(context).icons[position])
            selectResLiveDate.postValue(resourceEntryName)
        }
        return baseQuickAdapter
    }


    /**
     * Each color string goes to Color.parseColor, for example "#FF8800". A click posts the chosen
     * string.
     */
    fun adapterColor(): BaseQuickAdapter<String, BaseViewHolder>? {
        val baseQuickAdapter: BaseQuickAdapter<String, BaseViewHolder> = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_color, colors) {
            override fun convert(helper: BaseViewHolder, item: String?) {
                val tv = helper.getView<RoundedImagView>(R.id.tv_color)
                tv.setBackgroundColor(Color.parseColor(item.toString()))
            }
        }
        baseQuickAdapter.setOnItemClickListener { adapter, view, position ->
            selectColorLiveData.postValue(colors[position])
            adapter?.notifyDataSetChanged()
        }
        return baseQuickAdapter
    }

    /**
     * Target chips are highlighted by comparing values with selectTagetTime, not by position.
     */
    fun adapterTargetTime(): BaseQuickAdapter<Int, BaseViewHolder>? {
        val baseQuickAdapter: BaseQuickAdapter<Int, BaseViewHolder> = object : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_hourduration, targetTimes) {

            override fun convert(helper: BaseViewHolder, item: Int?) {

                val textView = helper.getView<TextView>(R.id.tv_item)
                if (item != null && item == selectTagetTime.value) {
                    textView.isSelected = true
                } else {
                    textView.isSelected = false
                }

                helper.setText(R.id.tv_item, "" + item)
            }
        }
        baseQuickAdapter.setOnItemClickListener { adapter, view, position ->
            selectTagetTime.postValue(targetTimes[position])
            adapter?.notifyDataSetChanged()
        }
        return baseQuickAdapter
    }

    /**
     * Rest-day chips use the same value-based highlight as the target chips. They read
     * selectFreeDay.
     */
    fun adapterFreeDay(): BaseQuickAdapter<Int, BaseViewHolder>? {
        val baseQuickAdapter: BaseQuickAdapter<Int, BaseViewHolder> = object : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_hourduration, freeTimes) {

            override fun convert(helper: BaseViewHolder, item: Int?) {
                val textView = helper.getView<TextView>(R.id.tv_item)
                if (item != null && item == selectFreeDay.value) {
                    textView.isSelected = true
                } else {
                    textView.isSelected = false
                }
                helper.setText(R.id.tv_item, "" + item)

            }
        }
        baseQuickAdapter.setOnItemClickListener { adapter, view, position ->
            val day = freeTimes.get(position)
            selectFreeDay.postValue(day)
            adapter?.notifyDataSetChanged()
        }
        return baseQuickAdapter
    }


    fun getLayoutManagerHour(): LinearLayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun getLayoutManagerImg(): LinearLayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Color grid with four columns.
     */
    fun getLayoutManagerColor(): GridLayoutManager {
        return GridLayoutManager(context, 4)
    }

    fun getLayoutManagerTargetTime(): LinearLayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun getLayoutManagerFreeTimne(): LinearLayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Picking an example fills in the name and icon. The encouragement text is left as it was.
     */
    fun showExample() {

        SelectExampleDialog(context) {
            name = it.name
            nameLiveDate.postValue(it.name)
            val resourceEntryName = context.resources.getResourceEntryName(it.resource)
            selectResLiveDate.postValue(resourceEntryName)
        }.show()

    }

    /**
     * Stays "" when creating. It is only used as the save key in edit mode.
     */
    var editNameBak = ""
    /**
     * Each list is cleared before it is refilled, so calling attach again does not add duplicates.
     * The !! throws if DataManager returns a null list.
     */
    override fun attach(savedInstanceState: Bundle?) {
        hours.clear()
        hours.addAll(DataManager.getInstance(context)?.hourDates!!)
        targetTimes.clear()
        targetTimes.addAll(DataManager.getInstance(context)?.schedulerDay!!)

        freeTimes.clear()
        freeTimes.addAll(DataManager.getInstance(context)?.schedulerRest!!)

        colors.clear()
        colors.addAll(DataManager.getInstance(context)?.colors!!)
        if (habit == null) {
            selectResLiveDate.postValue(Habit.getDefaultResourcename())
        } else {
            habit?.let {
                geneateEditDate(it)
            }
        }

    }

    fun onShowTimePicker() {
        isShowTimePicker.postValue(true)
    }

    /**
     * Clearing both fields means saving inserts no calendar event.
     */
    fun onDeleteTimePicker() {
        minute = null
        hourOfDay = null
        isHaveTimePicker.postValue(false)
    }

    fun onSaveTargetTime() {
        isSaveEditTargtet.postValue(true)
    }


    /**
     * Checks run in order and stop at the first failure, which shows one toast. For example, a
     * blank name with no color reports only the name.
     */
    fun onSaveButtonClick() {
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
            ToastUtil.showToast(context.getString(R.string.please_select_img))
            return
        }

        // For typeid 5, either a picked target or a nonzero typed value passes. Typing "0" counts
        // as empty.
        if (typeid == 5) {
            if (selectTagetTime.value == null && this.tempTargetValue == 0) {
                ToastUtil.showToast(context.getString(R.string.please_select_target))
                return
            }
        }

        saveNewHabit()


    }


    private fun saveNewHabit() {
        // A typed target wins over a picked one. For example, picking 21 and typing 30 saves 30.
        // setValue is synchronous, so the assignment below reads the new value.
        if (tempTargetValue != 0) {
            selectTagetTime.setValue(tempTargetValue)
            tempTargetValue = 0
        }
        val em = EventModel()
        em.content = name
        em.id = "" + name
        // Uses today's date with the hour and minute replaced when they are set. Seconds and
        // milliseconds stay at the current time.
        val calendar = Calendar.getInstance()
        hourOfDay?.let {
            calendar.set(Calendar.HOUR_OF_DAY, it)
        }
        minute?.let {
            calendar.set(Calendar.MINUTE, it)
        }
        // The event time is stored as epoch milliseconds in text form.
        em.time = calendar.time.time.toString() + ""
        if (hourOfDay != null && minute != null) {
            CalendarEvent.insertEvent(em)
        }

        // 0 is used when no rest day was picked.
        var freeday = 0
        selectFreeDay.value?.let {
            freeday = selectFreeDay.value!!
        }
        val habit = Habit(
                name,
                0L,
                0,
                false,
                selectColorLiveData.value,
                hours[selectHour].value,
                0,
                encourage,
                selectResLiveDate.value,
                System.currentTimeMillis(),
                freeday)
        // For type 1, temp takes the target if one is set. Otherwise it keeps whatever the Habit
        // constructor gave it.
        if (typeid == 2) {
            habit.type = 0
        } else {
            habit.type = 1
            selectTagetTime.value?.let {
                habit.temp = it
            }
        }
        // In edit mode the habit is saved under the name it was opened with, so a renamed habit
        // still refers to its original entry, and keeps its start and check-ins.
        if (isEditMode) {
            // Carries the original habit's start, last time, allday and arrTime into the rebuilt
            // object, so editing does not reset them.
            this.habit?.let { habit.startTime = it.startTime; habit.lastTime = it.lastTime; habit.allday = it.allday; habit.arrTime = it.arrTime }
            LoginModel.get().saveHabit(editNameBak, habit)
        } else {
            LoginModel.get().saveHabit(name, habit)
        }
        // Writes the saved habits to local storage after they are updated in memory.
        LoginModel.get().saveHabbitGsonLocal()

        isfinish.postValue(true)
    }

    /**
     * An empty field resets the typed target to 0. Any other text is parsed as an integer.
     */
    fun targetTimeTextChangeListener(): TextWatcher? {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s.toString())) {
                    this@CreateVM.tempTargetValue = 0
                } else {
                    this@CreateVM.tempTargetValue = Integer.parseInt(s.toString())
                }
            }

        };

    }

    /**
     * Keeps name in step with the title field on every edit.
     */
    fun titleTextChangeListner(): TextWatcher? {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                this@CreateVM.name = s.toString()
            }

        };

    }

    /**
     * Keeps encourage in step with its field. It is saved as given, with no check.
     */
    fun encourageTextChangeListener(): TextWatcher? {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                this@CreateVM.encourage = s.toString()
            }

        };

    }

}
