package com.dravonex.light.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.dravonex.light.R;

/**
 * A spinner with a message, shown while a request runs. The loading kind can't be cancelled by
 * the user; the normal kind can.
 */
public class LoadingDialog extends Dialog {
    /**
     * Private, so instances come only from the two factories below, which fix the cancelable flag.
     */
    private LoadingDialog(Context context, String message, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        ((TextView) findViewById(R.id.tv_loading)).setText(message);
        // False also blocks the back key and touches outside, so the caller must dismiss it.
        setCancelable(cancelable);
    }

    public static LoadingDialog createLoadingDialog(Context context, String message) {
        return new LoadingDialog(context, message, false);
    }

    public static LoadingDialog createNormalDialog(Context context, String message) {
        return new LoadingDialog(context, message, true);
    }
}
