/*
 * Binds the activity_login layout to a LoginVM and exposes the login button, checkbox, username
 * and password fields, and the register and wx login text views as public final fields filled by
 * the subclass constructor. Inflate overloads create the view tree, and bind overloads wrap one
 * already inflated. The overloads without a component argument use DataBindingUtil's default
 * component. The two agreement text views have no public field here; the subclass keeps them
 * private.
 */
package com.dravonex.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravonex.light.R;
import com.dravonex.light.ui.login.LoginVM;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final TextView tvReigster;

  @NonNull
  public final TextView tvWxLogin;

  /**
   * Null until setVm runs; until then the subclass click handler ignores every click.
   */
  @Bindable
  protected LoginVM mVm;

  /**
   * The parameter order follows the subclass casts of bindings slots 7, 4, 3, 2, 8 and 1.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, CheckBox checkbox, EditText etPassword, EditText etUsername,
      TextView tvReigster, TextView tvWxLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.checkbox = checkbox;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.tvReigster = tvReigster;
    this.tvWxLogin = tvWxLogin;
  }

  public abstract void setVm(@Nullable LoginVM vm);

  @Nullable
  public LoginVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false attach, the caller receives a detached tree and places its root
    // itself.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The ViewDataBinding helper returns the base type, hence the cast.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
