/*
 * Parcelable label with id, name and type, written and read back in that order. The order in
 * writeToParcel and in the Parcel constructor must stay aligned whenever a field is added.
 */
package com.dravonex.light.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A label the user gives focus sessions; the id is its creation time.
 */
public class FocusTag implements Parcelable {
    private long id;
    private String name;
    private int type;

    /**
     * The no-arg form leaves id 0, name null and type 0 until the setters run.
     */
    public FocusTag() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(type);
    }

    /**
     * Reads the long, the string and the int in the same order that writeToParcel wrote them.
     */
    protected FocusTag(Parcel in) {
        id = in.readLong();
        name = in.readString();
        type = in.readInt();
    }

    /**
     * Static CREATOR that the Parcelable mechanism uses to rebuild FocusTag instances and arrays.
     */
    public static final Creator<FocusTag> CREATOR = new Creator<FocusTag>() {
        @Override
        public FocusTag createFromParcel(Parcel source) {
            return new FocusTag(source);
        }

        @Override
        public FocusTag[] newArray(int size) {
            return new FocusTag[size];
        }
    };
}
