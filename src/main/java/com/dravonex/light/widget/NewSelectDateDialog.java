/*
 * Shows a bottom-sheet dialog with three wheels for picking an hour, minute and second, and
 * reports the result through onSelectFinishCallback. onCreate inflates the layout and calls
 * initView, which sets the content view, binds the wheels and buttons, then calls generateDate.
 * generateDate fills the value arrays, hands them to the wheels through setDates and preselects a
 * time. The OK button combines today's date with the selected time, passes milliseconds and a
 * formatted string to the callback, and dismisses. The private initView finds views inside the
 * dialog's content, so the content view must be set before it runs.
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

public class NewSelectDateDialog extends BottomSheetDialog {

    /**
     * Wheels 0, 1 and 2 show hour, minute and second in that order; the OK handler reads them in
     * the same order.
     */
    private WheelItemView wheelItemView0, wheelItemView1, wheelItemView2;

    private TextView tvTitle, tvCancel, tvOK;

    /**
     * Sized 24, 60 and 60; generateDate puts String.valueOf(i) at index i, so a selected index
     * equals the value shown.
     */
    private Single[] hours = new Single[24];
    private Single[] minuts = new Single[60];
    private Single[] seconds = new Single[60];

    /**
     * Holds whatever setDates last received; generateDate passes the hours, minuts and seconds
     * arrays themselves.
     */
    private Single[] items0, items1, items2;

    /**
     * Stays null when the theme constructor is used, in which case OK only dismisses.
     */
    onSelectFinishCallback onSelectFinishCallback;

    public NewSelectDateDialog(Context context, onSelectFinishCallback onSelectFinishCallback) {
        super(context);
        this.onSelectFinishCallback = onSelectFinishCallback;
    }

    public interface onSelectFinishCallback {
        /**
         * time is today's date at the chosen hour, minute and second in milliseconds; time_str is
         * the same moment as text.
         */
        void onSelectFinish(long time, String time_str);
    }

    public NewSelectDateDialog(Context context, int theme) {
        super(context, theme);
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

        View view = LayoutInflater.from(getContext()).inflate(R.layout.wheel_dialog_custom, null);
        // The current time is the default, so the wheels open on the time the dialog is created.
        initView(view,System.currentTimeMillis(),new ArrayList<SectionBean>());

    }


    /**
     * Sets the content view before calling the private overload, because that overload looks its
     * views up in the dialog's content.
     */
    public void initView(View view,long defaultTime,ArrayList<SectionBean> arrayList) {

        setContentView(view);

        initView(defaultTime,arrayList);
        generateDate((defaultTime));
    }

    /**
     * Passing 0 makes generateDate use the current time; this must run after the content view is
     * set, or the view lookups in initView return null.
     */
    public void init(){
        initView(0,new ArrayList<SectionBean>());
        generateDate((0));
    }
    private void initView(long defaultTime,ArrayList<SectionBean> arrayList) {
        isViewInitialized = true;
        ConstraintLayout idContainer = findViewById(R.id.wheel_id_picker_container);
        wheelItemView0 = idContainer.findViewById(R.id.wheel_item_0);
        wheelItemView0.setMaskLineColor(ContextCompat.getColor(getContext(), R.color.theme_divide));

        wheelItemView1 = idContainer.findViewById(R.id.wheel_item_1);
        wheelItemView1.setMaskLineColor(ContextCompat.getColor(getContext(), R.color.theme_divide));

        wheelItemView2 = idContainer.findViewById(R.id.wheel_item_2);
        wheelItemView2.setMaskLineColor(ContextCompat.getColor(getContext(), R.color.theme_divide));

        tvTitle = findViewById(R.id.wheel_id_title_bar_title);
        tvCancel = findViewById(R.id.wheel_id_title_bar_cancel);
        tvOK = findViewById(R.id.wheel_id_title_bar_ok);

        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
        tvOK.setOnClickListener(v -> {
            // Each wheel's selected index maps directly into the value arrays because index i
            // holds the text of i.
            Single first = hours[wheelItemView0.getSelectedIndex()];
            Single second = minuts[wheelItemView1.getSelectedIndex()];
            Single third = seconds[wheelItemView2.getSelectedIndex()];

            // Turns the shown text back into a number, e.g. index 7 holds "7", which parses to 7.
            int h = Integer.valueOf(first.getContent());
            int m = Integer.valueOf(second.getContent());
            int s = Integer.valueOf(third.getContent());

            // The calendar starts at now, so the date part is today and the millisecond field is
            // left untouched; picking 8, 30 and 0 at 14:05:12.345 gives today 08:30:00.345.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, h);
            calendar.set(Calendar.MINUTE, m);
            calendar.set(Calendar.SECOND, s);
            long timeInMillis = calendar.getTimeInMillis();
            // Sets minute and hour again to the same values, so the formatted string describes the
            // same moment as timeInMillis.
            calendar.set(Calendar.MINUTE, m);
            calendar.set(Calendar.HOUR_OF_DAY, h);
            // Two-digit year and 24-hour hours, e.g. 8:30:00 today becomes "yy-MM-dd 08:30:00"
            // with today's date filled in.
            SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
            String timeStr = sdf.format(calendar.getTimeInMillis());
            if (onSelectFinishCallback != null) {
                onSelectFinishCallback.onSelectFinish(timeInMillis, timeStr);
            }
            dismiss();
        });

    }

    private SimpleDateFormat monthFormatter = new SimpleDateFormat("yyyy.MM", Locale.getDefault());
    private SimpleDateFormat dayFormatter = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

    public void setInitTime(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        int firstSel = calendar.get(Calendar.YEAR);
        int secondSel = calendar.get(Calendar.MONTH);
        int thirdSel = calendar.get(Calendar.DAY_OF_MONTH);
        int fourthSel = calendar.get(Calendar.HOUR_OF_DAY);
        int fifthSel = calendar.get(Calendar.MINUTE);
        int sixthSel = calendar.get(Calendar.SECOND);
        String firstFormat = monthFormatter.format(calendar.getTimeInMillis());
        String secondFormat = dayFormatter.format(calendar.getTimeInMillis());
        String todayFormat = monthFormatter.format(new Date());


    }

    private List<int[]> produceTest() {
        List<int[]> list = new ArrayList<>();
        Calendar instance = Calendar.getInstance();
        for (int i = 0; i < 4; i ++) {
            int firstSel = instance.get(Calendar.YEAR);
            int secondSel = instance.get(Calendar.MONTH);
            Log.d("SOLAR", "set " + secondSel);

            list.add(new int[]{firstSel, secondSel, i + i});
        }
        return list;
    }

    /**
     * Stores the arrays and shows them; a null or empty array hides its wheel instead of loading
     * items.
     */
    public void setDates(Single[] hourItems, Single[] minuteItems, Single[] secondItems) {
        this.items0 = hourItems;
        this.items1 = minuteItems;
        this.items2 = secondItems;

        updateShowPicker(wheelItemView0, this.items0);
        updateShowPicker(wheelItemView1, this.items1);
        updateShowPicker(wheelItemView2, this.items2);

    }

    /**
     * Rebuilds all three arrays on each call, pushes them to the wheels, then selects the time
     * from defaultTime, e.g. 09:15:40 selects indexes 9, 15 and 40.
     */
    private void generateDate(long defaultTime) {
        for (int i = 0; i < 24; i++) {
            Single s = new Single(String.valueOf(i));
            hours[i] = s;
        }
        for (int i = 0; i < 60; i++) {
            Single s = new Single(String.valueOf(i));
            minuts[i] = s;
        }
        for (int i = 0; i < 60; i++) {
            Single s = new Single(String.valueOf(i));
            seconds[i] = s;
        }

        setDates(hours, minuts, seconds);

        Calendar instance = Calendar.getInstance();
        // A value of 0 means use the current time, so the epoch itself cannot be given as a
        // default.
        if(defaultTime!=0) instance.setTimeInMillis(defaultTime);
        int firstSel = instance.get(Calendar.HOUR_OF_DAY);
        int secondSel = instance.get(Calendar.MINUTE);
        int thirdSel = instance.get(Calendar.SECOND);

        wheelItemView0.setSelectedIndex(firstSel);
        wheelItemView1.setSelectedIndex(secondSel);
        wheelItemView2.setSelectedIndex(thirdSel);
    }

    /**
     * Hidden wheels use GONE, so they take no space; items are only set on visible wheels.
     */
    private void updateShowPicker(WheelItemView wheelItemView, Single[] array) {
        boolean hide = array == null || array.length == 0;
        wheelItemView.setVisibility(hide ? View.GONE : View.VISIBLE);
        if (!hide) wheelItemView.setItems(array);
    }

    /**
     * Moves the hour and minute wheels to the current time and leaves the second wheel where it
     * was; the wheels must already be bound by initView.
     */
    public void initDayWheel() {
        Calendar calendar = Calendar.getInstance();
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        wheelItemView0.setSelectedIndex(hourOfDay);
        wheelItemView1.setSelectedIndex(minute);
    }

    @Override
    public void show() {
        super.show();
        // The window is resized after super.show(), and only when one exists, so the sheet fills
        // the screen in both directions.
        if (getWindow() != null) {
            // 窗口长宽
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private boolean isViewInitialized = false;

    @Override
    public Bundle onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

}
