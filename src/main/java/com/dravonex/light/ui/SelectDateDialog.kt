package com.dravonex.light.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.dravonex.light.R
import com.dravonex.light.dao.DFocus
import com.dravonex.light.dao.MyDatabase
import com.dravonex.light.util.ToastUtil

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat

/**
 * The callback comes in through the constructor. It receives the focus records for whichever day
 * is selected. Recreated by the framework, the dialog has no callback and closes.
 */
class SelectDateDialog(callback: SelectDateCallback? = null): BottomSheetDialogFragment(),
    CalendarView.OnCalendarSelectListener,
    CalendarView.OnYearChangeListener{

    lateinit var mCalendarView: CalendarView
    var callback = callback

    interface SelectDateCallback{
        fun onFinishAdd(focus: List<DFocus>)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (callback == null) dismiss()
    }

    override fun onCreateView(
        // The LayoutInflater object can be used to inflate
        // any views in the fragment,
        inflater: LayoutInflater,
        /* The ViewGroup that is the parent of the fragment layout */
        container: ViewGroup?,
        /* The Bundle contains the previously saved state */
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the XML file that contains the
        // layout for the current fragment screen
        val v = inflater.inflate(R.layout.dialog_select_date,
            container, false)

        mCalendarView = v.findViewById(R.id.calendarview)
        mCalendarView.setOnCalendarSelectListener(this)
        mCalendarView.setOnYearChangeListener(this)

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initView(view: View){
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {
        Toast.makeText(context, "show", Toast.LENGTH_SHORT).show()
    }

    /**
     * Builds a one-day window in the device time zone, from local midnight of the selected date,
     * and loads the records inside it.
     */
    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        val format = SimpleDateFormat("yyyyMMdd")
        val time = calendar?.timeInMillis
        Log.d("TAG","你选择了"+time)

        val mCalendar = java.util.Calendar.getInstance()
        // When calendar is null, mCalendar is left at the current instant without truncation. The
        // window then starts now instead of at midnight.
        time?.let {
            mCalendar.timeInMillis = it          // 时间转为long后使用
            mCalendar[java.util.Calendar.HOUR_OF_DAY] = 0  // 时
            mCalendar[java.util.Calendar.MINUTE] = 0       // 分
            mCalendar[java.util.Calendar.SECOND] = 0       // 秒
            mCalendar[java.util.Calendar.MILLISECOND] = 0  // 毫秒
        }

        val startTime = mCalendar.timeInMillis


        val focusDao = MyDatabase.getInstance(context).getFocusDao()
        // The end bound is the next local midnight, so a day with a clock change keeps its 23 or
        // 25 hours.
        focusDao.getFocusSpecialTime(startTime, mCalendar.apply { add(java.util.Calendar.DATE, 1) }.timeInMillis)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.newThread())
            .subscribe(object:SingleObserver<List<DFocus>>{
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(records: List<DFocus>) {
                    Log.d("TAG","itstartime " + time)
                    for(item in records){
                        Log.d("TAG","it"+item.name +"time "+item.startTime)
                    }
                    // The list can be empty when no record falls inside the window. The callback
                    // is still called in that case.
                    callback?.onFinishAdd(records)
                }

                // The callback is not called, so the caller keeps whatever it showed before; the
                // failure is shown as a toast.
                override fun onError(e: Throwable) {
                    ToastUtil.showToast(e.toString())
                }
            })
    }

    override fun onYearChange(year: Int) {
        Toast.makeText(context, "show", Toast.LENGTH_SHORT).show()
    }

}
