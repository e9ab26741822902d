package com.dravonex.light.rule;

/**
 * The moderation service's API key and secret. The source carries no values: fill in the app's own.
 */
public class BaiduManager {
    public static final String client_id = "";
    public static final String client_secre = "";
}
