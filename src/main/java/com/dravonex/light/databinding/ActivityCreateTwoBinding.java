/*
 * Exposes the views of the activity_create_two layout as final fields and holds the CreateTwoVM
 * that layout binds to. Every static inflate and bind overload resolves
 * R.layout.activity_create_two through ViewDataBinding and returns this abstract type. Callers
 * reach the views and the view model only through these fields and getVm. setVm is left abstract,
 * so the subclass decides how a new view model is stored and rebound.
 */
package com.dravonex.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dravonex.light.R;
import com.dravonex.light.ui.habbit.CreateTwoVM;
import com.dravonex.light.widget.CommonTopBar;

public abstract class ActivityCreateTwoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView IconList;

  @NonNull
  public final CommonTopBar commontopbar;

  @NonNull
  public final EditText etName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvWaveName;

  /**
   * Written only through setVm and read by getVm and by the subclass when it binds; stays null
   * until a view model is set.
   */
  @Bindable
  protected CreateTwoVM mVm;

  /**
   * Receives views the subclass has already looked up, so the fields are filled once here and
   * never reassigned.
   */
  protected ActivityCreateTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView IconList, CommonTopBar commontopbar, EditText etName,
      RecyclerView recyclerView, TextView tvWaveName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.IconList = IconList;
    this.commontopbar = commontopbar;
    this.etName = etName;
    this.recyclerView = recyclerView;
    this.tvWaveName = tvWaveName;
  }

  public abstract void setVm(@Nullable CreateTwoVM vm);

  @Nullable
  public CreateTwoVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityCreateTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default component, which makes this the overload to call; the
    // four-argument form is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateTwoBinding>inflateInternal(inflater, R.layout.activity_create_two, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateTwoBinding>inflateInternal(inflater, R.layout.activity_create_two, null, false, component);
  }

  public static ActivityCreateTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateTwoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_create_two layout, because the result of
    // ViewDataBinding's bind is cast straight to this type.
    return (ActivityCreateTwoBinding)bind(component, view, R.layout.activity_create_two);
  }
}
