/*
 * Abstract view holder for activity_wave_option, exposing the top bar, the option name and light
 * text views and a RecyclerView, plus the bindable CreateWaveOptionVM. The static inflate
 * overloads create the layout through ViewDataBinding.inflateInternal, with the caller's parent or
 * with none. The bind overloads wrap an existing view, and overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent(). setVm is left to the concrete subclass, which
 * wires the top bar's right action and an option row to the model.
 */
package com.dravonex.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dravonex.light.ui.wave.CreateWaveOptionVM;
import com.dravonex.light.widget.CommonTopBar;

public abstract class ActivityWaveOptionBinding extends ViewDataBinding {
    @NonNull
    public final CommonTopBar commontopbar;
    @NonNull
    public final TextView etOptionName;
    @NonNull
    public final RecyclerView recyerview;
    @NonNull
    public final TextView tvOptionLight;
    /**
     * Null until the subclass's setVm stores a model; getVm returns it unchanged.
     */
    @Bindable
    protected CreateWaveOptionVM mVm;

    protected ActivityWaveOptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CommonTopBar commontopbar
        , TextView etOptionName
        , RecyclerView recyerview
        , TextView tvOptionLight
        ) {
        // _localFieldCount goes to ViewDataBinding as the number of observable fields to track;
        // the concrete class passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.commontopbar = commontopbar;
        this.etOptionName = etOptionName;
        this.recyerview = recyerview;
        this.tvOptionLight = tvOptionLight;
    }
    public abstract void setVm(@Nullable CreateWaveOptionVM Vm);
    @Nullable
    public CreateWaveOptionVM getVm() {
        return mVm;
    }
    @NonNull
    public static ActivityWaveOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWaveOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; otherwise root, if given,
        // only supplies layout params.
        return androidx.databinding.ViewDataBinding.<ActivityWaveOptionBinding>inflateInternal(inflater, com.dravonex.light.R.layout.activity_wave_option, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityWaveOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWaveOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, leaving the caller to place the binding's root
        // view.
        return androidx.databinding.ViewDataBinding.<ActivityWaveOptionBinding>inflateInternal(inflater, com.dravonex.light.R.layout.activity_wave_option, null, false, component);
    }
    @NonNull
    public static ActivityWaveOptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWaveOptionBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for view against the activity_wave_option layout id and
        // casts it to this type.
        return (ActivityWaveOptionBinding)bind(component, view, com.dravonex.light.R.layout.activity_wave_option);
    }
}
