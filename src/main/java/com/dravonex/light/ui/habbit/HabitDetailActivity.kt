/*
 * Shows one habit passed in the intent under "intent_habit": its name, allday count, finished
 * state and reminder hour, plus a month calendar with every recorded day marked. Habits with type
 * above zero also show a check-in grid fed by HabitDetailVM. onCreate reads the habit, wires the
 * calendar listeners, marks the days, fills the views and builds the settings popup. Popup items
 * go through onClick either to editing, which opens the create screen, or to a confirm dialog that
 * deletes or hides the habit, broadcasts a refresh and closes the screen.
 */
package com.dravonex.light.ui.habbit

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.dravonex.light.BR
import com.dravonex.light.R
import com.dravonex.light.base.BaseActivity
import com.dravonex.light.bean.Habit
import com.dravonex.light.data.DataManager
import com.dravonex.light.data.LoginModel
import com.dravonex.light.databinding.ActivityHabitDetailBinding
import com.dravonex.light.widget.CommonTopBar

import top.limuyang2.ldialog.LDialog
import top.limuyang2.ldialog.base.BaseLDialog
import top.limuyang2.ldialog.base.ViewHandlerListener
import top.limuyang2.ldialog.base.ViewHolder
import top.limuyang2.ldialog.base.setText

/**
 * Reached through the ARouter path /habbit/detail; callers pass the habit as a Parcelable extra.
 */
@Route(path = "/habbit/detail")
class HabitDetailActivity : BaseActivity<ActivityHabitDetailBinding, HabitDetailVM>(), CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, View.OnClickListener {
    override fun getVariableId(): Int {
        return BR.vm
    }

    override fun getLayoutId(): Int = R.layout.activity_habit_detail

    override fun getViewModelClass(): Class<HabitDetailVM> = HabitDetailVM::class.java

    /**
     * Null until onCreate reads it from the intent; most code here uses ?., but
     * getViewModelInstance and the edit menu use !!, so those need the extra to be present.
     */
    var habit: Habit? = null
    /**
     * Builds the view model around the habit, so habit must already be set; onCreate assigns it
     * before calling super.onCreate.
     */
    override fun getViewModelInstance(): HabitDetailVM {
        return HabitDetailVM(this, habit!!)
    }

    /**
     * Created in initPop during onCreate; showPopupWindow and onClick both use it, so it exists
     * before any tap can reach them.
     */
    lateinit var popupwindow: PopupWindow

    val dates: MutableList<String> = ArrayList()
    override fun onYearChange(year: Int) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Read before super.onCreate so the habit is in place for getViewModelInstance; views are
        // looked up only after super.onCreate.
        habit = intent.getParcelableExtra("intent_habit")
        super.onCreate(savedInstanceState)
        findViewById<CalendarView>(R.id.calendarview).setOnCalendarSelectListener(this)
        findViewById<CalendarView>(R.id.calendarview).setOnYearChangeListener(this)
        // initPop runs last, still inside onCreate, so the popup exists before the settings button
        // can be tapped.
        initDate()
        initView()

        initPop()
    }

    private fun initPop() {
        val contentView: View = LayoutInflater.from(this).inflate(R.layout.layout_popup_window, null)
        // Fixed 300 by 400 pixel popup; all three menu items report to this activity's onClick,
        // which tells them apart by view id.
        popupwindow = PopupWindow(contentView, 300, 400)
        popupwindow.setOutsideTouchable(true)
        contentView.findViewById<TextView>(R.id.tv_edit_menu).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.tv_delete_menu).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.tv_noshow_menu).setOnClickListener(this)
    }

    private fun initView() {

        // Defaults to false, so the settings button shows unless the caller passes true; with true
        // the top bar has no right action and the popup never opens.
        val disableedit: Boolean = intent.getBooleanExtra("intent_disableedit", false)
        findViewById<CommonTopBar>(R.id.commontopbar).setTitleTextResource(habit?.name.toString())
        if (!disableedit) {
            findViewById<CommonTopBar>(R.id.commontopbar).setRightVisibility(View.VISIBLE)
            findViewById<CommonTopBar>(R.id.commontopbar).setRightText(getString(R.string.txt_setting))
            findViewById<CommonTopBar>(R.id.commontopbar).setOnRightClickListener { view ->
                Log.d("TAG", "a1")
                showPopupWindow(view!!)
            }
        }

        findViewById<CommonTopBar>(R.id.commontopbar).findViewById<RelativeLayout>(R.id.rl_common_bar).setBackgroundColor(ContextCompat.getColor(this, R.color.solar_background))

        habit?.let {

            findViewById<TextView>(R.id.tv_name).text = it.name
            // Concatenating with an empty string turns the allday number into text.
            findViewById<TextView>(R.id.tv_consist).text = "" + it.allday
            findViewById<TextView>(R.id.tv_isshow).text = getString(if (it.isFinish) R.string.habit_is_over else R.string.habit_is_not_over)

            // Only habits with type above zero show the check-in grid and its header.
            if (it.type > 0) {
                findViewById<RecyclerView>(R.id.listMatrix).visibility = View.VISIBLE
                findViewById<View>(R.id.layout_header_matrix).visibility = View.VISIBLE
            }
        }
        val id = habit?.hour
        // Scans every hour option and shows the name of the one whose value equals habit.hour; if
        // several match the last one wins, and with no match tv_hour keeps its layout text.
        val list = DataManager.getInstance(this).hourDates
        for (hourDate in list) {
            if (habit?.hour.equals(hourDate.value)) {
                findViewById<TextView>(R.id.tv_hour).text = hourDate.name
            }
        }
    }

    private fun showPopupWindow(anchorView: View) {
        // Drops the popup below the top bar's right view, which the click listener passes in.
        if (null != popupwindow)
            popupwindow.showAsDropDown(anchorView)
    }

    private fun initDate() {
        // Keyed by the scheme calendar's toString, so two clocks on the same day yield a single
        // entry.
        val solar: MutableMap<String, Calendar> = HashMap()
        habit?.arrTime?.let { list ->
            for (clock in list) {
                Log.d("TAG", "foreach execute")
                val date = clock.strDay
                // strDay must hold at least eight digits in year, month, day order; for example,
                // month characters "03" parse to 3. A shorter or non-numeric string throws here.
                val date_year = Integer.parseInt(date.substring(0, 4))
                val date_month = Integer.parseInt(date.substring(4, 6))
                val date_day = Integer.parseInt(date.substring(6, 8))
                solar[createSchemeCalendar(date_year, date_month, date_day, -0xbf24db, "加").toString()] = createSchemeCalendar(date_year, date_month, date_day, -0xbf24db, "加")
                dates.clear()
                dates.add(getString(R.string.habit_edit))
                dates.add(getString(R.string.habit_archive))
                dates.add(getString(R.string.habit_delete))
            }
        }
        // With no habit or no arrTime the map is empty and no day is marked.
        findViewById<CalendarView>(R.id.calendarview).setSchemeDate(solar)
    }


    override fun onCalendarOutOfRange(calendar: Calendar?) {

    }

    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
    }

    /**
     * 给指定日期设置自定义标记
     *
     * @param y    年份
     * @param m    月份
     * @param d    日期
     * @param color 　小标记颜色
     * @param text 　描述
     * @return Schemes类型数据
     */
    private fun createSchemeCalendar(y: Int, m: Int, d: Int, color: Int, text: String): com.haibin.calendarview.Calendar {
        // Sets the main mark color and text, then adds three fixed-color schemes labelled
        // rightTop, leftTop and bottom to the same day.
        return com.haibin.calendarview.Calendar().apply {
            year = y
            month = m
            day = d
            schemeColor = color
            scheme = text
            addScheme(-0x574feb, "rightTop")
            addScheme(-0xbdc350, "leftTop")
            addScheme(-0x9bc374, "bottom")
        }
    }

    override fun onClick(v: View) {
        // The popup closes first, so it does not stay over the next screen or dialog.
        if (null != popupwindow)
            popupwindow.dismiss()
        when (v.id) {
            R.id.tv_edit_menu -> {
                // Habits with type above zero open the create screen with type id 5, others with
                // 2; the create screen receives the same habit, and this screen then finishes.
                val type = if (habit?.type!! > 0) 5 else 2
                ARouter.getInstance().build("/habbit/create").withParcelable("intent_habit", habit).withInt("intent_habit_typeid", type).navigation(this)
                finish()
            }
            R.id.tv_delete_menu -> {
                //删除dialog
                showLDialog(true)

            }
            R.id.tv_noshow_menu -> {
                showLDialog(false)
            }
        }
    }

    /**
     * Shows a centred confirm dialog whose title and action follow isDelete: true leads to
     * LoginModel's deleteHabit, false to its noshowHabit, each given the habit's name.
     */
    fun showLDialog(isDelete: Boolean) {
        LDialog.init(supportFragmentManager)
                .setLayoutRes(R.layout.layout_common_dialog)
                .setGravity(Gravity.CENTER)
                .setViewHandlerListener(object : ViewHandlerListener() {
                    override fun convertView(holder: ViewHolder, baseLDialog: BaseLDialog<*>) {
                        if (isDelete) {
                            holder.setText(R.id.title, getString(R.string.make_sure_delete))
                        } else {
                            holder.setText(R.id.title, getString(R.string.make_sure_noshow))
                        }
                        // Confirm dismisses the dialog, runs the chosen LoginModel call,
                        // broadcasts the refresh and closes this screen; with a null habit it only
                        // dismisses.
                        holder.getView<TextView>(R.id.positiveButton).setOnClickListener {
                            baseLDialog.dismiss()
                            habit?.let { habit ->
                                if (isDelete) LoginModel.get().deleteHabit(habit.name)
                                else
                                    LoginModel.get().noshowHabit(habit.name)
                                refreshDate()
                                finish()
                            }
                        }
                        // Cancel only dismisses; the habit and this screen stay as they are.
                        holder.getView<TextView>(R.id.negativeButton).setOnClickListener {
                            baseLDialog.dismiss()
                        }
                    }

                }).show()

    }

    internal fun refreshDate(){
        // Sends a broadcast that carries only the intent_broad_habit action, with no extras.
        sendBroadcast(Intent("intent_broad_habit"))
    }
}
