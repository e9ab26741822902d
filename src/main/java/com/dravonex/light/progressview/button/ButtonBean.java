package com.dravonex.light.progressview.button;

/**
 * Integer codes for button size, color and theme style, in separate ranges so codes from different
 * groups never collide.
 */
public class ButtonBean {
    /**
     * 大小样式
     */
    public static final int LIGHT_BUTTON = 1001, NORMAL_BUTTON = 1002, ACTION_BUTTON = 1003;
    /**
     * 颜色样式
     */
    public static final int YELLOW = 201, GREEN = 202, BLUE = 203;
    /**
     * 软件主题色
     */
    public static final int POSITIVE = 2001, NEGATIVE = 2002;
}
