package com.dravonex.light.util;

/**
 * A calendar reminder: content is its title, id names it, time is its start in milliseconds as
 * text.
 */
public class EventModel {
    private String content;
    private String id;
    /**
     * Milliseconds held as text, not a number, so it must be parsed before any time arithmetic.
     */
    private String time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
