package com.dravonex.light.bean;

/**
 * A ready-made habit to pick from: its name and its mipmap icon.
 */
public class Example {
    private String name;
    /**
     * An R.mipmap id. Resource ids are not stable across builds, so it must not be stored outside
     * the running app.
     */
    private int resource;

    public Example(String name, int resource) {
        this.name = name;
        this.resource = resource;
    }

    public String getName() {
        return name;
    }

    public int getResource() {
        return resource;
    }
}
