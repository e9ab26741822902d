// Stand-in for Umeng's UMConfigure: the served com.umeng.umsdk:common (9.5.6, 9.8.9) has classes
// without stack map frames, which the JVM refuses to load (VerifyError). A plain stand-in that sends
// nothing. Only the members the app calls.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    /**
     * Ignores arguments; Umeng initializes here.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
