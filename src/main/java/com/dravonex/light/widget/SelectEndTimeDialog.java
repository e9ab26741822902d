/*
 * Shows a bottom-sheet dialog where the user picks a duration of 0–6 days and 0–23 hours on two
 * wheels, then reports it as milliseconds plus day/hour text. onCreate inflates the layout and
 * calls the public initView, which sets the content, wires the wheels and buttons, and then calls
 * generateDate. generateDate fills the shared days and hours arrays and loads them into the
 * wheels. The OK handler reads those same arrays at the wheel positions, so they must be filled
 * before OK is pressed. init() does not set content itself, so it relies on content already being
 * set.
 */
package com.dravonex.light.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dravonex.light.R;
import com.dravonex.light.widget.wheel2.Single;
import com.dravonex.light.widget.wheel2.WheelItemView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SelectEndTimeDialog extends BottomSheetDialog {
    onSelectFinishCallback onSelectFinishCallback;

    public SelectEndTimeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * With this constructor, OK hands the result to the callback; the themed constructor leaves
     * the callback null, so OK only dismisses.
     */
    public SelectEndTimeDialog(Context context, onSelectFinishCallback onSelectFinishCallback) {
        super(context);
        this.onSelectFinishCallback = onSelectFinishCallback;
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        super.onWindowAttributesChanged(params);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View childView =
                LayoutInflater.from(getContext()).inflate(R.layout.wheel_dialog_custom, null);
        // The layout is inflated without a parent because setContentView in initView attaches it
        // to the dialog.
        initView(childView, System.currentTimeMillis(), new ArrayList<SectionBean>());
    }

    /**
     * Order matters: setContentView must come first so the private initView can find the wheels,
     * and generateDate must come after, because it calls setItems on those wheels.
     */
    public void initView(View view, long nowDate, ArrayList<SectionBean> list) {

        setContentView(view);
        initView(nowDate, list);
        generateDate(nowDate);
    }

    public void init() {
        initView(0, new ArrayList<SectionBean>());
        generateDate(0);
    }

    private void initView(long startDate, ArrayList<SectionBean> list) {
        isViewInitialized = true;

        ConstraintLayout pickerContainer =
                findViewById(R.id.wheel_id_picker_container);
        dayWheel = pickerContainer.findViewById(R.id.wheel_item_0);
        dayWheel.setMaskLineColor(ContextCompat.getColor(getContext(), R.color.theme_divide));
        hourWheel = pickerContainer.findViewById(R.id.wheel_item_1);
        hourWheel.setMaskLineColor(ContextCompat.getColor(getContext(), R.color.theme_divide));

        tvTitle = findViewById(R.id.wheel_id_title_bar_title);
        tvCancel = findViewById(R.id.wheel_id_title_bar_cancel);
        tvOK = findViewById(R.id.wheel_id_title_bar_ok);
        tvCancel.setOnClickListener(v -> dismiss());

        // Wheel indexes map directly to array slots, and each label is the index as text, so
        // parsing the content gives back the selected number.
        tvOK.setOnClickListener(v -> {
            Single selectedDay = days[dayWheel.getSelectedIndex()];
            Single selectedHour = hours[hourWheel.getSelectedIndex()];
            int selectDays = Integer.valueOf(selectedDay.getContent());
            int selectHours = Integer.valueOf(selectedHour.getContent());
            // A zero duration is refused with a toast and the dialog stays open, so the callback
            // never receives 0.
            if (selectDays == 0 && selectHours == 0) {
                Toast.makeText(getContext(), getContext().getString(R.string.tip_select_time_limit), Toast.LENGTH_SHORT).show();
                return;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + selectDays);
            calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + selectHours);
            // The math runs in int before widening to long. The maximum, 6 days and 23 hours, is
            // 518,400,000 + 82,800,000 = 601,200,000 ms, which fits in int. For 1 day and 2 hours
            // it gives 86,400,000 + 7,200,000 = 93,600,000.
            long totalMills = selectDays * 1000 * 60 * 60 * 24 + selectHours * 1000 * 60 * 60;
            String time = getTotalTime(totalMills);
            Log.d("TAG", "totla mills" + totalMills + " " + time);
            if (onSelectFinishCallback != null) {
                onSelectFinishCallback.onSelectFinish(totalMills, time);
            }
            dismiss();
        });
    }
    /**
     * Builds the text from whole days, then whole hours of the remainder. For example, 93,600,000
     * gives 1 day and 7,200,000 left, so 2 hours, and returns "1天2小时". A zero part is left out, so
     * 5 hours alone gives "5小时", and anything under an hour gives an empty string.
     */
    private String getTotalTime(long mss) {
        StringBuffer sb = new StringBuffer();
        long days = toDay(mss);

        if (days > 0) {
            sb.append(days + "天");
            mss = mss % (1000 * 60 * 60 * 24);
        }
        long hours = toHour(mss);
        if (hours > 0) {
            sb.append(hours + "小时");
            mss = mss % (1000 * 60 * 60 );
        }
        return sb.toString();
    }

    private static long toDay(long mss) {
        return (mss / (1000 * 60 * 60 * 24));
    }

    private static long toHour(long mss) {
        return (mss / (1000 * 60 * 60 ));
    }
    /**
     * The first argument receives the selected duration in milliseconds, not a point in time.
     */
    public interface onSelectFinishCallback {
        void onSelectFinish(long startMills, String time);
    }

    private TextView tvTitle;
    private TextView tvCancel;
    private TextView tvOK;

    private WheelItemView dayWheel;
    private WheelItemView hourWheel;

    private boolean isViewInitialized = false;

    /**
     * These formatters are read only by setInitTime.
     */
    private SimpleDateFormat monthFormatter = new SimpleDateFormat("yyyy.MM", Locale.getDefault());
    private SimpleDateFormat dayFormatter = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

    private List<int[]> produceTest() {
        List<int[]> test = new ArrayList<>();
        Calendar now = Calendar.getInstance();
        for (int i = 0; i < 4; i++) {
            int year = now.get(Calendar.YEAR);
            int month = now.get(Calendar.MONTH);
            Log.d("SOLAR", "set " + month);
            test.add(new int[]{year, month, i + i});
        }
        return test;
    }


    public void setInitTime(long time) {
        Calendar tempCal = Calendar.getInstance();
        tempCal.setTimeInMillis(time);
        int tempYear = tempCal.get(Calendar.YEAR);
        int tempMonth = tempCal.get(Calendar.MONTH) +1 ;
        int tempDay = tempCal.get(Calendar.DAY_OF_MONTH);
        int tempHour = tempCal.get(Calendar.HOUR_OF_DAY);
        int tempMin = tempCal.get(Calendar.MINUTE);
        int tempSec = tempCal.get(Calendar.SECOND);
        String currentMonth = monthFormatter.format(tempCal.getTimeInMillis());
        String currentDay = dayFormatter.format(tempCal.getTimeInMillis());

        String tempDate = monthFormatter.format(new Date());
    }

    /**
     * The wheels show these arrays, but the OK handler indexes days and hours rather than dayItems
     * and hourItems.
     */
    public void setDates(Single[] dateList, Single[] timeList) {
        dayItems = dateList;
        hourItems = timeList;
        updateShowPicker(dayWheel, dayItems);
        updateShowPicker(hourWheel, hourItems);


    }
    private Single[] dayItems;
    private Single[] hourItems;

    /**
     * Sizes are fixed at 7 day slots (0–6) and 24 hour slots (0–23), matching the loops in
     * generateDate.
     */
    private Single[] days = new Single[7];
    private Single[] hours = new Single[24];
    /**
     * Rebuilds both arrays on every call with labels equal to their index. A nowTime of 0 falls
     * back to the current time.
     */
    private void generateDate(long nowTime) {
        for (int i = 0; i < 7; i++) {
            Single single = new Single(String.valueOf(i));
            days[i] =  single;
        }
        for (int i = 0; i < 24; i++) {
            Single single = new Single(String.valueOf(i));
            hours[i] =  single;
        }
        setDates(days, hours);
        Calendar tempCal = Calendar.getInstance();
        if (nowTime != 0) {
            tempCal.setTimeInMillis(nowTime);
        }
        int tempHour = tempCal.get(Calendar.HOUR_OF_DAY);
        int tempMin = tempCal.get(Calendar.MINUTE);
        int tempSec = tempCal.get(Calendar.SECOND);


    }

    /**
     * A null or empty source hides the wheel without replacing its items; any other source shows
     * the wheel with the new items.
     */
    private void updateShowPicker(WheelItemView itemView, Single[] itemSource) {
        boolean shouldHide = itemSource == null || itemSource.length == 0;
        itemView.setVisibility(shouldHide ? View.GONE : View.VISIBLE);
        if (!shouldHide) {
            itemView.setItems(itemSource);
        }
    }

    public void initDayWheel() {
        Calendar currentCal = Calendar.getInstance();
        int currentHour = currentCal.get(Calendar.HOUR_OF_DAY);
        int currentMin = currentCal.get(Calendar.MINUTE);
        dayWheel.setSelectedIndex(currentHour);
        hourWheel.setSelectedIndex(currentMin);
    }
    @Override
    public void show() {
        // The layout is applied after super.show(), so the window is already shown. The null check
        // skips the resize when there is no window.
        super.show();
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public Bundle onSaveInstanceState() {
        return super.onSaveInstanceState();
    }
}
