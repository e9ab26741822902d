package com.dravonex.light.progressview.button;

/**
 * Sizes, colors and theme values share one enum, so each setter in A6ButtonInterface accepts a
 * value from any group.
 */
public enum ButtonType {
    // =================== size ==============================
    LIGHT, NORMAL, ACTION,
    // =================== color ==============================
    YELLOW, GREEN, BLUE,
    // =================== Positive Negative ==============================
    POSITIVE, NEGATIVE;
}
