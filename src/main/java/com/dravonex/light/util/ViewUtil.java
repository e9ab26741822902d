/*
 * Android view helpers: finding the Activity behind a View's context, and looking up mipmap ids by
 * name in the com.dravonex.light package, where all-digit names fall back to one fixed image.
 */
package com.dravonex.light.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.View;

public class ViewUtil {
    public static Activity getActivityFromView(View view) {
        Context context = view.getContext();
        // Unwraps the ContextWrapper chain through getBaseContext; returns null once a non-wrapper
        // context is reached without meeting an Activity.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null; // 如果找不到 Activity，则返回 null
    }
    /**
     * getIdentifier returns 0 when no such mipmap exists.
     */
    public static int getResource(String imageName,Resources resources) {
        if (isNumeric(imageName))
            return resources.getIdentifier("ic_denglu", "mipmap", "com.dravonex.light");
        return resources.getIdentifier(imageName, "mipmap", "com.dravonex.light");
    }
    public static boolean isNumeric(String str) {
        // Scans from the end; an empty string has nothing to reject, so it counts as numeric.
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
