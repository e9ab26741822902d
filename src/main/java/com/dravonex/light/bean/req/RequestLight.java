/*
 * Mutable holder of three string ids. Each id stays null until its setter runs.
 */
package com.dravonex.light.bean.req;

/**
 * Request body lighting option optionid of wave id for userid.
 */
public class RequestLight {
    private String userid;
    private String optionid;
    /**
     * Named simply id, unlike userid and optionid.
     */
    private String id;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getOptionid() {
        return optionid;
    }

    public void setOptionid(String optionid) {
        this.optionid = optionid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
