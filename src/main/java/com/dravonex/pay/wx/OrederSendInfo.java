/*
 * Holds a WeChat unified order for Simple XML, which writes each field as a child element of the
 * xml root, named after the field; each element is required by the annotation's default.
 * WxPay.genSign reads the same fields by reflection, sorted by name and without sign, so the order
 * is built first, then signed, and the result is stored through setSign.
 */
package com.dravonex.pay.wx;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A WeChat unified order, sent as an {@code <xml>} document with one element per field.
 */
@Root(name = "xml")
public class OrederSendInfo {
    @Element
    private String appid;
    @Element
    private String mch_id;
    @Element
    private String nonce_str;
    @Element
    private String body;
    @Element
    private String out_trade_no;
    /**
     * Kept as text, so the signature and the XML carry exactly the same characters.
     */
    @Element
    private String total_fee;
    @Element
    private String spbill_create_ip;
    @Element
    private String notify_url;
    @Element
    private String trade_type;
    @Element
    private String sign;

    public OrederSendInfo(String appid, String mch_id, String nonce_str, String body, String out_trade_no,
            String total_fee, String spbill_create_ip, String notify_url, String trade_type, String sign) {
        this.appid = appid;
        this.mch_id = mch_id;
        this.nonce_str = nonce_str;
        this.body = body;
        this.out_trade_no = out_trade_no;
        this.total_fee = total_fee;
        this.spbill_create_ip = spbill_create_ip;
        this.notify_url = notify_url;
        this.trade_type = trade_type;
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Call this once the signature is made; changing any other field afterwards leaves sign out of
     * step with it.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }
}
