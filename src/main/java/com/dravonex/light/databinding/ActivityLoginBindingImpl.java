/*
 * Concrete binding for activity_login that connects its nine bound views to a LoginVM. mapBindings
 * finds every view by tag into a nine-slot array, and the constructor clears those tags. It also
 * creates five OnClickListener objects, each carrying a source id, which call back into
 * _internalCallbackOnClick to dispatch the click to the model. executeBindings attaches the click
 * listeners on a full rebind (bit 0x2). On a model change or a full rebind (mask 0x3), it fetches
 * the text and checkbox listeners from the model and passes them to BindingAdapter helpers.
 */
package com.dravonex.light.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravonex.light.ui.login.LoginVM;

public class ActivityLoginBindingImpl extends ActivityLoginBinding implements com.dravonex.light.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final LinearLayout rootLayout;
  /**
   * Private because the base binding declares no field for these two views; they still receive
   * click listeners in executeBindings.
   */
  @NonNull
  private final TextView tvUserAgreement;
  @NonNull
  private final TextView tvPrivacyPolicy;
  // listeners
  @NonNull
  private final android.view.View.OnClickListener mCallbackLogin;
  /**
   * Each listener field is created once in the constructor with a fixed source id, so every rebind
   * attaches the same objects.
   */
  @NonNull
  private final android.view.View.OnClickListener mCallbackRegister;
  @NonNull
  private final android.view.View.OnClickListener mCallbackUserAgreement;
  @NonNull
  private final android.view.View.OnClickListener mCallbackPrivacyPolicy;
  @NonNull
  private final android.view.View.OnClickListener mCallbackWxLogin;

  public ActivityLoginBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots and no id map, so every bound view, including the root, is located by tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 7, 4, 3, 2, 8 and 1 become btnLogin, checkbox, etPassword, etUsername, tvReigster and
    // tvWxLogin; the private views take slots 0, 5 and 6.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[7]
        , (android.widget.CheckBox) bindings[4]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[1]
        );
    this.btnLogin.setTag(null);
    this.checkbox.setTag(null);
    this.etPassword.setTag(null);
    this.etUsername.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvUserAgreement = (TextView) bindings[5];
    this.tvUserAgreement.setTag(null);
    this.tvPrivacyPolicy = (TextView) bindings[6];
    this.tvPrivacyPolicy.setTag(null);
    this.tvReigster.setTag(null);
    this.tvWxLogin.setTag(null);
    setRootTag(root);
    // listeners
    mCallbackLogin = new com.dravonex.light.generated.callback.OnClickListener(this, 4);
    // Source ids: 1 wx login, 2 user agreement, 3 privacy policy, 4 login, 5 register; the switch
    // in _internalCallbackOnClick uses the same numbers, so the two must change together.
    mCallbackRegister = new com.dravonex.light.generated.callback.OnClickListener(this, 5);
    mCallbackUserAgreement = new com.dravonex.light.generated.callback.OnClickListener(this, 2);
    mCallbackPrivacyPolicy = new com.dravonex.light.generated.callback.OnClickListener(this, 3);
    mCallbackWxLogin = new com.dravonex.light.generated.callback.OnClickListener(this, 1);
    // Called after the listeners exist, because the rebind it requests attaches them to the views.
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 1 is the id of the "vm" variable
    if (1 == variableId) {
      setVm((LoginVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable LoginVM Vm) {
    mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so a setVm during execution leaves fresh bits for a
      // later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.text.TextWatcher vmUsernameTextChangedListener = null;
    com.dravonex.light.ui.login.LoginVM vm = mVm;
    android.widget.CompoundButton.OnCheckedChangeListener vmAddCheckBoxChangListener = null;
    android.text.TextWatcher vmPasswordTextChangeListener = null;
    if ((dirtyFlags & 0x3L) != 0) {



            // With a null model all three listeners stay null and are still passed to the
            // BindingAdapter helpers below.
            if (vm != null) {
                // read vm.usernameTextChangedListener()
                vmUsernameTextChangedListener = vm.usernameTextChangedListener();
                // read vm.passwordTextChangeListener()
                vmPasswordTextChangeListener = vm.passwordTextChangeListener();
                // read vm.addCheckBoxChangListener()
                vmAddCheckBoxChangListener = vm.addCheckBoxChangListener();
            }
    }
    // Click listeners never change, so only a full rebind reattaches them; after setVm alone the
    // flags are 0x1, and 0x1 & 0x2 = 0 skips this block.
    if ((dirtyFlags & 0x2L) != 0) {

      this.btnLogin.setOnClickListener(mCallbackLogin);
      this.tvUserAgreement.setOnClickListener(mCallbackUserAgreement);
      this.tvPrivacyPolicy.setOnClickListener(mCallbackPrivacyPolicy);
      this.tvReigster.setOnClickListener(mCallbackRegister);
      this.tvWxLogin.setOnClickListener(mCallbackWxLogin);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Runs once per setVm or invalidateAll, each time with listeners just re-read from the
      // model.
      com.dravonex.light.util.BindingAdapter.setOnCheckChaneListener(this.checkbox, vmAddCheckBoxChangListener);
      com.dravonex.light.util.BindingAdapter.addTextChangedListener(this.etPassword, vmPasswordTextChangeListener);
      com.dravonex.light.util.BindingAdapter.addTextChangedListener(this.etUsername, vmUsernameTextChangedListener);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.dravonex.light.ui.login.LoginVM vm = mVm;
    // vm != null
    boolean vmJavaLangObjectNull = false;



    // vm was read from mVm once before the switch, so a setVm on another thread cannot swap or
    // null the model between the null check and the call; while the model is null, every click is
    // ignored.
    switch(sourceId) {
      case 1: {
        // vm != null
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.loginWx();
        }
        break;
      }
      // Ids 2 and 3 share jumpPrivacy and differ only in its argument: 0 from the user agreement
      // view, 1 from the privacy policy view.
      case 2: {
        // vm != null
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.jumpPrivacy(0);
        }
        break;
      }
      case 3: {
        // vm != null
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.jumpPrivacy(1);
        }
        break;
      }
      case 4: {
        // vm != null
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.login();
        }
        break;
      }
      case 5: {
        // vm != null
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.jumpRegister();
        }
        break;
      }
    }
  }

  /**
   * Returns false because the constructor declares zero observable local fields, so no field
   * change can require a rebind.
   */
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
