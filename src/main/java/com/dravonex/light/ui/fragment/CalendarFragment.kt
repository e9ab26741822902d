/*
 * Shows a month calendar that marks each day having clock records from the habits in LoginModel,
 * and lists the selected day's records below it. onStart and the refresh broadcast both call
 * initDateNew, which groups every habit's clocks by their strDay key into collectRecords and sends
 * one scheme mark per day to the calendar. onCalendarSelect formats the chosen date as yyyyMMdd,
 * looks it up in that same map and refills dates, the adapter's backing list. So strDay must use
 * that eight-digit form, and initDateNew must run before a selection can find anything.
 */
package com.dravonex.light.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.dravonex.light.R
import com.dravonex.light.bean.Clock
import com.dravonex.light.data.LoginModel
import java.text.SimpleDateFormat
import java.util.Date

class CalendarFragment : Fragment(), CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener {

    companion object {
        fun getInstance() : Fragment = CalendarFragment()

    }
    /**
     *  Views
     * */

    lateinit var mCalendarView : CalendarView

    /**
     * Assigned in initAdapter during onViewCreated; onCalendarSelect relies on it being set by
     * then.
     */
    lateinit var mAdapter: BaseQuickAdapter<Clock, BaseViewHolder>
    /**
     *  Adapter's data
     * */
    val dates = ArrayList<Clock>()


    /**
     * Keys are strDay strings and values are every clock on that day across all habits. The map is
     * rebuilt from scratch on each refresh and read by onCalendarSelect.
     */
    val collectRecords = HashMap<String, ArrayList<Clock>>()

    /**
     * Null until initReceiver runs; a fresh receiver replaces it each time the view is created.
     */
    var multiTaskReceiver : BroadcastReceiver? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with a null parent, so layout_ attributes on the layout's root are not applied
        // against a container.
        val view = LayoutInflater.from(activity).inflate(R.layout.fragment_calendarv2, null)
        mCalendarView= view.findViewById(R.id.calendarview)
        // The select callback drives the record list; the year callback is wired but does nothing.
        mCalendarView.setOnCalendarSelectListener(this)
        mCalendarView.setOnYearChangeListener(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViewClickListener(view)
        // Must run here rather than in onCreateView because initAdapter reads the fragment's view,
        // which is only set after onCreateView returns.
        initAdapter()
        initReceiver()
        super.onViewCreated(view, savedInstanceState)
    }
    private fun initViewClickListener(view: View){
        val tvNextMonth = view.findViewById<TextView>(R.id.tv_next_month)
        val tvLastMonth = view.findViewById<TextView>(R.id.tv_last_month)
        // Each button moves the calendar one month forward or back, with the scroll animated.
        tvNextMonth.setOnClickListener {
            view.findViewById<CalendarView>(R.id.calendarview).scrollToNext(true)
        }
        tvLastMonth.setOnClickListener {
            view.findViewById<CalendarView>(R.id.calendarview).scrollToPre(true)
        }
    }
    /**
     * A broadcast with the action "intent_calendar_refresh" rebuilds the marks from the current
     * habits. This is registered on the activity with each new view and unregistered when the
     * view is destroyed.
     */
    fun initReceiver(){
        multiTaskReceiver = object :BroadcastReceiver(){
            override fun onReceive(context: Context?, intent: Intent?) {
                Log.d("TAG", "onReciever execcuted")
                initDateNew()
            }
        }
        val filter = IntentFilter()
        filter.addAction("intent_calendar_refresh")
        // Registered on the activity, so it keeps receiving until onDestroyView unregisters it;
        // when no activity is attached, nothing is registered.
        activity?.registerReceiver(multiTaskReceiver, filter)
    }

    override fun onDestroyView() {
        // Pairs with initReceiver, which registers a new receiver for every view.
        activity?.unregisterReceiver(multiTaskReceiver)
        super.onDestroyView()
    }
    private fun initAdapter(){
        Calendar()
        // Built once and shared by every convert call; it renders 24-hour hours and minutes.
        val sdf = SimpleDateFormat("HH:mm")
        mAdapter = object : BaseQuickAdapter<Clock, BaseViewHolder>(R.layout.item_clock, dates){
            override fun convert(helper: BaseViewHolder, item: Clock?) {
                // When timeMillis or habitName is null, that field keeps whatever text the
                // recycled row already held.
                item?.timeMillis?.let {
                    helper.setText(R.id.tvTime, sdf.format(Date(it)))
                }
                item?.habitName?.let {
                    helper.setText(R.id.tvName, it)
                }

            }

        }
        // Uses view!!, so this only works from onViewCreated onward.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).setAdapter(mAdapter)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(LinearLayoutManager(activity))
    }

    /**
     * Rebuilding on every start makes habit changes made on other screens show up when the user
     * returns.
     */
    override fun onStart() {
        initDateNew()
        super.onStart()
    }

    /**
     * Rebuilds collectRecords from every habit's arrTime, then replaces all calendar marks. Clocks
     * from different habits that share a strDay end up in one list, ordered by habit and then by
     * clock.
     */
    private fun initDateNew(){
        collectRecords.clear()
        LoginModel.get().habits.forEach {habit ->
            habit.arrTime.forEach {clock ->
                if (collectRecords[clock.strDay] == null){
                    val dayClocks = ArrayList<Clock>()
                    dayClocks.add(clock)
                    collectRecords[clock.strDay] = dayClocks
                }else{
                    collectRecords[clock.strDay]!!.add(clock)
                }
            }
        }
        //集合完成，开始设置小标记

        val map = HashMap<String, Calendar>()
        for ((key, value) in collectRecords){
            // Characters 0–3 give the year, 4–5 the month and 6–7 the day. A key shorter than
            // eight characters, or one that is not numeric, throws here.
            val year = key.substring(0,4).toInt()
            val month = key.substring(4, 6).toInt()
            val date = key.substring(6, 8).toInt()
            // The map is keyed by each Calendar's toString(). The mark text is ten times the clock
            // count, so a day with 3 clocks shows "30".
            map[createSchemeCalendar(year, month, date, 0xff40db25.toInt(),
                (10 * value.size).toString()).toString()] = createSchemeCalendar(year, month, date, 0xff40db25.toInt(),(10 * value.size).toString())
            Log.d("OLG", "key" + key + "value" + value + " year " + year + "month" + month + "day" + date )
        }
        // Replaces the whole set of marks, so a day whose clocks are gone loses its mark.
        mCalendarView.setSchemeDate(map)

    }

    private fun initDate() {
        val year = mCalendarView.getCurYear()
        val month = mCalendarView.getCurMonth()

        val map = HashMap<String, Calendar>()
        map[createSchemeCalendar(year, month, 3, 0xFF40db25.toInt(), "20").toString()] =
                createSchemeCalendar(year, month, 3, 0xFF40db25.toInt(), "20")
        map[createSchemeCalendar(year, month, 6, 0xFFe69138.toInt(), "99").toString()] =
                createSchemeCalendar(year, month, 6, 0xFFe69138.toInt(), "99")
        map[createSchemeCalendar(year, month, 9, 0xFFdf1356.toInt(), "25").toString()] =
                createSchemeCalendar(year, month, 9, 0xFFdf1356.toInt(), "25")
        map[createSchemeCalendar(year, month, 13, 0xFFedc56d.toInt(), "50").toString()] =
                createSchemeCalendar(year, month, 13, 0xFFedc56d.toInt(), "50")
        map[createSchemeCalendar(year, month, 14, 0xFFedc56d.toInt(), "80").toString()] =
                createSchemeCalendar(year, month, 14, 0xFFedc56d.toInt(), "80")
        map[createSchemeCalendar(year, month, 15, 0xFFaacc44.toInt(), "20").toString()] =
                createSchemeCalendar(year, month, 15, 0xFFaacc44.toInt(), "20")
        map[createSchemeCalendar(year, month, 18, 0xFFbc13f0.toInt(), "70").toString()] =
                createSchemeCalendar(year, month, 18, 0xFFbc13f0.toInt(), "70")
        map[createSchemeCalendar(year, month, 25, 0xFF13acf0.toInt(), "36").toString()] =
                createSchemeCalendar(year, month, 25, 0xFF13acf0.toInt(), "36")
        map[createSchemeCalendar(year, month, 27, 0xFF13acf0.toInt(), "95").toString()] =
                createSchemeCalendar(year, month, 27, 0xFF13acf0.toInt(), "95")

        mCalendarView.setSchemeDate(map)

    }

    /**
     * Produces a Calendar that carries only a date and a scheme color and text, which is all a
     * mark needs.
     */
    private fun createSchemeCalendar(year: Int, month: Int, day: Int, color: Int, text: String): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color//如果单独标记颜色、则会使用这个颜色
        calendar.scheme = text
        return calendar
    }

    override fun onCalendarOutOfRange(calendar: Calendar) {

    }

    /**
     * The isClick flag is ignored, so taps and selections made by the calendar itself both refresh
     * the list.
     */
    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        Log.d("TAG", "onCalendarSelect execute")
        // Produces the same yyyyMMdd form as the strDay keys, so the lookup matches days grouped
        // in initDateNew.
        val day = SimpleDateFormat("yyyyMMdd").format(calendar.timeInMillis)
       val records = collectRecords.get(day)

        // Cleared in place rather than replaced, because the adapter holds this exact list.
        dates.clear()

        if (records != null){
            dates.addAll(records)
            mAdapter.notifyDataSetChanged()
            val header = LayoutInflater.from(activity).inflate(R.layout.layout_header_clock, null)
            // Removing the header before adding it keeps at most one header above a day's records.
            mAdapter.removeAllHeaderView()
            mAdapter.addHeaderView(header)
        }else{
            dates.clear()
            mAdapter.notifyDataSetChanged()
        }



    }

    override fun onYearChange(year: Int) {

    }
}
