/*
 * Price, kept as text, and user id, both fixed by the constructor.
 */
package com.dravonex.light.bean.req;

public class RequestPay {
    private String price;
    private String userid;

    public RequestPay(String price, String userid) {
        this.price = price;
        this.userid = userid;
    }
}
