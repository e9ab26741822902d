package com.dravonex.light.progressview.button;

/**
 * Contract for buttons whose size, color and action styles are each set from a ButtonType, plus
 * switching touch on or off.
 */
public interface A6ButtonInterface {
    void setBtnType(ButtonType buttonType);

    void setColorType(ButtonType buttonType);

    void setActionType(ButtonType buttonType);

    void setMyTouchEnable(boolean enable);
}
