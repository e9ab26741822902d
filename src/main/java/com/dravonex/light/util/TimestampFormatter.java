/*
 * Formats epoch milliseconds as a date-time with milliseconds in the default time zone.
 */
package com.dravonex.light.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimestampFormatter {
    public static String formatTimestamp(long timestamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return formatter.format(new Date(timestamp));
    }
}
