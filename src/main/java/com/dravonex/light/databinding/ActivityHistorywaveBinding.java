/*
 * Binds the activity_historywave layout to a HistoryWaveVM and exposes the top bar and the
 * RecyclerView as public final fields filled by the subclass constructor. Inflate overloads build
 * the view tree and bind overloads wrap an existing one. The forms without a component argument
 * pass DataBindingUtil's default component through. The model is set through the abstract setVm
 * and read back with getVm.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dravonex.light.R;
import com.dravonex.light.ui.wave.HistoryWaveVM;
import com.dravonex.light.widget.CommonTopBar;

public abstract class ActivityHistorywaveBinding extends ViewDataBinding {
  @NonNull
  public final CommonTopBar commontopbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Written by the subclass setVm and null until then; while it is null the list is given no
   * adapter.
   */
  @Bindable
  protected HistoryWaveVM mVm;

  /**
   * The parameter order matches the subclass casts of bindings slots 2 (top bar) and 1 (list).
   */
  protected ActivityHistorywaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTopBar commontopbar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commontopbar = commontopbar;
    this.recyclerView = recyclerView;
  }

  public abstract void setVm(@Nullable HistoryWaveVM vm);

  @Nullable
  public HistoryWaveVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityHistorywaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHistorywaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHistorywaveBinding>inflateInternal(inflater, R.layout.activity_historywave, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHistorywaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHistorywaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false attach, the tree comes back detached, ready for the caller to
    // place its root, for example with setContentView.
    return ViewDataBinding.<ActivityHistorywaveBinding>inflateInternal(inflater, R.layout.activity_historywave, null, false, component);
  }

  public static ActivityHistorywaveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHistorywaveBinding bind(@NonNull View view, @Nullable Object component) {
    // The ViewDataBinding helper returns the base type, hence the cast.
    return (ActivityHistorywaveBinding)bind(component, view, R.layout.activity_historywave);
  }
}
