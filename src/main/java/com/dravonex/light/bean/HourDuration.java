package com.dravonex.light.bean;

/**
 * A named part of the day and its hours, such as "9,10,11".
 */
public class HourDuration {
    private String name;
    /**
     * A comma-separated list of hours; "9,10,11" names three hours.
     */
    private String value;

    public HourDuration(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
