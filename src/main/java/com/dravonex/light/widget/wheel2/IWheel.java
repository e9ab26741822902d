/*
 * Gives a wheel item the text it displays in the wheel.
 */
package com.dravonex.light.widget.wheel2;

public interface IWheel {
    String getShowText();
}
