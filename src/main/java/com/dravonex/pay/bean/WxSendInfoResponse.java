package com.dravonex.pay.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * WeChat's answer to a unified order, an {@code <xml>} document; other elements are skipped.
 */
@Root(name = "xml", strict = false)
public class WxSendInfoResponse {
    /**
     * Optional, so an answer without prepay_id still parses and the getter returns null.
     */
    @Element(required = false)
    private String prepay_id;
    @Element(required = false)
    private String nonce_str;

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }
}
