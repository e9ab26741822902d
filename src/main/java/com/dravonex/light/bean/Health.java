/*
 * Holds only a name, set by the constructor and read by getName.
 */
package com.dravonex.light.bean;

public class Health {
    private String name;

    public Health(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
