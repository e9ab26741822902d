package com.dravonex.light.util;

import java.util.Date;

/**
 * Compares dates by the milliseconds between them.
 */
public class CompareDateUtil {
    /**
     * True when the two dates are one day (24 hours) or more apart.
     */
    public static boolean differentDaysByMillisecond(Date date1, Date date2) {
        // Integer division truncates toward zero, so 23 hours apart gives 0 (false) and 25 hours
        // apart either way gives ±1.
        return (date2.getTime() - date1.getTime()) / (1000L * 60 * 60 * 24) != 0;
    }
}
