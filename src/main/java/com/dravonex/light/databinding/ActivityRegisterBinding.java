/*
 * Abstract data-binding class for activity_register that holds the four views and the RegsterVM
 * variable. A subclass implements setVm and the actual bindings. inflate goes through
 * ViewDataBinding.inflateInternal with R.layout.activity_register, and bind wraps an existing
 * view; both use DataBindingUtil's default component.
 */
package com.dravonex.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravonex.light.R;
import com.dravonex.light.ui.register.RegsterVM;

/**
 * Binding for activity_register: name and password fields, the consent checkbox and the register
 * button.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRegister;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @Bindable
  protected RegsterVM mVm;

  /**
   * Stores the views passed in and forwards _localFieldCount to ViewDataBinding as the number of
   * observed fields.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRegister, CheckBox checkbox, EditText etPassword, EditText etUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.checkbox = checkbox;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
  }

  /**
   * Implemented by the subclass, which stores vm and schedules a rebind.
   */
  public abstract void setVm(@Nullable RegsterVM vm);

  @Nullable
  public RegsterVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRegisterBinding bind(@NonNull View view) {
    // The cast holds only when the view is the root of an activity_register layout.
    return (ActivityRegisterBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_register);
  }
}
