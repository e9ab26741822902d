/*
 * Declares the normal solution screen binding: one public button field, the NormalVM slot, and
 * static factories that inflate or bind activity_solution_normal. Each factory ends in the
 * library's inflateInternal or bind call with that layout id, which returns the generated subclass
 * that implements setVm.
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

import com.dravonex.light.ui.solution.NormalVM;

/**
 * Holds the normal solution screen's button and its view model; the Impl class supplies setVm.
 */
public abstract class ActivitySolutionNormalBinding extends ViewDataBinding {
    @NonNull
    public final Button btnLogin;
    @Bindable
    protected NormalVM mVm;

    /**
     * Stores the button that the subclass cast from its binding slots.
     */
    protected ActivitySolutionNormalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnLogin
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
    }
    public abstract void setVm(@Nullable NormalVM Vm);
    @Nullable
    public NormalVM getVm() {
        return mVm;
    }
    @NonNull
    public static ActivitySolutionNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySolutionNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivitySolutionNormalBinding>inflateInternal(inflater, com.dravonex.light.R.layout.activity_solution_normal, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySolutionNormalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySolutionNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivitySolutionNormalBinding>inflateInternal(inflater, com.dravonex.light.R.layout.activity_solution_normal, null, false, component);
    }
    @NonNull
    public static ActivitySolutionNormalBinding bind(@NonNull View view) {
        // Binds a view already inflated from activity_solution_normal instead of inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySolutionNormalBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySolutionNormalBinding)bind(component, view, com.dravonex.light.R.layout.activity_solution_normal);
    }
}
