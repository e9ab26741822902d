/*
 * Abstract view holder for activity_user_info, exposing the reward RecyclerView and the top
 * TextView and holding the bindable UserInfoVM. The inflate overloads inflate this layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view. Overloads that
 * take no component use DataBindingUtil.getDefaultComponent(). The concrete subclass implements
 * setVm and pushes the model's adapter and layout manager into listreward.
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

import com.dravonex.light.ui.login.UserInfoVM;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView listreward;
    @NonNull
    public final TextView tvHomeTop;
    /**
     * Null until setVm is called; getVm returns it unchanged.
     */
    @Bindable
    protected UserInfoVM mVm;

    protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView listreward
        , TextView tvHomeTop
        ) {
        // The count of observable fields goes straight to ViewDataBinding; the concrete class
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.listreward = listreward;
        this.tvHomeTop = tvHomeTop;
    }
    public abstract void setVm(@Nullable UserInfoVM Vm);
    @Nullable
    public UserInfoVM getVm() {
        return mVm;
    }
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the caller's root and attachToRoot to the inflater, so with attachToRoot true the
        // new tree is added to root.
        return androidx.databinding.ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, com.dravonex.light.R.layout.activity_user_info, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach: the tree is inflated detached, and the caller attaches the
        // binding's root view itself.
        return androidx.databinding.ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, com.dravonex.light.R.layout.activity_user_info, null, false, component);
    }
    @NonNull
    public static ActivityUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for view against the activity_user_info layout id and
        // casts it to this type.
        return (ActivityUserInfoBinding)bind(component, view, com.dravonex.light.R.layout.activity_user_info);
    }
}
