/*
 * Stacks a WheelView and a WheelMaskView in one FrameLayout, passing selection and items to the
 * wheel and the line colour to the mask.
 */
package com.dravonex.light.widget.wheel2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A wheel with its mask on top: the two lines framing the selected item.
 */
public class WheelItemView extends FrameLayout {
    private final WheelView wheelView;
    private final WheelMaskView maskView;

    public WheelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheelView = new WheelView(context);
        maskView = new WheelMaskView(context);
        addView(wheelView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Added second, the mask draws over the wheel. It is sized from the wheel's show count and
        // item height, read here at construction, which are the same values the wheel measures its
        // height with.
        addView(maskView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        maskView.updateMask(wheelView.getShowCount(), wheelView.getItemHeight());
    }

    public void setMaskLineColor(int color) {
        maskView.setLineColor(color);
    }

    public int getSelectedIndex() {
        return wheelView.getSelectedIndex();
    }

    public void setSelectedIndex(int index) {
        wheelView.setSelectedIndex(index);
    }

    public void setItems(IWheel[] items) {
        wheelView.setItems(items);
    }
}
