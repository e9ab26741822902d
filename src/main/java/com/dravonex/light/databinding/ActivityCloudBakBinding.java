/*
 * Binds the activity_cloud_bak layout, exposing its two buttons and one CloudBakVM variable. The
 * abstract class stores the views and leaves setVm to a subclass. Static factories inflate the
 * layout or bind an existing view through ViewDataBinding using R.layout.activity_cloud_bak.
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

import com.dravonex.light.R;
import com.dravonex.light.ui.CloudBakVM;

public abstract class ActivityCloudBakBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAsync;

  @NonNull
  public final Button btnUpload;

  @Bindable
  protected CloudBakVM mVm;

  /**
   * Both buttons are stored as given, so a subclass must pass btnAsync before btnUpload.
   */
  protected ActivityCloudBakBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAsync, Button btnUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAsync = btnAsync;
    this.btnUpload = btnUpload;
  }

  public abstract void setVm(@Nullable CloudBakVM vm);

  @Nullable
  public CloudBakVM getVm() {
    return mVm;
  }

  /**
   * The non-deprecated overloads pass DataBindingUtil.getDefaultComponent() on to the
   * component-taking forms.
   */
  @NonNull
  public static ActivityCloudBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; the layout id must be
    // activity_cloud_bak for the two button fields to be filled.
    return ViewDataBinding.<ActivityCloudBakBinding>inflateInternal(inflater, R.layout.activity_cloud_bak, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloudBakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and attachToRoot false, so the returned root view has no parent.
    return ViewDataBinding.<ActivityCloudBakBinding>inflateInternal(inflater, R.layout.activity_cloud_bak, null, false, component);
  }

  public static ActivityCloudBakBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudBakBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_cloud_bak.
    return (ActivityCloudBakBinding)bind(component, view, R.layout.activity_cloud_bak);
  }
}
