/*
 * Abstract view holder for the activity_solution_wheel layout, with public final references to the
 * two buttons, the top bar and the SurfaceViewTemplate, plus the bindable WheelVM that concrete
 * subclasses set through setVm. The static inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout, and the bind overloads attach to a view that
 * is already inflated. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.dravonex.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravonex.light.ui.solution.WheelVM;
import com.dravonex.light.widget.CommonTopBar;
import com.dravonex.light.widget.pricewheel.SurfaceViewTemplate;

public abstract class ActivitySolutionWheelBinding extends ViewDataBinding {
    @NonNull
    public final Button btnStart;
    @NonNull
    public final Button btnStop;
    @NonNull
    public final CommonTopBar commontopbar;
    @NonNull
    public final SurfaceViewTemplate surfaceviewtemplate;
    /**
     * Read through getVm and written only by the subclass's setVm, which also decides whether a
     * change triggers a rebind.
     */
    @Bindable
    protected WheelVM mVm;

    protected ActivitySolutionWheelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnStart
        , Button btnStop
        , CommonTopBar commontopbar
        , SurfaceViewTemplate surfaceviewtemplate
        ) {
        // _localFieldCount goes straight to ViewDataBinding as the number of observable fields to
        // track; the concrete class passes 0, so none are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStart = btnStart;
        this.btnStop = btnStop;
        this.commontopbar = commontopbar;
        this.surfaceviewtemplate = surfaceviewtemplate;
    }
    public abstract void setVm(@Nullable WheelVM Vm);
    @Nullable
    public WheelVM getVm() {
        return mVm;
    }
    @NonNull
    public static ActivitySolutionWheelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySolutionWheelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; with root null, as in the
        // two-argument overload below, the tree gets no layout params from a parent.
        return androidx.databinding.ViewDataBinding.<ActivitySolutionWheelBinding>inflateInternal(inflater, com.dravonex.light.R.layout.activity_solution_wheel, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySolutionWheelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySolutionWheelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivitySolutionWheelBinding>inflateInternal(inflater, com.dravonex.light.R.layout.activity_solution_wheel, null, false, component);
    }
    @NonNull
    public static ActivitySolutionWheelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySolutionWheelBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for view against the activity_solution_wheel layout id
        // and casts it to this type.
        return (ActivitySolutionWheelBinding)bind(component, view, com.dravonex.light.R.layout.activity_solution_wheel);
    }
}
