// A stand-in for the Alipay SDK's PayTask (billing; the SDK and the Alipay app can't be had here).
// An order is unpaid unless a test's own call to answerPaid says its payer paid it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PayTask {
    private static final Set<String> paidOrders = new HashSet<>();

    public PayTask(Activity activity) {
    }

    /** Test-own call: the next payment of this order is answered as paid. */
    public static synchronized void answerPaid(String orderInfo) {
        paidOrders.add(orderInfo);
    }

    /** Answers resultStatus 9000 for an order a test marked paid, else 6001 (not paid). */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        boolean paid;
        synchronized (PayTask.class) {
            paid = paidOrders.remove(orderInfo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("memo", paid ? "支付成功" : "支付未完成");
        result.put("result", "");
        return result;
    }
}
