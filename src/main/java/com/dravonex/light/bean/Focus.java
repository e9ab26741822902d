/*
 * Parcelable timer step that can be passed between components in a Bundle or Intent. writeToParcel
 * and the Parcel constructor must keep the same field order (duration, type, name, start, end),
 * because a Parcel is read back by position. start and end have getters but no setters, so here
 * they are filled only from a Parcel.
 */
package com.dravonex.light.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One step of a mode: duration in seconds, type 0 break, 1 focus, 2 counting up; start and end in
 * milliseconds once it has run.
 */
public class Focus implements Parcelable {
    private int duration;
    private int type;
    private String name;
    private long start;
    private long end;

    /**
     * Leaves every number at 0 and name null; callers fill duration, type and name through the
     * setters.
     */
    public Focus() {
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(duration);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeLong(start);
        dest.writeLong(end);
    }

    /**
     * Reads in exactly the order writeToParcel writes, so a new field must go at the same position
     * in both methods.
     */
    protected Focus(Parcel in) {
        duration = in.readInt();
        type = in.readInt();
        name = in.readString();
        start = in.readLong();
        end = in.readLong();
    }

    /**
     * The Parcelable mechanism looks up this static CREATOR to rebuild Focus objects; Mode also
     * passes it to readTypedList for its step list.
     */
    public static final Creator<Focus> CREATOR = new Creator<Focus>() {
        @Override
        public Focus createFromParcel(Parcel source) {
            return new Focus(source);
        }

        @Override
        public Focus[] newArray(int size) {
            return new Focus[size];
        }
    };
}
