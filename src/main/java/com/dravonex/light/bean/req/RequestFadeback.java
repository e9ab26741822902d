/*
 * Holds a user id and feedback text; it has setters but no getters.
 */
package com.dravonex.light.bean.req;

public class RequestFadeback {
    private String userid;
    private String content;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
