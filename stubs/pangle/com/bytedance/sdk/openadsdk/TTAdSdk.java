// Stand-in for the Pangle ad SDK's TTAdSdk (com.bytedance.sdk.openadsdk, a vendor repository, not
// served): a plain stand-in that takes the app's settings and never loads or shows an ad. Only the
// members the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager adManager = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    public static void init(Context context, TTAdConfig config) {
    }
}
