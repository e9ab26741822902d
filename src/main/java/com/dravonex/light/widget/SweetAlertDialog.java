package com.dravonex.light.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Window;
import android.widget.TextView;

import com.dravonex.light.R;

/**
 * A result dialog with a coloured mark, a title and a text: type 2 (success) green, type 1 (error)
 * red. The button closes it.
 */
public class SweetAlertDialog extends Dialog {
    public SweetAlertDialog(Context context, int type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_sweet_alert);
        // Any type other than 1 or 2 gets a grey mark.
        findViewById(R.id.v_sweet_mark).setBackgroundColor(
                type == 2 ? Color.parseColor("#4CAF50") : type == 1 ? Color.parseColor("#F44336") : Color.GRAY);
        findViewById(R.id.tv_sweet_confirm).setOnClickListener(v -> dismiss());
    }

    /**
     * Returns this so the setters chain after the constructor. The text can change while the
     * dialog shows.
     */
    public SweetAlertDialog setTitleText(String text) {
        ((TextView) findViewById(R.id.tv_sweet_title)).setText(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        ((TextView) findViewById(R.id.tv_sweet_content)).setText(text);
        return this;
    }
}
