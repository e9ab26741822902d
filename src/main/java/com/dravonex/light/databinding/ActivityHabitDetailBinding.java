/*
 * Binds the activity_habit_detail layout to a HabitDetailVM and exposes its calendar, top bar,
 * matrix header and matrix list as public final view fields that the subclass constructor fills
 * from its bindings array. Static inflate overloads create the view tree, and bind overloads wrap
 * one already inflated. The overloads without a component argument supply DataBindingUtil's
 * default component. Callers set the model through the abstract setVm and read it back with getVm.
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

import com.haibin.calendarview.CalendarView;
import com.dravonex.light.R;
import com.dravonex.light.ui.habbit.HabitDetailVM;
import com.dravonex.light.widget.CommonTopBar;

public abstract class ActivityHabitDetailBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and, being final, refers to the same view
   * for the binding's whole lifetime.
   */
  @NonNull
  public final CalendarView calendarview;

  @NonNull
  public final CommonTopBar commontopbar;

  @NonNull
  public final View layoutHeaderMatrix;

  @NonNull
  public final RecyclerView listMatrix;

  @Bindable
  protected HabitDetailVM mVm;

  protected ActivityHabitDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarView calendarview, CommonTopBar commontopbar, View layoutHeaderMatrix,
      RecyclerView listMatrix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarview = calendarview;
    this.commontopbar = commontopbar;
    this.layoutHeaderMatrix = layoutHeaderMatrix;
    this.listMatrix = listMatrix;
  }

  public abstract void setVm(@Nullable HabitDetailVM vm);

  @Nullable
  public HabitDetailVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityHabitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHabitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root and wraps the result; a non-null component supplies the
    // binding adapters used during binding.
    return ViewDataBinding.<ActivityHabitDetailBinding>inflateInternal(inflater, R.layout.activity_habit_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHabitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHabitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHabitDetailBinding>inflateInternal(inflater, R.layout.activity_habit_detail, null, false, component);
  }

  public static ActivityHabitDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHabitDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The ViewDataBinding helper returns the base type, hence the cast to this binding.
    return (ActivityHabitDetailBinding)bind(component, view, R.layout.activity_habit_detail);
  }
}
