// Stand-in for Umeng's MobclickAgent: the served com.umeng.umsdk:common does not load on the JVM (see
// UMConfigure). A plain stand-in that records and sends nothing. Only the members the app calls.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public final class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    /**
     * Drops the event; Umeng reports it.
     */
    public static void onEventObject(Context context, String eventId, Map<String, Object> attributes) {
    }
}
