/*
 * Code and display name pair, fixed at construction and exposed only through getters.
 */
package com.dravonex.light.bean.resp;

public class WaveType {
    private int code;
    private String name;

    public WaveType(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
