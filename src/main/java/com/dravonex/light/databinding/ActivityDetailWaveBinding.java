/*
 * Declares the view fields of activity_detail_wave (an arc image, four buttons, the top bar, a
 * list and five text views) plus the DetailWaveVM they bind to. Instances come only from the
 * static inflate and bind overloads, each of which resolves R.layout.activity_detail_wave through
 * ViewDataBinding and returns this type. The subclass fills the fields, attaches listeners to the
 * four buttons and implements setVm.
 */
package com.dravonex.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dravonex.light.R;
import com.dravonex.light.ui.wave.DetailWaveVM;
import com.dravonex.light.widget.ArcImageView;
import com.dravonex.light.widget.CommonTopBar;

public abstract class ActivityDetailWaveBinding extends ViewDataBinding {
  @NonNull
  public final ArcImageView arcImageView;

  /**
   * Each of the four buttons gets a click listener in the subclass that calls a DetailWaveVM
   * method.
   */
  @NonNull
  public final Button btnLightCoin;

  @NonNull
  public final Button btnLightDelete;

  @NonNull
  public final Button btnLightOk;

  @NonNull
  public final Button btnLightWatch;

  @NonNull
  public final CommonTopBar commontopbar;

  /**
   * Its adapter comes from vm.getAdpater() whenever the view model is rebound.
   */
  @NonNull
  public final RecyclerView recyerview;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDetailEndtime;

  @NonNull
  public final TextView tvDetailStarttime;

  @NonNull
  public final TextView tvDetailUsername;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setVm; the subclass reads it both during binding and when a button is clicked.
   */
  @Bindable
  protected DetailWaveVM mVm;

  /**
   * Parameters follow field order rather than layout slot order, and the subclass does that
   * mapping.
   */
  protected ActivityDetailWaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ArcImageView arcImageView, Button btnLightCoin, Button btnLightDelete, Button btnLightOk,
      Button btnLightWatch, CommonTopBar commontopbar, RecyclerView recyerview, TextView tvContent,
      TextView tvDetailEndtime, TextView tvDetailStarttime, TextView tvDetailUsername,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arcImageView = arcImageView;
    this.btnLightCoin = btnLightCoin;
    this.btnLightDelete = btnLightDelete;
    this.btnLightOk = btnLightOk;
    this.btnLightWatch = btnLightWatch;
    this.commontopbar = commontopbar;
    this.recyerview = recyerview;
    this.tvContent = tvContent;
    this.tvDetailEndtime = tvDetailEndtime;
    this.tvDetailStarttime = tvDetailStarttime;
    this.tvDetailUsername = tvDetailUsername;
    this.tvTitle = tvTitle;
  }

  public abstract void setVm(@Nullable DetailWaveVM vm);

  @Nullable
  public DetailWaveVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityDetailWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and is the overload to prefer over the deprecated four-argument
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDetailWaveBinding>inflateInternal(inflater, R.layout.activity_detail_wave, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDetailWaveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, which is the same as the three-argument form with no parent.
    return ViewDataBinding.<ActivityDetailWaveBinding>inflateInternal(inflater, R.layout.activity_detail_wave, null, false, component);
  }

  public static ActivityDetailWaveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDetailWaveBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be an activity_detail_wave root, because the result is cast to this type
    // without a check here.
    return (ActivityDetailWaveBinding)bind(component, view, R.layout.activity_detail_wave);
  }
}
