/*
 * Request object holding an id and an integer paytype. Both are given to its only constructor and
 * can be changed later through setters.
 */
package com.dravonex.light.bean.req;

public class RequestPayNotify {
    String id;
    int paytype;

    public String getId() {
        return id;
    }

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public void setId(String id) {
        this.id = id;
    }

    public RequestPayNotify(String id, int paytype) {
        this.id = id;
        this.paytype = paytype;
    }
}
