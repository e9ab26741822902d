/*
 * Request object that pairs a wave id with a user id. The constructor requires both, and setters
 * can change them afterwards.
 */
package com.dravonex.light.bean.req;

public class RequestDeleteWave {
    private String waveid,userid;

    public RequestDeleteWave(String waveid, String userid) {
        this.waveid = waveid;
        this.userid = userid;
    }

    public String getWaveid() {
        return waveid;
    }

    public void setWaveid(String waveid) {
        this.waveid = waveid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
