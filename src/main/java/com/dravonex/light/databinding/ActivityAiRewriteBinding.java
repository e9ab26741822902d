/*
 * Binds the activity_ai_rewrite layout. The abstract class keeps final references to seven of the
 * layout's views and one CloudBakVM variable, and a subclass supplies setVm. Static factories
 * either inflate the layout or bind an existing view, and all of them delegate to ViewDataBinding
 * with R.layout.activity_ai_rewrite.
 */
package com.dravonex.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravonex.light.R;
import com.dravonex.light.ui.CloudBakVM;
import com.dravonex.light.widget.CommonTopBar;

public abstract class ActivityAiRewriteBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAsync;

  @NonNull
  public final CommonTopBar commontopbar;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final EditText etTargetNumber;

  @NonNull
  public final LinearLayout llTargetNumber;

  @NonNull
  public final TextView tvOneCopy;

  @NonNull
  public final TextView tvResult;

  @Bindable
  protected CloudBakVM mVm;

  /**
   * Receives views that were already found in the inflated layout and stores each one unchanged,
   * so a caller must pass them in exactly this order; _localFieldCount tells the base class how
   * many observable fields it tracks.
   */
  protected ActivityAiRewriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAsync, CommonTopBar commontopbar, EditText etInput, EditText etTargetNumber,
      LinearLayout llTargetNumber, TextView tvOneCopy, TextView tvResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAsync = btnAsync;
    this.commontopbar = commontopbar;
    this.etInput = etInput;
    this.etTargetNumber = etTargetNumber;
    this.llTargetNumber = llTargetNumber;
    this.tvOneCopy = tvOneCopy;
    this.tvResult = tvResult;
  }

  public abstract void setVm(@Nullable CloudBakVM vm);

  @Nullable
  public CloudBakVM getVm() {
    return mVm;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; this overload passes
   * DataBindingUtil.getDefaultComponent() so callers need not supply a component.
   */
  @NonNull
  public static ActivityAiRewriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiRewriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this class to activity_ai_rewrite, and the fields above must match the
    // views of that layout.
    return ViewDataBinding.<ActivityAiRewriteBinding>inflateInternal(inflater, R.layout.activity_ai_rewrite, root, attachToRoot, component);
  }

  /**
   * Behaves like the four-argument form with a null root and attachToRoot false, so the returned
   * root view has no parent.
   */
  @NonNull
  public static ActivityAiRewriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiRewriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAiRewriteBinding>inflateInternal(inflater, R.layout.activity_ai_rewrite, null, false, component);
  }

  /**
   * Wraps an existing view rather than inflating one; the cast in the two-argument form assumes
   * the view was inflated from activity_ai_rewrite.
   */
  public static ActivityAiRewriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiRewriteBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAiRewriteBinding)bind(component, view, R.layout.activity_ai_rewrite);
  }
}
