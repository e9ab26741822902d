/*
 * Inflates the bar's layout straight into this FrameLayout and keeps its back icon, title and
 * right-hand text. The back icon finishes the Activity found for the view. The setters fill the
 * title and right text from resources or strings, wire the right text's click, and show or hide
 * either side.
 */
package com.dravonex.light.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dravonex.light.R;
import com.dravonex.light.util.ViewUtil;

/**
 * A screen's top bar: a back arrow on the left that closes the screen, the title, and an action
 * text on the right.
 */
public class CommonTopBar extends FrameLayout {
    private final View mLeftIv;
    private final TextView mTitleTv;
    private final TextView mRightTv;

    public CommonTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attach set to true must come before the findViewById calls, which look up
        // the inflated children inside this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_common_top_bar, this, true);
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mRightTv = findViewById(R.id.tv_right);
        mLeftIv.setOnClickListener(v -> {
            Activity activity = ViewUtil.getActivityFromView(this);
            // When no Activity is found for the view, a back click does nothing.
            if (activity != null) {
                activity.finish();
            }
        });
    }

    public void setTitleText(int resId) {
        mTitleTv.setText(resId);
    }

    public void setTitleTextResource(String text) {
        mTitleTv.setText(text);
    }

    public void setRightText(int resId) {
        mRightTv.setText(resId);
    }

    public void setRightText(String text) {
        mRightTv.setText(text);
    }

    /**
     * A new listener replaces the previous one; the right text has no click handling until this is
     * called.
     */
    public void setOnRightClickListener(View.OnClickListener listener) {
        mRightTv.setOnClickListener(listener);
    }

    public void setLeftVisibility(int visibility) {
        mLeftIv.setVisibility(visibility);
    }

    public void setRightVisibility(int visibility) {
        mRightTv.setVisibility(visibility);
    }

    /**
     * Both getters hand out the views themselves, for styling that the setters don't cover.
     */
    public TextView getmTitleTv() {
        return mTitleTv;
    }

    public TextView getmRightTv() {
        return mRightTv;
    }
}
