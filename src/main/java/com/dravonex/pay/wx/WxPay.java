package com.dravonex.pay.wx;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * WeChat Pay helpers: random strings, timestamps, the MD5 signature of an order, and handing a
 * prepared order to the WeChat app through the SDK.
 */
public class WxPay {
    /** The merchant's API key that signatures are made with. */
    private static final String API_KEY = "YOUR_WX_API_KEY";
    private static final WxPay instance = new WxPay();

    public static WxPay getInstance() {
        return instance;
    }

    public static String get_nonce_str() {
        // A random UUID without its four dashes: 32 lower-case hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Seconds since the epoch, as WeChat wants it. */
    public static String getTimeStamp() {
        // Whole seconds, with milliseconds dropped: 1700000000123 ms gives "1700000000".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String genSign(OrederSendInfo info) {
        return sign(info);
    }

    public static String genSign(WxOrder order) {
        return sign(order);
    }

    /** The non-empty fields but sign, sorted by name, as a=1&b=2&key=API_KEY, MD5 in upper-case hex. */
    private static String sign(Object bean) {
        // TreeMap keeps keys in name order: appid=a, body=b, nonce_str=n gives
        // "appid=a&body=b&nonce_str=n&key=...".
        Map<String, Object> fields = new TreeMap<>();
        try {
            // Only the bean's own declared fields are read, not a superclass's. They are private,
            // hence setAccessible.
            for (Field field : bean.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                Object value = field.get(bean);
                // sign, null and empty values are all left out, so signing a bean that already
                // carries a sign gives the same digest.
                if (!field.getName().equals("sign") && value != null && !value.toString().isEmpty()) {
                    // The SDK field packageValue is signed under WeChat's name, package.
                    fields.put(field.getName().equals("packageValue") ? "package" : field.getName(), value);
                }
            }
            StringBuilder text = new StringBuilder();
            fields.forEach((name, value) -> text.append(name).append('=').append(value).append('&'));
            text.append("key=").append(API_KEY);
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            // BigInteger(1, ...) reads the digest as positive. %032X pads leading zeros, so the
            // result is always 32 upper-case hex digits.
            return String.format("%032X", new BigInteger(1, digest));
        } catch (Exception e) {
            // Reflection or MD5 lookup failures surface unchecked, so callers declare nothing.
            throw new IllegalStateException(e);
        }
    }

    public void pay(Activity activity, WxOrder order) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, order.getAppid());
        // The app id is registered with the SDK before sendReq hands the request to the WeChat
        // app.
        api.registerApp(order.getAppid());
        PayReq req = new PayReq();
        req.appId = order.getAppid();
        req.partnerId = order.getPartnerid();
        req.prepayId = order.getPrepayid();
        req.nonceStr = order.getNoncestr();
        req.timeStamp = order.getTimestamp();
        req.packageValue = order.getPackageValue();
        req.sign = order.getSign();
        api.sendReq(req);
    }
}
