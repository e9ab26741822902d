package com.dravonex.light.bean.resp;

/**
 * ispay above 0 means the user has paid.
 */
public class LoginResponse {
    private String id;
    private String name;
    /**
     * 0 when the field is missing, which counts as not paid.
     */
    private int ispay;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIspay() {
        return ispay;
    }
}
