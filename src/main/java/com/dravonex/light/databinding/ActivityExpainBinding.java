/*
 * Binds the activity_expain layout to a CloudBakVM model, with the setter left to a subclass.
 * Static inflate overloads create the view tree and bind overloads wrap one already inflated. The
 * forms without a component argument pass DataBindingUtil's default component on to the
 * component-taking forms, which call the ViewDataBinding helpers with the activity_expain layout.
 */
package com.dravonex.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravonex.light.R;
import com.dravonex.light.ui.CloudBakVM;

public abstract class ActivityExpainBinding extends ViewDataBinding {
  /**
   * Holds the model written by the subclass setVm; getVm returns it and gives null until a model
   * is set.
   */
  @Bindable
  protected CloudBakVM mVm;

  protected ActivityExpainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable CloudBakVM vm);

  @Nullable
  public CloudBakVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityExpainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot passes straight through: when it is true and root is non-null, the inflated
    // tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExpainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExpainBinding>inflateInternal(inflater, R.layout.activity_expain, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExpainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExpainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false attach, the tree comes back detached, so the caller must place
    // its root itself, for example with setContentView.
    return ViewDataBinding.<ActivityExpainBinding>inflateInternal(inflater, R.layout.activity_expain, null, false, component);
  }

  public static ActivityExpainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExpainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityExpainBinding)bind(component, view, R.layout.activity_expain);
  }
}
