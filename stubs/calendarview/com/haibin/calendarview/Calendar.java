// Stand-in for haibin CalendarView's Calendar (com.haibin:calendarview, not served): one day (month
// 1-12) with its scheme mark (colour and text) and extra marks. Its string form yyyyMMdd keys the
// scheme map. Only the members the app calls.
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Calendar {
    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private String scheme;
    final List<Calendar> extraSchemes = new ArrayList<>();

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /** An extra mark on the day, drawn as a dot in its colour. */
    public void addScheme(int color, String text) {
        Calendar extra = new Calendar();
        extra.schemeColor = color;
        extra.scheme = text;
        extraSchemes.add(extra);
    }

    /** Local midnight of the day. */
    public long getTimeInMillis() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }
}
