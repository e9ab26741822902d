package com.dravonex.pay;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.app.PayTask;
import com.dravonex.light.util.ToastUtil;

import java.util.Map;

/**
 * A pay screen: shows its layout, asks the server for an order, pays it with Alipay and, once paid,
 * tells the server through payNotify.
 */
public abstract class BasePayActivity extends AppCompatActivity {
    /** Alipay's resultStatus for a paid order. */
    private static final String ALIPAY_PAID = "9000";

    public abstract int getcontentView();

    public abstract int getPrice();

    public abstract void startAliPay(int price, String userId);

    public abstract void payNotify(String type);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getcontentView());
    }

    /** Hands the server's order to Alipay off the main thread; a paid answer goes on to payNotify. */
    public void realPay(String userId, String orderInfo) {
        // PayTask.payV2 blocks until Alipay answers, so it runs on its own thread. The result
        // comes back through runOnUiThread so payNotify and the toast run on the main thread.
        new Thread(() -> {
            Map<String, String> result = new PayTask(this).payV2(orderInfo, true);
            runOnUiThread(() -> {
                // The constant is on the left so a missing resultStatus is treated as not paid
                // instead of throwing. Any unpaid answer shows Alipay's memo.
                if (ALIPAY_PAID.equals(result.get("resultStatus"))) {
                    payNotify(userId);
                } else {
                    ToastUtil.showToast(result.get("memo"));
                }
            });
        }).start();
    }
}
