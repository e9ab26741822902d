/*
 * Process-wide touch flags and a delay constant. The flags are volatile, so a write on one thread
 * is seen by others without locking.
 */
package com.dravonex.light.progressview.button;

/*
断指触摸 处理
 */
public class MultiTouchManager {

    public static volatile boolean actionDownTag = false;
    public static volatile boolean disableAllClick = false;
    public static volatile boolean navigateIconDisableAllClick = false;

    public final static int ACTION_DOWN_DELAY = 100;
}
