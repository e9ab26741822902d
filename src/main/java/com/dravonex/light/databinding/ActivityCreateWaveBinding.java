/*
 * Declares the activity_create_wave views that callers may reach, namely the top bar and three
 * text views, plus the CreateWaveVM they bind to. Instances come from the static inflate and bind
 * overloads, which all resolve R.layout.activity_create_wave through ViewDataBinding. The subclass
 * fills the fields and implements setVm.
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

import com.dravonex.light.R;
import com.dravonex.light.widget.CommonTopBar;

public abstract class ActivityCreateWaveBinding extends ViewDataBinding {
  @NonNull
  public final CommonTopBar commontopbar;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvWaveName;

  @NonNull
  public final TextView tvWaveTitle;

  /**
   * Null until setVm runs; the subclass reads it both when binding and at click time.
   */
  @Bindable
  protected com.dravonex.light.ui.wave.CreateWaveVM mVm;

  /**
   * Arguments arrive in field order, and the subclass maps its view slots onto them.
   */
  protected ActivityCreateWaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTopBar commontopbar, TextView tvEndTime, TextView tvWaveName, TextView tvWaveTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commontopbar = commontopbar;
    this.tvEndTime = tvEndTime;
    this.tvWaveName = tvWaveName;
    this.tvWaveTitle = tvWaveTitle;
  }

  public abstract void setVm(@Nullable com.dravonex.light.ui.wave.CreateWaveVM vm);

  @Nullable
  public com.dravonex.light.ui.wave.CreateWaveVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityCreateWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; this is the non-deprecated form of the four-argument call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateWaveBinding>inflateInternal(inflater, R.layout.activity_create_wave, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateWaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the returned root is not yet in any hierarchy.
    return ViewDataBinding.<ActivityCreateWaveBinding>inflateInternal(inflater, R.layout.activity_create_wave, null, false, component);
  }

  public static ActivityCreateWaveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateWaveBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a root inflated from activity_create_wave, since the result is cast to
    // this type.
    return (ActivityCreateWaveBinding)bind(component, view, R.layout.activity_create_wave);
  }
}
