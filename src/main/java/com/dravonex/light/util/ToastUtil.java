/*
 * Shows short toasts through the application object that CommonUtil holds, and turns sp and dp
 * sizes into whole pixels by adding 0.5 before the cast, which rounds positive sizes to nearest.
 */
package com.dravonex.light.util;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

/**
 * Short toasts on the application context, and dp/sp to pixel sizes.
 */
public class ToastUtil {
    public static void showToast(String message) {
        Toast.makeText(CommonUtil.INSTANCE.getApp(), message, Toast.LENGTH_SHORT).show();
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int dp2px(float dp) {
        // Uses the system display metrics, so no Context is needed: 10dp at density 1.5 gives 15 +
        // 0.5, cast to 15.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }
}
