/*
 * Wires the register screen's views to a RegsterVM. The constructor pulls seven views from the
 * inflated layout, and the username, password and checkbox get the view model's listeners. Three
 * clicks are routed back to the view model. invalidateAll and setVm only set dirty bits and
 * request a rebind. executeBindings later takes and clears those bits under the object lock and
 * reapplies only the groups they cover.
 */
package com.dravonex.light.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dravonex.light.ui.register.RegsterVM;

/**
 * Slots: root 0, username 1, password 2, checkbox 3, user agreement 4, privacy policy 5, register
 * button 6. The three clicks come back through one switch keyed by source id.
 */
public class ActivityRegisterBindingImpl extends ActivityRegisterBinding implements com.dravonex.light.generated.callback.OnClickListener.Listener {

  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView tvUserAgreement;
  @NonNull
  private final TextView tvPrivacyPolicy;
  // listeners
  @NonNull
  private final android.view.View.OnClickListener mCallbackUserAgreement;
  @NonNull
  private final android.view.View.OnClickListener mCallbackPrivacyPolicy;
  @NonNull
  private final android.view.View.OnClickListener mCallbackRegister;

  public ActivityRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven binding slots, with no included layouts and no views found by id alone, so each view
    // is located through its binding tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
  }

  private ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 is the count of observed local fields: nothing is watched for changes, and
    // onFieldChange just answers false.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[6]
        , (android.widget.CheckBox) bindings[3]
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[1]
        );
    // Clearing each tag removes the binding marker mapBindings used to place the view, leaving the
    // tag free for other use.
    this.btnRegister.setTag(null);
    this.checkbox.setTag(null);
    this.etPassword.setTag(null);
    this.etUsername.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvUserAgreement = (TextView) bindings[4];
    this.tvUserAgreement.setTag(null);
    this.tvPrivacyPolicy = (TextView) bindings[5];
    this.tvPrivacyPolicy.setTag(null);
    setRootTag(root);
    // listeners
    mCallbackUserAgreement = new com.dravonex.light.generated.callback.OnClickListener(this, 1);
    // Ids 1 to 3 (agreement, privacy, register) come back as the sourceId that
    // _internalCallbackOnClick switches on, so the two must stay in step.
    mCallbackPrivacyPolicy = new com.dravonex.light.generated.callback.OnClickListener(this, 2);
    mCallbackRegister = new com.dravonex.light.generated.callback.OnClickListener(this, 3);
    // Replaces the all-ones start value with 0x2. The first pass therefore attaches the click
    // listeners, and because the 0x3 test also covers bit 0x2, it applies the view model listeners
    // too.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  /**
   * Returns false for any id but 1, telling the caller this binding has no such variable.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // 1 is the id of the "vm" variable
    if (1 == variableId) {
      setVm((RegsterVM) variable);
      return true;
    }
    return false;
  }

  public void setVm(@Nullable RegsterVM Vm) {
    mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Bit 0x1 alone reruns only the 0x3 block on the next pass; the click listeners set under 0x2
    // are left as they are.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags in one locked step means a setVm arriving mid-pass sets fresh
    // bits and gets its own rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RegsterVM vm = mVm;
    if ((dirtyFlags & 0x2L) != 0) {
      this.tvUserAgreement.setOnClickListener(mCallbackUserAgreement);
      this.tvPrivacyPolicy.setOnClickListener(mCallbackPrivacyPolicy);
      this.btnRegister.setOnClickListener(mCallbackRegister);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // With vm null the checkbox listener is set to null, while a null text watcher adds nothing
      // to the fields.
      com.dravonex.light.util.BindingAdapter.setOnCheckChaneListener(this.checkbox, vm == null ? null : vm.addCheckBoxChangListener());
      com.dravonex.light.util.BindingAdapter.addTextChangedListener(this.etPassword, vm == null ? null : vm.passwordTextChangeListener());
      com.dravonex.light.util.BindingAdapter.addTextChangedListener(this.etUsername, vm == null ? null : vm.usernameTextChangedListener());
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // The view model is read once into a local, and a click with none bound does nothing.
    RegsterVM vm = mVm;
    if (vm == null) {
      return;
    }
    switch(sourceId) {
      case 1: {
        vm.jumpPrivacy(0);
        break;
      }
      case 2: {
        vm.jumpPrivacy(1);
        break;
      }
      case 3: {
        vm.registerUser();
        break;
      }
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm
      flag 1 (0x2L): null
    flag mapping end*/
}
