/*
 * Read-only energy and light counts, with update_time kept as an unparsed string.
 */
package com.dravonex.light.bean.resp;

public class UserInfo {
    private int energy;
    private int light;
    private String update_time;

    public int getEnergy() {
        return energy;
    }

    public int getLight() {
        return light;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
