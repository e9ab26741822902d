package com.dravonex.light.bean.resp;

/**
 * A server setting by name; enable carries its value (a flag or a price).
 */
public class Ad {
    private String name;
    /**
     * Stays 0 when the server omits the field.
     */
    private int enable;

    public String getName() {
        return name;
    }

    public int getEnable() {
        return enable;
    }
}
