/*
 * Shows one day's focus and rest records as a timeline list, a per-name time ranking and a ring
 * chart of work against rest. On creation it queries today's records on a background thread. The
 * result, or a list picked in the date dialog, replaces the contents of the shared dates list that
 * backs the timeline adapter. initRingView then rebuilds the per-name totals in mapDate and
 * dateRate, which back the ranking adapter, and recomputes totalFocusTime, which the ranking rows
 * read for their progress bars. The query's Disposable is kept and disposed in onDestroy.
 */
package com.dravonex.light.progressview

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravonex.base.BaseActivityMVC
import com.dravonex.light.R
import com.dravonex.light.dao.DFocus
import com.dravonex.light.dao.MyDatabase
import com.dravonex.light.data.FocusModel
import com.dravonex.light.ui.SelectDateDialog
import com.dravonex.light.util.RingView
import com.dravonex.light.util.ToastUtil
import com.dravonex.light.widget.CommonTopBar

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Pomodoro history timeline activity
 */
class PomodoroHistoryActivity : BaseActivityMVC() {

    /**
     * Bound to the dates list object itself, so dates is cleared and refilled in place and then
     * notified, never reassigned.
     */
    var adapter: BaseQuickAdapter<DFocus, BaseViewHolder>? = null
    var adapterRate: BaseQuickAdapter<Pair<String, Long>, BaseViewHolder>? = null
    /**
     * Sum of every record's duration whatever its type, shown divided by 60 as minutes. It is the
     * divisor for both the summary percentages and the ranking progress bars.
     */
    var totalFocusTime = 0
    var dates: MutableList<DFocus> = mutableListOf()
    var dateRate: MutableList<Pair<String, Long>> = mutableListOf()
    /**
     * Keyed by record name, so records sharing a name merge into one ranking row.
     */
    var mapDate: HashMap<String, Long> = hashMapOf()
    var disposable: Disposable? = null
    /**
     * Views and both adapters are set up before getDate subscribes, so the query result always
     * finds adapters to notify.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_popgrame_history)
        initView()
        initAdaterTimeLine()
        initAdapterRate()
        getDate()
        super.onCreate(savedInstanceState)
    }

    /**
     * Rebuilds all totals from dates, then fills the summary texts, the ranking list and the ring
     * chart.
     */
    fun initRingView() {
        val valueList = arrayListOf<Int>()
        val listFloat = arrayListOf<Float>()
        mapDate.clear()
        var totalWork = 0f
        var totalReset = 0f
        totalFocusTime = 0

        // Type 0 counts as rest and type 1 as work; any other type still adds to totalFocusTime
        // and to its name's total.
        for (record in dates) {
            if (record.type == 0) {
                totalReset += record.duration
            } else if (record.type == 1) {
                totalWork += record.duration
            }
            Log.d("TAG51", "duration${record.duration}")
            totalFocusTime += record.duration.toInt()
            // Adds to an existing total, for example "Read" records of 600 and 300 give 900.
            if (mapDate[record.name] != null) {
                mapDate[record.name]?.also { mapDate[record.name] = it + record.duration }
            } else {
                mapDate[record.name] = record.duration
            }
        }
        dateRate.clear()
        // Sorts ascending by total and then reverses, so the largest comes first: {A=900, B=1500}
        // becomes [(B,1500), (A,900)].
        val sortList = mapDate.toList().sortedBy { (k, v) -> v }
        dateRate.addAll(sortList.reversed())
        // With no records the summary row is hidden. Otherwise the minutes use float division, so
        // 1500 shows as "25.0min", and with 1800 in total work shows as 83%.
        if (dateRate.size > 0) {
            findViewById<LinearLayout>(R.id.llIntroduced).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_total_rest).text = "${totalReset / 60}min"
            findViewById<TextView>(R.id.tv_total_focus).text = "${totalWork / 60}min"
            findViewById<TextView>(R.id.tv_percent_focus).text = "${Math.round(totalWork * 100 / totalFocusTime)}%"
            findViewById<TextView>(R.id.tv_percent_rest).text = "${Math.round(totalReset * 100 / totalFocusTime)}%"
        } else {
            findViewById<LinearLayout>(R.id.llIntroduced).visibility = View.INVISIBLE
        }
        adapterRate?.notifyDataSetChanged()

        Log.d("TAG44", "totalWork${totalWork} totalReset${totalReset}")
        // The order of values matches the order of colours: work is orange and rest is
        // forestgreen.
        listFloat.add(totalWork)
        listFloat.add(totalReset)
        valueList.add(R.color.orange)
        valueList.add(R.color.forestgreen)
        findViewById<RingView>(R.id.ringview).setShow(valueList, listFloat, true)
        findViewById<RingView>(R.id.ringview).invalidate()
    }

    private fun initAdapterRate() {
        adapterRate = object :
            BaseQuickAdapter<Pair<String, Long>, BaseViewHolder>(R.layout.item_history_rate, dateRate) {
            override fun convert(helper: BaseViewHolder, item: Pair<String, Long>) {
                if (!TextUtils.isEmpty(item.first)) {
                    helper.setText(R.id.tv_rate_name, item.first)
                } else {
                    helper.setText(R.id.tv_rate_name, getString(R.string.title_no_name))
                }
                // Long division truncates, so 150 shows as "2mins".
                helper.setText(R.id.tv_rate_time, "${item.second / 60}mins")
                val progressRate = helper.getView<ProgressBar>(R.id.progress_rate)
                // Skipped when the total is zero so that the division cannot fail. For example,
                // 900 out of 1800 gives 50.
                if (totalFocusTime > 0) {
                    progressRate.progress = item.second.toInt() * 100 / totalFocusTime
                }
            }
        }
        findViewById<RecyclerView>(R.id.listviewRate).adapter = adapterRate
        findViewById<RecyclerView>(R.id.listviewRate).layoutManager = LinearLayoutManager(this)
        adapterRate?.emptyView = LayoutInflater.from(this@PomodoroHistoryActivity).inflate(R.layout.layout_empty_view, null)
    }

    private fun initAdaterTimeLine() {
        // Shows each record's start and end as hours and minutes.
        val simpleformat = SimpleDateFormat("HH:mm")
        findViewById<RecyclerView>(R.id.listview).layoutManager = LinearLayoutManager(this)
        adapter = object : BaseQuickAdapter<DFocus, BaseViewHolder>(R.layout.item_history_focus, dates) {
            override fun convert(helper: BaseViewHolder, item: DFocus?) {
                if (!TextUtils.isEmpty(item?.name)) {
                    helper.setText(R.id.tvName, item?.name)
                } else {
                    helper.setText(R.id.tvName, getString(R.string.title_no_name))
                }
                helper.setText(R.id.tvTime, simpleformat.format(item?.startTime))
                helper.setText(R.id.tvTime2, simpleformat.format(item?.endTime))

                // Hides the connector above the first row and below the last. The position checks
                // run in order, so position 0 is matched first.
                val lineUpside = helper.getView<View>(R.id.line_upside)
                val lineDownside = helper.getView<View>(R.id.line_downside)
                // The dot is paleturquoise for type 0 and orange for type 1.
                when {
                    (item?.type == 0) -> helper.setImageResource(R.id.iv_history_focus, R.color.paleturquoise)
                    (item?.type == 1) -> helper.setImageResource(R.id.iv_history_focus, R.color.orange)
                }
                when {
                    (helper.adapterPosition == 0) -> {
                        lineUpside.visibility = View.INVISIBLE
                        lineDownside.visibility = View.VISIBLE
                    }
                    (helper.adapterPosition == dates.size - 1) -> {
                        lineDownside.visibility = View.INVISIBLE
                        lineUpside.visibility = View.VISIBLE
                    }
                    else -> {
                        lineUpside.visibility = View.VISIBLE
                        lineDownside.visibility = View.VISIBLE
                    }
                }

            }
        }
        findViewById<RecyclerView>(R.id.listview).adapter = adapter
        // Shown in place of the list when dates is empty.
        adapter?.emptyView = LayoutInflater.from(this@PomodoroHistoryActivity).inflate(R.layout.layout_empty_view, null)
    }

    private fun initView() {
        findViewById<CommonTopBar>(R.id.commontopbar).setTitleTextResource("timeline")
        findViewById<CommonTopBar>(R.id.commontopbar).setRightText("历史")
        findViewById<CommonTopBar>(R.id.commontopbar).getmRightTv().setTextColor(getColor(R.color.white))
        // The right-hand button opens the date dialog. Its callback replaces dates and refreshes
        // everything the same way as the database result.
        findViewById<CommonTopBar>(R.id.commontopbar).setOnRightClickListener {
            SelectDateDialog(object : SelectDateDialog.SelectDateCallback {
                override fun onFinishAdd(list: List<DFocus>) {
                    dates.clear()
                    dates.addAll(list)
                    adapter?.notifyDataSetChanged()
                    adapterRate?.notifyDataSetChanged()
                    initRingView()
                }

            }).show(supportFragmentManager, "123")
        }
        findViewById<CommonTopBar>(R.id.commontopbar).getmTitleTv().setTextColor(resources.getColor(R.color.white))
    }

    fun getDate() {
        // Sets the start of the window to local midnight today.
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val startTime: Long = calendar.timeInMillis
        // The window runs from local midnight to the next one, so a day with a clock change keeps
        // its 23 or 25 hours.
        val endTime: Long = calendar.apply { add(Calendar.DATE, 1) }.timeInMillis
        // The query runs on a new thread, and results are delivered on the main thread, so the
        // callbacks may touch views.
        MyDatabase.getInstance(this).focusDao.getFocusSpecialTime(startTime, endTime)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
            .subscribe(object : SingleObserver<List<DFocus>> {
                override fun onSubscribe(d: Disposable) {
                    // Kept so that onDestroy can cancel a query still in flight.
                    disposable = d
                }

                // Replaces the list contents, notifies both adapters and recomputes the totals for
                // the new records.
                override fun onSuccess(records: List<DFocus>) {
                    Log.d("TAG", "onSuccess focusList's size zebra${records.size}")
                    dates.clear()
                    dates.addAll(records)
                    adapter?.notifyDataSetChanged()
                    adapterRate?.notifyDataSetChanged()
                    initRingView()
                }

                // A failed query leaves the lists and ring view unchanged and shows the failure as
                // a toast.
                override fun onError(e: Throwable) {
                    ToastUtil.showToast(e.toString())
                }

            })

        // Runs right after subscribing without waiting for the query, and reads FocusModel's list,
        // not dates.
        Log.d("TAG", "focusList's size${FocusModel.get().focusList.size}")

    }

    override fun onDestroy() {
        // Disposing first stops a late result from updating the views of a destroyed activity.
        disposable?.dispose()
        super.onDestroy()
    }
}
