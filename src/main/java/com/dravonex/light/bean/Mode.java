/*
 * Parcelable mode that carries its ordered Focus steps along with it. writeToParcel writes id,
 * name and description, then the steps as a typed list, and the Parcel constructor reads them back
 * in that order. Each step is flattened and rebuilt by Focus's own Parcel code.
 */
package com.dravonex.light.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A timer mode: its steps in order. Ids below 100 are the built-in modes.
 */
public class Mode implements Parcelable {
    private long id;
    private String name;
    private String description;
    /**
     * Starts as an empty list, so getFocusList never returns null and the Parcel constructor can
     * fill it in place.
     */
    private List<Focus> focusList = new ArrayList<>();

    public Mode() {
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the live list rather than a copy, so adding or removing steps changes this Mode.
     */
    public List<Focus> getFocusList() {
        return focusList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(description);
        // writeTypedList writes the count and then each Focus through its writeToParcel.
        dest.writeTypedList(focusList);
    }

    protected Mode(Parcel in) {
        id = in.readLong();
        name = in.readString();
        description = in.readString();
        // Fills the existing focusList, rebuilding each step with Focus.CREATOR.
        in.readTypedList(focusList, Focus.CREATOR);
    }

    /**
     * Static CREATOR the Parcelable mechanism uses to rebuild Mode objects.
     */
    public static final Creator<Mode> CREATOR = new Creator<Mode>() {
        @Override
        public Mode createFromParcel(Parcel source) {
            return new Mode(source);
        }

        @Override
        public Mode[] newArray(int size) {
            return new Mode[size];
        }
    };
}
