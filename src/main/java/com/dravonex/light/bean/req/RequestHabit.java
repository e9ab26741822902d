package com.dravonex.light.bean.req;

/**
 * Request body backing up a user's habits as the JSON text they are stored in.
 */
public class RequestHabit {
    /**
     * This is already JSON text, so it is sent as one escaped string inside the body, not as
     * nested JSON.
     */
    private String habitJson;
    private String userid;

    public RequestHabit(String habitJson, String userid) {
        this.habitJson = habitJson;
        this.userid = userid;
    }
}
