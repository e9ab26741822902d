package com.dravonex.light.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One timer step as run: from time for length milliseconds (column "long"), duration its
 * seconds, type 0 break or 1 focus, finish 0 while it has not ended, name the tag it ran under.
 */
@Entity(tableName = "focus")
public class DFocus {
    /**
     * Boxed, so a null id lets Room generate one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private Integer id;
    private long time;
    /**
     * Stored in the column "long"; renaming the column changes the table schema.
     */
    @ColumnInfo(name = "long")
    private long length;
    private int finish;
    private String name;
    private int type;
    /**
     * Measured in seconds, while time and length are in milliseconds.
     */
    private long duration;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public int getFinish() {
        return finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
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

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getStartTime() {
        return time;
    }

    /**
     * For example, a time of 1000 and a length of 1500 end at 2500.
     */
    public long getEndTime() {
        return time + length;
    }
}
