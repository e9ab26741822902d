/*
 * Provides a CardView that inflates a title and a switch into itself and configures them from the
 * XML attributes titleText, showSwitchButton and showTipsIcon. The only constructor takes an
 * AttributeSet, so it is built from layout XML. The getters expose the inner views so callers can
 * attach listeners.
 */
package com.dravonex.light.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.dravonex.light.R;

public class SmartisianSwitchLayout extends CardView {
    private TextView mTitle;
    private SwitchCompat mSwitch;

    public SmartisianSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    public void init(AttributeSet attrs) {
        // Inflating with this as root attaches the children directly to the card, so the returned
        // view is the card itself.
        View childView = LayoutInflater.from(getContext()).inflate(R.layout.layout_smartisian,this);
        TypedArray ta = this.getContext().obtainStyledAttributes(attrs, R.styleable.SmartisianSwitchLayout);
        String title = ta.getString(R.styleable.SmartisianSwitchLayout_titleText);
        mTitle = childView.findViewById(R.id.tv_big);
        mTitle.setText(title);
        mSwitch = childView.findViewById(R.id.switchButton);
        Boolean showSwitchButton;
        Boolean showInfoButton;

        // Both flags default to false, so without the attributes the switch is hidden and no help
        // icon is drawn.
        showSwitchButton = ta.getBoolean(R.styleable.SmartisianSwitchLayout_showSwitchButton, false);
        showInfoButton = ta.getBoolean(R.styleable.SmartisianSwitchLayout_showTipsIcon, false);
        if (showSwitchButton) {
            // When shown, the switch is only enabled; its visibility stays as the layout defines
            // it.
            mSwitch.setEnabled(true);
        } else {
            mSwitch.setVisibility(View.GONE);
        }
        if (showInfoButton) {
            // The help icon is placed at the right end of the title text.
            mTitle.setCompoundDrawablesWithIntrinsicBounds(null,null, ContextCompat.getDrawable(getContext(),R.mipmap.ic_help),null);
        } else {
            mTitle.setCompoundDrawablesWithIntrinsicBounds(null,null, null, null);
        }
        // Recycled only after every attribute is read; reading from a recycled TypedArray is not
        // allowed.
        ta.recycle();
    }

    public SwitchCompat getmSwitch() {
        return mSwitch;
    }

    public TextView getmTitle() {
        return mTitle;
    }
    public void setTitle(String str) {
        this.mTitle.setText(str);
    }
    /**
     * The Boolean is unboxed, so passing null throws a NullPointerException.
     */
    public void setChecked(Boolean checked) {
        this.mSwitch.setChecked(checked);
    }
}
