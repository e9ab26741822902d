/*
 * Request object holding an integer value, a user id and an isadd flag. With only the default
 * constructor, these start as 0, null and false.
 */
package com.dravonex.light.bean.req;

public class RequestAIConsume {
    int value;
    String userid;
    boolean isadd;

    public int getValue() {
        return value;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public boolean isIsadd() {
        return isadd;
    }

    public void setIsadd(boolean isadd) {
        this.isadd = isadd;
    }
}
