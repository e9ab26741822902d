/*
 * Parcelable wave with string ids and text, plus boxed start and end times. writeToParcel and the
 * Parcel constructor handle the fields in the same order. The times use writeValue and readValue
 * so that a null survives the round trip.
 */
package com.dravonex.light.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A wave: a question with options that users light up until endTime (milliseconds).
 */
public class Wave implements Parcelable {
    private String id;
    private String name;
    private String content;
    private String uid;
    /**
     * Boxed Long rather than long, so an absent time stays null instead of becoming 0.
     */
    private Long startTime;
    private Long endTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getUid() {
        return uid;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(content);
        dest.writeString(uid);
        // writeValue stores a type tag before each value, which lets a null time be written and
        // read back as null.
        dest.writeValue(startTime);
        dest.writeValue(endTime);
    }

    /**
     * The only constructor, which rebuilds the fields from a Parcel in the order they were
     * written.
     */
    protected Wave(Parcel in) {
        id = in.readString();
        name = in.readString();
        content = in.readString();
        uid = in.readString();
        // readValue returns Object, so the result is cast back to Long; a stored null comes back
        // as null.
        startTime = (Long) in.readValue(Long.class.getClassLoader());
        endTime = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<Wave> CREATOR = new Creator<Wave>() {
        @Override
        public Wave createFromParcel(Parcel source) {
            return new Wave(source);
        }

        @Override
        public Wave[] newArray(int size) {
            return new Wave[size];
        }
    };
}
