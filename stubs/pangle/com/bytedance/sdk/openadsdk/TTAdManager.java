// Stand-in for the Pangle ad SDK's TTAdManager (a vendor repository, not served). Only the member the
// app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    TTAdManager() {
    }

    /** Touches no context: the app calls it from an Activity's constructor, before it has one. */
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
