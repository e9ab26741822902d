/*
 * Holds one check-in record: a name, a timestamp in milliseconds and a day key string. It
 * implements Parcelable so that Habit can parcel its list of clocks. writeToParcel, the Parcel
 * constructor and readFromParcel must all handle the three fields in the same order: name, time,
 * then day.
 */
package com.dravonex.light.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Clock implements Parcelable {
    private String habitName;
    private Long timeMillis;
    private String strDay;

    public Clock(String name, Long time, String strDay) {
        this.habitName = name;
        this.timeMillis = time;
        this.strDay = strDay;
    }

    public String getHabitName() {
        return this.habitName;
    }

    public void setHabitName(String name) {
        this.habitName = name;
    }

    public Long getTimeMillis() {
        return this.timeMillis;
    }

    public void setTimeMillis(Long time) {
        this.timeMillis = time;
    }

    public String getStrDay() {
        return this.strDay;
    }

    public void setStrDay(String strDay) {
        this.strDay = strDay;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.habitName);
        // writeValue is used instead of writeLong so that a null timeMillis survives the round
        // trip. Both read paths restore it with readValue, using Long's class loader.
        dest.writeValue(this.timeMillis);
        dest.writeString(this.strDay);
    }

    public void readFromParcel(Parcel source) {
        this.habitName = source.readString();
        this.timeMillis = (Long) source.readValue(Long.class.getClassLoader());
        this.strDay = source.readString();
    }

    protected Clock(Parcel in) {
        this.habitName = in.readString();
        this.timeMillis = (Long) in.readValue(Long.class.getClassLoader());
        this.strDay = in.readString();
    }

    public static final Parcelable.Creator<Clock> CREATOR = new Parcelable.Creator<Clock>() {
        @Override
        public Clock createFromParcel(Parcel source) {
            return new Clock(source);
        }

        @Override
        public Clock[] newArray(int size) {
            return new Clock[size];
        }
    };
}
