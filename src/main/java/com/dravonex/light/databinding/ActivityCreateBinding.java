/*
 * Binds the activity_create layout. The abstract class holds final references to twenty views of
 * that layout, including text inputs, lists, image views, containers and labels, plus one CreateVM
 * variable. A subclass receives the found views through the constructor and supplies setVm. Static
 * factories inflate the layout or bind an existing view through ViewDataBinding with
 * R.layout.activity_create.
 */
package com.dravonex.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dravonex.light.R;
import com.dravonex.light.ui.habbit.CreateVM;
import com.dravonex.light.widget.CommonTopBar;

public abstract class ActivityCreateBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView IconList;

  @NonNull
  public final Button btnKu;

  @NonNull
  public final CommonTopBar commontopbar;

  @NonNull
  public final EditText etEncourage;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etTargetTme;

  @NonNull
  public final ImageView icAddTimepicker;

  @NonNull
  public final ImageView ivAvater;

  @NonNull
  public final RecyclerView listColor;

  @NonNull
  public final RecyclerView listFreeTime;

  @NonNull
  public final RecyclerView listTargetTime;

  @NonNull
  public final LinearLayout llFreeDay;

  @NonNull
  public final LinearLayout llRemind;

  @NonNull
  public final FrameLayout llTimepicker;

  @NonNull
  public final LinearLayout lltargetTime;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvShowColor;

  @NonNull
  public final TextView tvTimepicker;

  @NonNull
  public final TextView tvWaveName;

  @Bindable
  protected CreateVM mVm;

  /**
   * All twenty views are assigned unchanged, so the argument order is a contract with the
   * subclass. Swapping two views of the same type, such as etName and etEncourage, would still
   * compile but would bind the wrong widget.
   */
  protected ActivityCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView IconList, Button btnKu, CommonTopBar commontopbar, EditText etEncourage,
      EditText etName, EditText etTargetTme, ImageView icAddTimepicker, ImageView ivAvater,
      RecyclerView listColor, RecyclerView listFreeTime, RecyclerView listTargetTime,
      LinearLayout llFreeDay, LinearLayout llRemind, FrameLayout llTimepicker,
      LinearLayout lltargetTime, RecyclerView recyclerView, TextView tvRemind, TextView tvShowColor,
      TextView tvTimepicker, TextView tvWaveName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.IconList = IconList;
    this.btnKu = btnKu;
    this.commontopbar = commontopbar;
    this.etEncourage = etEncourage;
    this.etName = etName;
    this.etTargetTme = etTargetTme;
    this.icAddTimepicker = icAddTimepicker;
    this.ivAvater = ivAvater;
    this.listColor = listColor;
    this.listFreeTime = listFreeTime;
    this.listTargetTime = listTargetTime;
    this.llFreeDay = llFreeDay;
    this.llRemind = llRemind;
    this.llTimepicker = llTimepicker;
    this.lltargetTime = lltargetTime;
    this.recyclerView = recyclerView;
    this.tvRemind = tvRemind;
    this.tvShowColor = tvShowColor;
    this.tvTimepicker = tvTimepicker;
    this.tvWaveName = tvWaveName;
  }

  /**
   * Each concrete subclass decides whether setting vm raises a dirty bit and schedules a rebind.
   */
  public abstract void setVm(@Nullable CreateVM vm);

  @Nullable
  public CreateVM getVm() {
    return mVm;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root, if given, only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivityCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this class to activity_create, whose views fill the twenty fields.
    return ViewDataBinding.<ActivityCreateBinding>inflateInternal(inflater, R.layout.activity_create, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated form takes the component as a plain Object; the non-deprecated overloads reach
   * it by passing DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ActivityCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the returned root view has no parent.
    return ViewDataBinding.<ActivityCreateBinding>inflateInternal(inflater, R.layout.activity_create, null, false, component);
  }

  public static ActivityCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_create.
    return (ActivityCreateBinding)bind(component, view, R.layout.activity_create);
  }
}
