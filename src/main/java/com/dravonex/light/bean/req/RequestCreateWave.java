/*
 * Mutable holder for the fields of a new wave: content, name, type, uid and endTime. Each field
 * has a getter and a setter.
 */
package com.dravonex.light.bean.req;

public class RequestCreateWave {
    private String content;
    private String name;
    /**
     * A primitive int, so it reads 0 until setType runs.
     */
    private int type;
    private String uid;
    /**
     * A primitive long, so an unset endTime reads as 0 rather than null.
     */
    private long endTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
