package com.dravonex.light.bean.resp;

/**
 * An option of wave wid, with num the lights it has had.
 */
public class WaveOptin {
    private String id;
    private String wid;
    private String name;
    private int num;

    public String getId() {
        return id;
    }

    public String getWid() {
        return wid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    /**
     * Returns only the name, so list adapters that rely on toString show just the option's text.
     */
    @Override
    public String toString() {
        return name;
    }
}
