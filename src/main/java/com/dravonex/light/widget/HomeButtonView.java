package com.dravonex.light.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A labelled button of the AI page; its label and colours come from the layout.
 */
public class HomeButtonView extends TextView {
    /**
     * Only the XML-inflation constructor exists; creating the view in code needs a null attrs.
     */
    public HomeButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
