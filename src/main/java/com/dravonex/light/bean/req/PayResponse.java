package com.dravonex.light.bean.req;

/**
 * The order string the pay SDK is started with.
 */
public class PayResponse {
    /**
     * Passed to the pay SDK as received; it is null when the server omits it.
     */
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }
}
