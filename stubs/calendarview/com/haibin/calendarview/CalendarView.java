// Stand-in for haibin CalendarView (com.haibin:calendarview, not served): a month grid (weeks from
// Sunday) that draws each day's scheme mark, the selected day and today, selects a day on a tap,
// moves by month, and reports to the listeners. Only the members the app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends View {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ACCENT = 0xFF3F8EF7;

    public interface OnCalendarSelectListener {
        /**
         * Never called here, because this stub has no date range; haibin CalendarView calls it
         * when a day outside its set range is picked.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The first day of the month shown. */
    private final java.util.Calendar shown = java.util.Calendar.getInstance();
    private final String today;
    private String selected;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener onCalendarSelectListener;
    private OnYearChangeListener onYearChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        today = dayOf(shown.get(java.util.Calendar.DAY_OF_MONTH)).toString();
        selected = today;
        shown.set(java.util.Calendar.DAY_OF_MONTH, 1);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        onCalendarSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        onYearChangeListener = listener;
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = new HashMap<>(schemeDates);
        invalidate();
    }

    public int getCurYear() {
        return Integer.parseInt(today.substring(0, 4));
    }

    public int getCurMonth() {
        return Integer.parseInt(today.substring(4, 6));
    }

    /**
     * smoothScroll is ignored, so the month changes at once; the library animates the move to the
     * next page when it is true.
     */
    public void scrollToNext(boolean smoothScroll) {
        moveMonth(1);
    }

    public void scrollToPre(boolean smoothScroll) {
        moveMonth(-1);
    }

    /** A month move selects the new month's first day, reported as not a click. */
    private void moveMonth(int months) {
        int year = shown.get(java.util.Calendar.YEAR);
        shown.add(java.util.Calendar.MONTH, months);
        if (shown.get(java.util.Calendar.YEAR) != year && onYearChangeListener != null)
            onYearChangeListener.onYearChange(shown.get(java.util.Calendar.YEAR));
        select(1, false);
    }

    private void select(int day, boolean isClick) {
        Calendar calendar = dayOf(day);
        selected = calendar.toString();
        invalidate();
        if (onCalendarSelectListener != null) onCalendarSelectListener.onCalendarSelect(calendar, isClick);
    }

    private Calendar dayOf(int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(shown.get(java.util.Calendar.YEAR));
        calendar.setMonth(shown.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(day);
        return calendar;
    }

    /** Empty cells before the 1st, so that column 0 is Sunday. */
    private int offset() {
        return shown.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float rowHeight = 48 * getResources().getDisplayMetrics().density;
        setMeasuredDimension(width, resolveSize((int) (7 * rowHeight), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / 7f;
        float radius = Math.min(cellWidth, cellHeight) * 0.42f;
        paint.setTextSize(cellHeight * 0.3f);
        paint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) canvas.drawText(WEEK[i], (i + 0.5f) * cellWidth, cellHeight * 0.6f, paint);
        int days = shown.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            int cell = offset() + day - 1;
            float x = (cell % 7 + 0.5f) * cellWidth;
            float y = (cell / 7 + 1.5f) * cellHeight;
            String key = dayOf(day).toString();
            if (key.equals(selected)) {
                paint.setColor(ACCENT);
                canvas.drawCircle(x, y, radius, paint);
            }
            Calendar scheme = schemes.get(key);
            if (scheme != null) {
                for (int i = 0; i < scheme.extraSchemes.size(); i++) {
                    paint.setColor(scheme.extraSchemes.get(i).getSchemeColor());
                    canvas.drawCircle(x + (i - 1) * radius * 0.4f, y - radius * 0.75f, radius * 0.1f, paint);
                }
                paint.setColor(scheme.getSchemeColor());
                paint.setTextSize(cellHeight * 0.2f);
                if (scheme.getScheme() != null) canvas.drawText(scheme.getScheme(), x, y + radius * 0.8f, paint);
                paint.setTextSize(cellHeight * 0.3f);
            }
            paint.setColor(key.equals(selected) ? Color.WHITE : key.equals(today) ? ACCENT : Color.DKGRAY);
            canvas.drawText(String.valueOf(day), x, y + paint.getTextSize() * 0.35f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int column = (int) (event.getX() / (getWidth() / 7f));
            int row = (int) (event.getY() / (getHeight() / 7f)) - 1;
            int day = row * 7 + column - offset() + 1;
            if (row >= 0 && column < 7 && day >= 1 && day <= shown.getActualMaximum(java.util.Calendar.DAY_OF_MONTH))
                select(day, true);
        }
        return true;
    }
}
