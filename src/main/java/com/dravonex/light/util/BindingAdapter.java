/*
 * Static helpers the binding classes call to attach listeners to views. Text watchers and page
 * callbacks are added only when non-null. The checkbox and top-bar setters pass null straight
 * through.
 */
package com.dravonex.light.util;

import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import com.dravonex.light.widget.CommonTopBar;

/**
 * The adapters the data-binding classes call; each is called with null listeners while no view
 * model is bound.
 */
public class BindingAdapter {
    /**
     * Adds rather than replaces, so calling again with a new watcher keeps the earlier one
     * attached.
     */
    public static void addTextChangedListener(EditText editText, TextWatcher watcher) {
        if (watcher != null) {
            editText.addTextChangedListener(watcher);
        }
    }

    public static void setOnCheckChaneListener(CheckBox checkBox, CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    public static void setRightClickListener(CommonTopBar commonTopBar, View.OnClickListener listener) {
        commonTopBar.setOnRightClickListener(listener);
    }

    public static void registerOnPageChangeCallback(ViewPager2 viewPager2, ViewPager2.OnPageChangeCallback callback) {
        if (callback != null) {
            viewPager2.registerOnPageChangeCallback(callback);
        }
    }
}
