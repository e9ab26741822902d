package com.dravonex.light.util;

/**
 * Plane geometry for RingView's touch test.
 */
public class GeomTool {
    /** Degrees in [0, 360) of (x, y) around (cx, cy), clockwise from three o'clock as on a canvas. */
    public static int calcAngle(float x, float y, float cx, float cy) {
        // atan2 gives (-180, 180]; adding 360 and taking mod 360 maps -90 to 270. The cast
        // truncates.
        return (int) ((Math.toDegrees(Math.atan2(y - cy, x - cx)) + 360) % 360);
    }

    public static double calcDistance(float x, float y, float cx, float cy) {
        return Math.hypot(x - cx, y - cy);
    }
}
