/*
 * Binds activity_create_wave to a CreateWaveVM. Two text watchers go to the two private EditTexts,
 * and two click listeners route the top bar's right action and the end-time text to the view
 * model. Bit 0x2 of mDirtyFlags, set by invalidateAll, controls the listener wiring, while either
 * bit 0x1 or 0x2 controls the watchers. This means replacing the view model re-reads the watchers
 * without re-setting the click listeners. Clicks read mVm when they happen, so they follow
 * whichever view model is current.
 */
package com.dravonex.light.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dravonex.light.R;

public class ActivityCreateWaveBindingImpl extends ActivityCreateWaveBinding implements com.dravonex.light.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slots 4 and 5 are found by id. Slots 0 to 3 and 6 are the views whose tags the
        // constructor resets.
        sViewsWithIds.put(R.id.tv_wave_title, 4);
        sViewsWithIds.put(R.id.tv_wave_name, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.EditText mboundView6;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;

    public ActivityCreateWaveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6. Slots 2 and 6 are the name and description EditTexts, kept private
        // as mboundView2 and mboundView6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCreateWaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the top bar and slot 3 is tvEndTime. The local field count of 0 leaves
        // onFieldChange nothing to track.
        super(bindingComponent, root, 0
            , (com.dravonex.light.widget.CommonTopBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.commontopbar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.tvEndTime.setTag(null);
        setRootTag(root);
        // Each listener is built with this binding and a source id, and ids 1 and 2 are the cases
        // _internalCallbackOnClick handles. Both are created before invalidateAll, so the first
        // pass attaches non-null listeners.
        mCallback25 = new com.dravonex.light.generated.callback.OnClickListener(this, 1);
        mCallback26 = new com.dravonex.light.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 alone passes both the 0x2 test and the 0x3 test in executeBindings.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted; other ids return false and leave mVm unchanged.
        if (1 == variableId) {
            setVm((com.dravonex.light.ui.wave.CreateWaveVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.dravonex.light.ui.wave.CreateWaveVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Sets only 0x1, so the next pass refreshes the watchers but not the click listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot is taken under the lock, so bits set during this pass survive for the
            // next one.
            mDirtyFlags = 0;
        }
        com.dravonex.light.ui.wave.CreateWaveVM vm = mVm;
        android.text.TextWatcher vmTitleTextChangeListner = null;
        android.text.TextWatcher vmContentTextChangedListner = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null vm leaves both watchers null, and those nulls are still passed to the
                // helper.
                if (vm != null) {
                    // read vm.titleTextChangeListner()
                    vmTitleTextChangeListner = vm.titleTextChangeListner();
                    // read vm.contentTextChangedListner()
                    vmContentTextChangedListner = vm.contentTextChangedListner();
                }
        }
        // Example: construction leaves 0x2, so the listeners are attached. A later setVm gives
        // 0x1, and 0x1 & 0x2 is 0, so the listeners stay as they are, which is enough because they
        // read mVm at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            // The top bar's right action is wired through the app helper, not through
            // setOnClickListener.
            com.dravonex.light.util.BindingAdapter.setRightClickListener(this.commontopbar, this.mCallback25);
            this.tvEndTime.setOnClickListener(this.mCallback26);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Slot 2 gets the title watcher and slot 6 gets the content watcher.
            com.dravonex.light.util.BindingAdapter.addTextChangedListener(this.mboundView2, vmTitleTextChangeListner);
            com.dravonex.light.util.BindingAdapter.addTextChangedListener(this.mboundView6, vmContentTextChangedListner);
        }
    }
    /**
     * Runs for a click on either listener; sourceId is the id given at construction and picks the
     * view model method.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.dravonex.light.ui.wave.CreateWaveVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;


                vmJavaLangObjectNull = (vm) != (null);
                // A click made while no view model is set is dropped.
                if (vmJavaLangObjectNull) {



                    // Source 1 is the top bar's right action.
                    vm.onFinishClickListener();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.dravonex.light.ui.wave.CreateWaveVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    // Source 2 is a tap on tvEndTime.
                    vm.onChooseTimeClickListenr();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
