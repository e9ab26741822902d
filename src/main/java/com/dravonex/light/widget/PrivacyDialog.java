/*
 * Shows a privacy consent dialog that can only be closed with its two buttons. onCreate builds the
 * message from string resources with two clickable spans joined by literal text, and enables link
 * handling so the spans react to taps. Accepting dismisses, stores "mmkv_privacy" as true in the
 * default MMKV instance and calls the optional listener. Rejecting dismisses and finishes the
 * owner activity.
 */
package com.dravonex.light.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.dravonex.light.R;
import com.dravonex.light.util.PrivacyClickSpan;

public class PrivacyDialog extends AlertDialog implements View.OnClickListener {

    private TextView ok, cancel, content;
    /**
     * Set through setPositiveListener and may stay null; onClick checks it before calling.
     */
    DialogInterface.OnClickListener listener;

    AlertDialog alertdialog;
    AlertDialog.Builder builder;
    private TextView title;

    public PrivacyDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_privacy_dialog);
        ok = findViewById(R.id.positiveButton);  //初始化控件
        ok.setOnClickListener(this);
        cancel = findViewById(R.id.negativeButton);
        cancel.setOnClickListener(this);
        content = findViewById(R.id.message);
        title = findViewById(R.id.title);

        // The text is appended in order: start text, span 0, "》与《", span 1, end text.
        content.append(getContext().getString(R.string.privacy_startt));
        SpannableString str = new SpannableString(getContext().getString(R.string.privacy_middle));
        // Each span covers its whole string, so the full title is tappable; PrivacyClickSpan gets
        // 0 for the first and 1 for the second.
        str.setSpan(new PrivacyClickSpan(0), 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString strAgreement = new SpannableString(getContext().getString(R.string.title_user_agreement));
        strAgreement.setSpan(new PrivacyClickSpan(1), 0, strAgreement.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        content.append(str);
        content.append("》与《");
        content.append(strAgreement);
        content.append(getContext().getString(R.string.privacy_end));

        // Without a movement method the text view does not route taps to the clickable spans.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // Neither an outside touch nor the back key closes the dialog, so the user must choose a
        // button.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Writes the given width and height into the window attributes; they can be pixel sizes or
     * LayoutParams constants such as MATCH_PARENT.
     */
    public void setDialogSize(int witdh, int height) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = witdh;
        attributes.height = height;
        getWindow().setAttributes(attributes);
    }

    public void setPositiveListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.positiveButton:
                dismiss();
                // The consent flag is written after dismiss(), and before the listener runs, so
                // the listener can already read it as true.
                MMKV.defaultMMKV().putBoolean("mmkv_privacy", true);
                if (null != listener) {
                    // The listener receives this dialog and the value 1 as its which argument.
                    listener.onClick(PrivacyDialog.this, 1);
                }
                break;
            case R.id.negativeButton:
                dismiss();
                // Needs an owner activity, which Dialog records when built with an Activity
                // context or after setOwnerActivity; otherwise getOwnerActivity returns null.
                getOwnerActivity().finish();
                break;
        }
    }
}
